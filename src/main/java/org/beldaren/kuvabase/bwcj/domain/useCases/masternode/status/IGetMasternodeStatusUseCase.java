package org.beldaren.kuvabase.bwcj.domain.useCases.masternode.status;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternodeStatus;

/**
 * The no-argument form reports the pending-list count, and the four-argument form reports one
 * masternode's status.
 */
public interface IGetMasternodeStatusUseCase {
    /**
     * Get the number of current masternodes in the pending list.
     * @return  {IMasternodeStatus}
     */
    IMasternodeStatus execute();
    /**
     * Get the status of a masternode
     * @return  {IMasternodeStatus}
     */
    IMasternodeStatus execute(String coin, String wallet, String privateKey, String created);
}
