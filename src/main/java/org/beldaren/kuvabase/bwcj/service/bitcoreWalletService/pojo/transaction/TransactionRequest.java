/*
 * Immutable request body that postTxProposals turns into JSON with Gson, one key per field. Null
 * references such as feeLevel, message, customData, payProUrl, fee and asset are left out of the
 * JSON, while the three booleans are always written.
 */
package org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.pojo.transaction;

import org.beldaren.kuvabase.bwcj.data.entity.gson.transaction.GsonAsset;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.IOutput;

/**
 * The body of a new transaction proposal, its fields named for the JSON that BWS reads.
 */
public class TransactionRequest {
    private final String coin;
    private final String network;
    /**
     * An asset mint sends an empty array here, written as []. The tests expect an asset send with
     * more than one output to be refused.
     */
    private final IOutput[] outputs;
    private final String feeLevel;
    // encrypted with the wallet's shared key
    private final String message;
    private final boolean excludeUnconfirmedUtxos;
    private final boolean dryRun;
    // the proposal type, such as assetMint
    private final String type;
    private final String customData;
    private final String payProUrl;
    private final boolean sendMax;
    /**
     * Being boxed, fee can be null and is then left out of the JSON; a primitive long would always
     * send 0.
     */
    private final Long fee;
    private final GsonAsset asset;

    public TransactionRequest(String coin, String network, IOutput[] outputs, String feeLevel, String message,
                              boolean excludeUnconfirmedUtxos, boolean dryRun, String type, String customData,
                              String payProUrl, boolean sendMax, Long fee, GsonAsset asset) {
        this.coin = coin;
        this.network = network;
        this.outputs = outputs;
        this.feeLevel = feeLevel;
        this.message = message;
        this.excludeUnconfirmedUtxos = excludeUnconfirmedUtxos;
        this.dryRun = dryRun;
        this.type = type;
        this.customData = customData;
        this.payProUrl = payProUrl;
        this.sendMax = sendMax;
        this.fee = fee;
        this.asset = asset;
    }
}
