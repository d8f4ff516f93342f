package org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction;

/**
 * A transaction proposal as BWS stores it.
 */
public interface ITransactionProposal {
    String getId();

    /**
     * The tests see "temporary" for a proposal that was just added.
     */
    String getStatus();

    /**
     * @return {String} the proposal type, such as assetMint or assetSend
     */
    String getType();
}
