package org.beldaren.kuvabase.bwcj.domain.utils.messageEncrypt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Encrypts a message as the SJCL library's sjcl.encrypt(key, msg, {ks: 128, iter: 1}) does with the
 * key's bits, so that SJCL's decrypt reads it: AES-CCM with a 64-bit tag and a random iv.
 */
public class SjclMessageEncryptor {
    /**
     * One generator serves every call. SecureRandom can be shared between threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * @param key {String} a 128-bit AES key in base64
     * @return {String} SJCL's JSON of the encrypted message, or null for a null message
     */
    public String encrypt(String msg, String key) {
        // A null message stays null, so Gson leaves the message field out of the proposal.
        if (msg == null) return null;
        byte[] plain = msg.getBytes(StandardCharsets.UTF_8);
        // All 16 iv bytes go into the JSON. SJCL then cuts them to the same 15 - L bytes that CCM
        // uses here.
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        // CCM keeps 15 - L bytes of the iv, where L (at least 2) is the bytes that the length of
        // the message takes.
        int lengthBytes = 2;
        while (lengthBytes < 4 && (plain.length >>> (8 * lengthBytes)) != 0) lengthBytes++;
        // "minted" (6 bytes) keeps L at 2 and gives a 13-byte nonce, as the test reads it. At
        // 65536 bytes, L becomes 3 and the nonce 12.
        CCMBlockCipher ccm = new CCMBlockCipher(new AESEngine());
        // 64 is the tag length in bits, matching ts:64. The key must decode to 16 bytes to match
        // ks:128.
        ccm.init(true, new AEADParameters(new KeyParameter(Base64.getDecoder().decode(key)), 64, Arrays.copyOf(iv, 15 - lengthBytes)));
        try {
            // The tag comes out appended to the ciphertext, which is where SJCL's ct expects it.
            byte[] ct = ccm.processPacket(plain, 0, plain.length);
            // The JSON is built by hand. Base64 output holds no character that JSON needs escaped.
            return "{\"iv\":\"" + Base64.getEncoder().encodeToString(iv) + "\",\"v\":1,\"iter\":1,\"ks\":128,\"ts\":64"
                    + ",\"mode\":\"ccm\",\"adata\":\"\",\"cipher\":\"aes\",\"ct\":\"" + Base64.getEncoder().encodeToString(ct) + "\"}";
        } catch (InvalidCipherTextException e) {
            // Only decryption checks a tag, so encrypting is not expected to throw here.
            throw new IllegalStateException("message can't be encrypted", e);
        }
    }
}
