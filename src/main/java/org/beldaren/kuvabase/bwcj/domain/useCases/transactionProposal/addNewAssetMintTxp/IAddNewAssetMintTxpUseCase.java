package org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetMintTxp;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;

/**
 * ethTxid must be non-blank, and the implementation adds a 0x prefix to a 64-character value.
 */
public interface IAddNewAssetMintTxpUseCase {
    /**
     * Add a mint asset transaction proposal to BWS
     *
     * @param assetGuid guid of asset
     * @return {ITransactionProposal}
     */
    ITransactionProposal execute(long assetGuid, String ethTxid);

    ITransactionProposal execute(long assetGuid, String ethTxid, String msg);

    ITransactionProposal execute(long assetGuid, String ethTxid, String msg, String customData);
}
