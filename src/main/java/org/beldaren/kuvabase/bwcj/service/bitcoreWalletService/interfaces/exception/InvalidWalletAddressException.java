/*
 * Unchecked error that send throws for BWS's INVALID_ADDRESS, with BWS's message.
 */
package org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception;

public class InvalidWalletAddressException extends RuntimeException {
    public InvalidWalletAddressException(String message) {
        super(message);
    }
}
