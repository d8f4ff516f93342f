/*
 * Unchecked error that send throws for BWS's INSUFFICIENT_FUNDS, with BWS's message.
 */
package org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception;

public class InsufficientFundsException extends RuntimeException {
    public InsufficientFundsException(String message) {
        super(message);
    }
}
