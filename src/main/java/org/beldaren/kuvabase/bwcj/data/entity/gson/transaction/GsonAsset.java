package org.beldaren.kuvabase.bwcj.data.entity.gson.transaction;

/**
 * The asset part of a transaction proposal, sent to BWS as JSON.
 */
public class GsonAsset {
    // 133 asset mint, 135 asset send
    private final int type;
    /**
     * Gson writes these fields in declaration order, and the tests compare that JSON as exact
     * strings.
     */
    private final String assetGuid;
    private final String amount;
    private final String ethTxid;

    /**
     * Gson leaves null fields out, so a send's asset carries only type and assetGuid.
     */
    public GsonAsset(int type, String assetGuid, String amount, String ethTxid) {
        this.type = type;
        this.assetGuid = assetGuid;
        this.amount = amount;
        this.ethTxid = ethTxid;
    }
}
