/*
 * Declares a masternode type with no methods to implement.
 */
package org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode;

public interface IMasternode {
}
