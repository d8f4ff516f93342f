package org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetBurnTxp;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;

/**
 * The amount is a String in asset units. Each overload adds one optional field: message, custom
 * data, then ethTxid.
 */
public interface IAddNewAssetBurnTxpUseCase {
    /**
     * Add a new burn asset transaction proposal to BWS
     *
     * @param assetGuid guid of asset
     * @param amount the value unit of asset, it should below to asset total supply.
     * @return {ITransactionProposal}
     */
    ITransactionProposal execute(long assetGuid, String amount);

    ITransactionProposal execute(long assetGuid, String amount, String msg);

    ITransactionProposal execute(long assetGuid, String amount, String msg, String customData);

    ITransactionProposal execute(long assetGuid, String amount, String msg, String customData, String ethTxid);
}
