package org.beldaren.kuvabase.bwcj.domain.useCases.masternode.signMasternode;

/**
 * Takes ts as a long and collatoral as an int, alongside the txid and vout, and returns a String.
 */
public interface ISignMasternodeUseCase {
    /**
     *
     * @param signedMessage  {String}
     * @param masternodePrivateKey {String} - The masternode private key to sign the message.
     * @param vout {int}
     * @param address {String}
     * @param ts {long}
     * @param message {String}
     * @param signature {String}
     * @param txid  {String}
     * @return {String}
     */
    String execute(String signedMessage, String masternodePrivateKey , int vout, String address, long ts, String message, String signature, String txid, int collatoral);

}
