/*
 * Gson fills the three fields by name from BWS's JSON answer to a new proposal. Keys that are
 * absent leave their field null, and other keys are ignored.
 */
package org.beldaren.kuvabase.bwcj.data.entity.gson.transaction;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;

/**
 * A transaction proposal as BWS answers it.
 */
public class GsonTransactionProposal implements ITransactionProposal {
    private String id;
    private String status;
    private String type;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getType() {
        return type;
    }
}
