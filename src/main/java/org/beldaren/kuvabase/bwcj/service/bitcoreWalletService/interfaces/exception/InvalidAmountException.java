/*
 * Unchecked error that send throws for BWS's INVALID_AMOUNT, with BWS's message.
 */
package org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception;

public class InvalidAmountException extends RuntimeException {
    public InvalidAmountException(String message) {
        super(message);
    }
}
