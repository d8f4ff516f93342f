/*
 * Builds an asset mint transaction proposal and posts it to the wallet server. The shorter execute
 * overloads pass null for msg and customData and delegate to the four-argument form. That form
 * requires coin "vcl", a positive asset guid and a non-blank ethTxid, and gives a 64-character
 * ethTxid a "0x" prefix. It then encrypts the message with a key derived from the wallet private
 * key and posts a request with no outputs, carrying the asset object, returning the proposal the
 * server sends back.
 */
package org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetMintTxp;

import org.beldaren.kuvabase.bwcj.data.entity.gson.transaction.GsonAsset;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.credentials.ICredentials;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.IOutput;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;
import org.beldaren.kuvabase.bwcj.domain.utils.CopayersCryptUtils;
import org.beldaren.kuvabase.bwcj.domain.utils.messageEncrypt.SjclMessageEncryptor;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.IBitcoreWalletServerAPI;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InsufficientFundsException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidAmountException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidParamsException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidWalletAddressException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.pojo.transaction.TransactionRequest;

public class AddNewAssetMintTxpUseCase implements IAddNewAssetMintTxpUseCase {
    private final IBitcoreWalletServerAPI bwsApi;
    private final ICredentials credentials;
    private final CopayersCryptUtils copayersCryptUtils;

    public AddNewAssetMintTxpUseCase(ICredentials credentials, CopayersCryptUtils copayersCryptUtils, IBitcoreWalletServerAPI bwsApi){
        this.credentials = credentials;
        this.copayersCryptUtils = copayersCryptUtils;
        this.bwsApi = bwsApi;
    }

    /**
     * Takes the crypt utilities from the credentials, so credentials must not be null here.
     */
    public AddNewAssetMintTxpUseCase(ICredentials credentials, IBitcoreWalletServerAPI bwsApi) {
        this.credentials = credentials;
        this.copayersCryptUtils = credentials.getCopayersCryptUtils();
        this.bwsApi = bwsApi;
    }

    @Override
    public ITransactionProposal execute(long assetGuid, String ethTxid) throws InsufficientFundsException, InvalidWalletAddressException, InvalidAmountException {
        return execute(assetGuid, ethTxid, null, null);
    }

    @Override
    public ITransactionProposal execute(long assetGuid, String ethTxid, String msg) throws InsufficientFundsException, InvalidWalletAddressException, InvalidAmountException {
        return execute(assetGuid, ethTxid, msg, null);
    }

    @Override
    public ITransactionProposal execute(long assetGuid, String ethTxid, String msg, String customData) throws InsufficientFundsException, InvalidWalletAddressException, InvalidAmountException {
        // The coin check comes first, so the guid and ethTxid checks only run for "vcl" wallets.
        if(!"vcl".equals(copayersCryptUtils.getCoin())) throw new InvalidParamsException("coin is not support");
        // Negative guids are rejected as well as zero.
        if(assetGuid <= 0) throw new InvalidParamsException("assetGuid cannot be zero");

        // A NullPointerException for a null ethTxid leaves as InvalidParamsException with the
        // blank message; the checks' own exceptions leave unchanged.
        try {
            // isBlank also rejects strings made only of whitespace, e.g. "  ".
            if(ethTxid.isBlank())
                throw new InvalidParamsException("ethtxid cannot be blank");

            // A 64-character id gains the prefix and becomes 66 characters long. A 66-character id
            // must already start with "0x". Ids of any other length pass unchanged.
            if (ethTxid.length() == 64) ethTxid = "0x" + ethTxid;
            else if (ethTxid.length() == 66 && !ethTxid.startsWith("0x"))
                throw new InvalidParamsException("ethtxid is invalid");
        }catch(NullPointerException e){
            throw new InvalidParamsException("ethtxid cannot be blank");
        }

        // 133 is the asset mint transaction type
        GsonAsset asset = new GsonAsset(133, String.valueOf(assetGuid),null, ethTxid);
        // A mint request carries no outputs; the asset object holds the guid and ethTxid.
        IOutput[] outputs = new IOutput[0];
        // The encryption key is derived from the wallet private key in hex, so the credentials
        // must hold one.
        String enMsg = new SjclMessageEncryptor().encrypt(msg, copayersCryptUtils.sharedEncryptingKey(credentials.getWalletPrivateKey().getPrivateKeyAsHex()));
        // The coin comes from the crypt utilities, the network string is fixed to "livenet", and
        // the request is tagged "assetMint".
        TransactionRequest transactionreq  = new TransactionRequest(copayersCryptUtils.getCoin(), "livenet" , outputs, "normal" ,enMsg, false, false, "assetMint",customData,null ,false, null,asset);
        return bwsApi.postTxProposals(transactionreq , credentials);
    }
}
