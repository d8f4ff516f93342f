package org.beldaren.kuvabase.bwcj.domain.utils;

import java.util.Arrays;
import java.util.Base64;

import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Utils;

/**
 * The crypto helper of a wallet's copayers, built with the wallet's coin.
 */
public class CopayersCryptUtils {
    private final String coin;

    /**
     * The coin is kept as given. The tests build it with "vcl", and a mint for "btc" is refused.
     */
    public CopayersCryptUtils(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }

    /**
     * The key that every copayer of the wallet derives alike to encrypt proposal messages: the
     * first 16 bytes (128 bits) of the SHA-256 of the wallet private key.
     * @return {String} the key in base64
     */
    public String sharedEncryptingKey(String walletPrivateKeyHex) {
        // The hex is decoded to bytes before hashing. For example, 32 key bytes give a 32-byte
        // hash, its first 16 bytes are kept, and they encode to 24 base64 characters.
        byte[] hash = Sha256Hash.hash(Utils.HEX.decode(walletPrivateKeyHex));
        return Base64.getEncoder().encodeToString(Arrays.copyOf(hash, 16));
    }
}
