package org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewApproveTxp;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;

/**
 * Each overload adds one optional field, a message and then custom data. The allowance is passed
 * as a String, not a number.
 */
public interface IAddNewApproveTxpUseCase {
    /**
     * Add a new asset send load transaction proposal to BWS
     *
     * @param assetGuid guid of asset
     * @param allowance make sender guid can spend amount of funds from system asset owner.
     * @return {ITransactionProposal}
     */
    ITransactionProposal execute(long assetGuid, String allowance);

    ITransactionProposal execute(long assetGuid, String allowance, String msg);

    ITransactionProposal execute(long assetGuid, String allowance, String msg, String customData);
}
