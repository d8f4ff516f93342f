/*
 * Gson fills removed from BWS's JSON answer; it stays 0 if the answer lacks that key.
 */
package org.beldaren.kuvabase.bwcj.data.entity.gson.masternode;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternodeRemove;

public class GsonMasternodeRemove implements IMasternodeRemove {
    private int removed;

    @Override
    public int getRemoved() {
        return removed;
    }
}
