package org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces;

import java.util.Map;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.credentials.ICredentials;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternodeRemove;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.pojo.transaction.TransactionRequest;

/**
 * The calls that the use cases make to BWS.
 */
public interface IBitcoreWalletServerAPI {
    /**
     * @param options {Map} coin, and txid as "txid-vout" when one masternode is meant
     * @return {IMasternodeRemove}
     */
    IMasternodeRemove removeMasternodes(Map<String, String> options);

    /**
     * The credentials given sign this request, so the caller chooses which copayer proposes.
     */
    ITransactionProposal postTxProposals(TransactionRequest request, ICredentials credentials);
}
