package org.beldaren.kuvabase.bwcj.domain.useCases.masternode.ping;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternodePing;

/**
 * Here the tag is an int, unlike the String tag used when listing masternodes.
 */
public interface IGetMasternodePingUseCase {
    /**
     * Get the status of a masternode
     * @return  {IMasternodePing}
     */
    IMasternodePing execute(String coin, String walletId, int tag);
}
