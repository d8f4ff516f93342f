package org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode;

/**
 * BWS's answer to a removal of masternodes.
 */
public interface IMasternodeRemove {
    /**
     * @return {int} how many masternodes were removed
     */
    int getRemoved();
}
