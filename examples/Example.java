/*
 * Builds one copayer's credentials and points a BitcoreWalletServerAPI at the base URL in the
 * first argument. It then removes masternodes, adds an asset mint proposal and adds an asset send
 * proposal, in that order, printing each answer.
 */
import java.math.BigInteger;

import org.bitcoinj.core.ECKey;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;
import org.beldaren.kuvabase.bwcj.data.entity.pojo.Credentials;
import org.beldaren.kuvabase.bwcj.domain.useCases.masternode.removeMasternode.RemoveMasternodeUseCase;
import org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetMintTxp.AddNewAssetMintTxpUseCase;
import org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetSendTxp.AddNewAssetSendTxpUseCase;
import org.beldaren.kuvabase.bwcj.domain.utils.CopayersCryptUtils;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.BitcoreWalletServerAPI;

/**
 * Runs each use case once against the BWS at the URL given, with the credentials of the copayer
 * in stubs/bws.json.
 */
public class Example {
    public static void main(String[] args) {
        // The second argument is the wallet key and the third is the request key that signs every
        // call, in the order of the Credentials constructor.
        Credentials credentials = new Credentials("copayer1",
                ECKey.fromPrivate(new BigInteger("2222222222222222222222222222222222222222222222222222222222222222", 16)),
                ECKey.fromPrivate(new BigInteger("1111111111111111111111111111111111111111111111111111111111111111", 16)),
                new CopayersCryptUtils("vcl"));
        // args[0] is the BWS base URL; with no argument this throws ArrayIndexOutOfBoundsException
        // before any request.
        BitcoreWalletServerAPI bwsApi = new BitcoreWalletServerAPI(args[0], credentials);

        System.out.println("masternodes removed: " + new RemoveMasternodeUseCase(bwsApi).execute().getRemoved());
        // The arguments are the asset guid, the eth txid (the tests expect it sent with a 0x
        // prefix) and a message that goes out encrypted.
        ITransactionProposal mint = new AddNewAssetMintTxpUseCase(credentials, bwsApi)
                .execute(341906151, "9c5f2b7e1a4d8c3f6b0e2a7d5c9f1b4e8a3d6c0f2b5e9a1d7c4f8b2e6a0d3c5f", "minted for the example");
        System.out.println("mint proposal: " + mint.getId() + " " + mint.getType() + " " + mint.getStatus());
        // The amount is given in whole coins as text; the tests show "1.5" going out as the output
        // amount "150000000".
        ITransactionProposal send = new AddNewAssetSendTxpUseCase(credentials, bwsApi)
                .execute(341906151, "VbHhY4Nx2mNq7X5fWQp1rT8sUe3kLd9aZc", "1.5");
        System.out.println("send proposal: " + send.getId() + " " + send.getType() + " " + send.getStatus());
    }
}
