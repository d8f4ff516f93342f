package org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetSendTxp;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.IOutput;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;

/**
 * The array overload in the implementation rejects anything but exactly one output.
 */
public interface IAddNewAssetSendTxpUseCase {
    /**
     * Add a new asset send funds transaction proposal to BWS
     * You can use "execute(long assetGuid, IOutput[] outputs, String msg, String customData)" to send funds to mutil-address address
     *
     * @param assetGuid guid of asset
     * @param toAddress Address of the recipient
     * @param amount this is unit, not satoshis
     * @return {ITransactionProposal}
     */
    ITransactionProposal execute(long assetGuid, String toAddress, String amount);

    ITransactionProposal execute(long assetGuid, String toAddress, String amount, String msg);

    ITransactionProposal execute(long assetGuid, String toAddress, String amount, String msg, String customData);

    /**
     * Outputs here must already hold amounts in satoshis, unlike the String amount overloads,
     * which convert from units.
     */
    ITransactionProposal execute(long assetGuid, IOutput[] outputs, String msg, String customData);
}
