/*
 * Holds one payment output whose fields Gson writes by name. A null message is left out of the
 * JSON, as the send test's expected output shows.
 */
package org.beldaren.kuvabase.bwcj.data.entity.pojo.transaction;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.IOutput;

public class Output implements IOutput {
    private final String toAddress;
    // in satoshis
    private final String amount;
    private final String message;

    public Output(String toAddress, String amount, String message) {
        this.toAddress = toAddress;
        this.amount = amount;
        this.message = message;
    }
}
