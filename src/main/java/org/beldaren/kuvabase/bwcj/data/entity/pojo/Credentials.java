/*
 * Holds one copayer's identity in four final fields, set once by the constructor and returned as
 * they are by the getters. BitcoreWalletServerAPI sends the copayer id as x-identity and signs
 * with the request key. The mint test derives the shared message key from the same hex as the
 * wallet key. The crypto helper carries the coin. No argument is checked for null, so a null
 * request key fails only when a request is signed.
 */
package org.beldaren.kuvabase.bwcj.data.entity.pojo;

import org.bitcoinj.core.ECKey;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.credentials.ICredentials;
import org.beldaren.kuvabase.bwcj.domain.utils.CopayersCryptUtils;

public class Credentials implements ICredentials {
    private final String copayerId;
    private final ECKey walletPrivateKey;
    private final ECKey requestPrivateKey;
    private final CopayersCryptUtils copayersCryptUtils;

    public Credentials(String copayerId, ECKey walletPrivateKey, ECKey requestPrivateKey, CopayersCryptUtils copayersCryptUtils) {
        this.copayerId = copayerId;
        this.walletPrivateKey = walletPrivateKey;
        this.requestPrivateKey = requestPrivateKey;
        this.copayersCryptUtils = copayersCryptUtils;
    }

    @Override
    public CopayersCryptUtils getCopayersCryptUtils() {
        return copayersCryptUtils;
    }

    @Override
    public ECKey getWalletPrivateKey() {
        return walletPrivateKey;
    }

    @Override
    public String getCopayerId() {
        return copayerId;
    }

    @Override
    public ECKey getRequestPrivateKey() {
        return requestPrivateKey;
    }
}
