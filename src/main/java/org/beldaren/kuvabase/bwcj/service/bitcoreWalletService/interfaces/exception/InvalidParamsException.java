/*
 * Unchecked error that the tests expect from the mint and send use cases on bad input.
 */
package org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception;

public class InvalidParamsException extends RuntimeException {
    public InvalidParamsException(String message) {
        super(message);
    }
}
