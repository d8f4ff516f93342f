package org.beldaren.kuvabase.bwcj.domain.useCases.masternode.removeMasternode;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternodeRemove;

/**
 * Removal targets one txid and vout pair, or every masternode when txid is null.
 */
public interface IRemoveMasternodeUseCase {
    /**
     * Deletes all masternodes
     * @return {IMasternodeRemove}
     */
    IMasternodeRemove execute();
    /**
     * Deletes the masternode of the given txid and vout, or all masternodes when txid is null
     * @return {IMasternodeRemove}
     */
    IMasternodeRemove execute(String coin, String txid, int vout);
}
