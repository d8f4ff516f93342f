package org.beldaren.kuvabase.bwcj.data.entity.interfaces.credentials;

import org.bitcoinj.core.ECKey;
import org.beldaren.kuvabase.bwcj.domain.utils.CopayersCryptUtils;

/**
 * What a copayer holds of its wallet: the keys and the crypto helper of the wallet's coin.
 */
public interface ICredentials {
    /**
     * The use cases check the wallet's coin through this helper.
     */
    CopayersCryptUtils getCopayersCryptUtils();

    /**
     * Every copayer derives the shared message key from this key, so all copayers must hold the
     * same one.
     */
    ECKey getWalletPrivateKey();

    /**
     * Sent as x-identity with every request.
     */
    String getCopayerId();

    /**
     * @return {ECKey} the key that signs every request to BWS
     */
    ECKey getRequestPrivateKey();
}
