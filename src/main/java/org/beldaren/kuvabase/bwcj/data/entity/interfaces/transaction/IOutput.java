package org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction;

/**
 * One output of a transaction proposal, sent to BWS as JSON.
 */
public interface IOutput {
}
