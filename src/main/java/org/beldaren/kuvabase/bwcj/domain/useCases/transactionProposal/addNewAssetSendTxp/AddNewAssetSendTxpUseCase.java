/*
 * Builds an asset send transaction proposal and posts it to the wallet server. The
 * address-and-amount overloads pass null for any missing msg and customData. They convert the
 * amount from units to satoshis and wrap it in a single output, then call the outputs overload.
 * That overload checks the coin, the guid and the output count, encrypts the message with a key
 * derived from the wallet private key, and posts a request carrying the asset object. It returns
 * the proposal the server sends back.
 */
package org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetSendTxp;

import java.math.BigDecimal;

import org.beldaren.kuvabase.bwcj.data.entity.gson.transaction.GsonAsset;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.credentials.ICredentials;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.IOutput;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;
import org.beldaren.kuvabase.bwcj.data.entity.pojo.transaction.Output;
import org.beldaren.kuvabase.bwcj.domain.utils.CopayersCryptUtils;
import org.beldaren.kuvabase.bwcj.domain.utils.messageEncrypt.SjclMessageEncryptor;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.IBitcoreWalletServerAPI;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InsufficientFundsException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidAmountException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidParamsException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidWalletAddressException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.pojo.transaction.TransactionRequest;

public class AddNewAssetSendTxpUseCase implements IAddNewAssetSendTxpUseCase {
    private final IBitcoreWalletServerAPI bwsApi;
    private final ICredentials credentials;
    private final CopayersCryptUtils copayersCryptUtils;

    public AddNewAssetSendTxpUseCase(ICredentials credentials, CopayersCryptUtils copayersCryptUtils, IBitcoreWalletServerAPI bwsApi){
        this.credentials = credentials;
        this.copayersCryptUtils = copayersCryptUtils;
        this.bwsApi = bwsApi;
    }

    /**
     * Takes the crypt utilities from the credentials, so credentials must not be null here.
     */
    public AddNewAssetSendTxpUseCase(ICredentials credentials, IBitcoreWalletServerAPI bwsApi) {
        this.credentials = credentials;
        this.copayersCryptUtils = credentials.getCopayersCryptUtils();
        this.bwsApi = bwsApi;
    }

    @Override
    public ITransactionProposal execute(long assetGuid, String toAddress, String amount) throws InsufficientFundsException, InvalidWalletAddressException, InvalidAmountException {
        return execute(assetGuid, toAddress, amount, null,  null);
    }

    @Override
    public ITransactionProposal execute(long assetGuid, String toAddress, String amount, String msg) throws InsufficientFundsException, InvalidWalletAddressException, InvalidAmountException {
        return execute(assetGuid, toAddress, amount, msg, null);
    }

    @Override
    public ITransactionProposal execute(long assetGuid, String toAddress, String amount, String msg, String customData) throws InsufficientFundsException, InvalidWalletAddressException, InvalidAmountException {
        String satoshis = null;
        try {
            if(!"vcl".equals(copayersCryptUtils.getCoin())) throw new InvalidParamsException("coin is not support");
            // Moves the decimal point eight places, e.g. "1.5" becomes "150000000". Only
            // NumberFormatException is turned into InvalidParamsException here, so other
            // exceptions, such as one from a null amount, leave unchanged.
            satoshis = new BigDecimal(amount).movePointRight(8).toString();
        }catch(NumberFormatException e){
            throw new InvalidParamsException("amount is invalid");
        }
        // The single output gets the address and the satoshi string, with null as its third
        // argument.
        return execute(assetGuid, new IOutput[]{ new Output(toAddress, satoshis,null)  },msg, customData);
    }

    @Override
    public ITransactionProposal execute(long assetGuid, IOutput[] outputs, String msg, String customData) {
        // The coin is checked again because callers can reach this overload directly, skipping the
        // amount overloads.
        if(!"vcl".equals(copayersCryptUtils.getCoin())) throw new InvalidParamsException("coin is not support");
        if(assetGuid <= 0) throw new InvalidParamsException("assetGuid cannot be zero");
        // 135 is the asset send transaction type
        GsonAsset asset = new GsonAsset(135, String.valueOf(assetGuid),null, null);

        // Together with the next check, this accepts exactly one output even though the parameter
        // is an array; a null array fails on its length.
        if(outputs.length == 0) throw new InvalidParamsException("outputs cannot be zero");
        if(outputs.length != 1) throw new InvalidParamsException("outputs length must be 1");

        // Same key derivation as the mint use case, so the credentials must hold a wallet private
        // key.
        String enMsg = new SjclMessageEncryptor().encrypt(msg, copayersCryptUtils.sharedEncryptingKey(credentials.getWalletPrivateKey().getPrivateKeyAsHex()));
        // The coin comes from the crypt utilities, the network string is fixed to "livenet", and
        // the request is tagged "assetSend" with asset type 135.
        TransactionRequest transactionreq  = new TransactionRequest(copayersCryptUtils.getCoin(), "livenet" , outputs, "normal",enMsg, false, false, "assetSend",customData,null ,
                false, null,asset);
        return bwsApi.postTxProposals(transactionreq , credentials);
    }
}
