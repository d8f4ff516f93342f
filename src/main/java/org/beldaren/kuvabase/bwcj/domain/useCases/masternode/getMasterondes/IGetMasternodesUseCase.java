/*
 * Declares a use case that returns an array of masternodes, either with no arguments or from coin,
 * wallet id, network and tag strings.
 */
package org.beldaren.kuvabase.bwcj.domain.useCases.masternode.getMasterondes;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternode;

public interface IGetMasternodesUseCase {
    /**
     * Get masternodes
     * @return {IMasternode[]}
     */
    IMasternode[] execute();
    /**
     * Get masternodes
     * @return {IMasternode[]}
     */
    IMasternode[] execute(String coin, String walletId, String network , String tag);
}
