/*
 * Starts the stubs/bws.js process once for the class and points one BitcoreWalletServerAPI at the
 * address it prints. A background thread queues every later output line. Positive tests check the
 * proposal that comes back, then pull the matching request body off the queue with sent().
 * Negative tests check which exception type each bad input brings. The queue and the stub's state
 * last across all tests, so sent() finds its line by text and discards the lines it passes over.
 */
package org.beldaren.kuvabase.bwcj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.bitcoinj.core.ECKey;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.IOutput;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;
import org.beldaren.kuvabase.bwcj.data.entity.pojo.Credentials;
import org.beldaren.kuvabase.bwcj.data.entity.pojo.transaction.Output;
import org.beldaren.kuvabase.bwcj.domain.useCases.masternode.removeMasternode.RemoveMasternodeUseCase;
import org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetMintTxp.AddNewAssetMintTxpUseCase;
import org.beldaren.kuvabase.bwcj.domain.useCases.transactionProposal.addNewAssetSendTxp.AddNewAssetSendTxpUseCase;
import org.beldaren.kuvabase.bwcj.domain.utils.CopayersCryptUtils;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.BitcoreWalletServerAPI;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidAmountException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidParamsException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The three use cases through the library's own client and the BWS stand-in in stubs/, which these
 * tests start on a free port and stop. What reached the stand-in is read from the lines it prints.
 */
class UseCasesTest {
    /**
     * Both keys are 64 hex digits, so 32 bytes, the size of a private key. The mint test also
     * derives the shared message key from the wallet key.
     */
    private static final String WALLET_KEY = "22".repeat(32);
    private static final String REQUEST_KEY = "11".repeat(32);
    private static final String TXID = "8d2e5f1a9c3b7e4d0a6f2c8b5e1d9a3f7c4b0e6d2a8f5c1b9e3d7a4f0c6b2e8d";
    /**
     * The mint test expects this value sent with "0x" in front and expects a copy with two more
     * digits in front to be refused.
     */
    private static final String ETH_TXID = "9c5f2b7e1a4d8c3f6b0e2a7d5c9f1b4e8a3d6c0f2b5e9a1d7c4f8b2e6a0d3c5f";
    private static final String ADDRESS = "VbHhY4Nx2mNq7X5fWQp1rT8sUe3kLd9aZc";
    /**
     * Filled by the reader thread started in startStub and drained by sent().
     */
    private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * This line must stay below WALLET_KEY and REQUEST_KEY. Static fields initialize in text
     * order, and credentials() reads WALLET_KEY, which would still be null if this line came
     * first.
     */
    private static final Credentials credentials = credentials("vcl", REQUEST_KEY);
    private static Process stub;
    private static String url;
    private static BitcoreWalletServerAPI bwsApi;

    /**
     * Uses the same copayer and wallet key each time; tests vary the coin to get a refusal and the
     * request key to get a bad signature.
     */
    private static Credentials credentials(String coin, String requestKey) {
        return new Credentials("copayer1", ECKey.fromPrivate(new BigInteger(WALLET_KEY, 16)),
                ECKey.fromPrivate(new BigInteger(requestKey, 16)), new CopayersCryptUtils(coin));
    }

    @BeforeAll
    static void startStub() throws IOException {
        // Standard error is merged into standard output, so error text also ends up as lines in
        // the queue.
        stub = new ProcessBuilder("node", "stubs/bws.js", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        // Blocks until the stub prints its first line; if the stub exits first, readLine returns
        // null and the substring below throws.
        String listening = out.readLine();
        // The rest of the output is read on its own thread, so the stub never stalls on a full
        // pipe and each line is queued as it comes.
        new Thread(() -> out.lines().forEach(requests::add)).start();
        url = "http://" + listening.substring(listening.lastIndexOf(' ') + 1);
        bwsApi = new BitcoreWalletServerAPI(url, credentials);
    }

    @AfterAll
    static void stopStub() {
        // Stopping the process closes its output, which ends the reader thread's stream.
        stub.destroy();
    }

    /** The body of the first request still unread that the stand-in printed with this text in it. */
    private static JsonObject sent(String text) throws InterruptedException {
        // Each poll waits up to 5 seconds, and lines without the text are dropped, so later calls
        // never see them. The body is parsed from the first '{' of the matching line.
        for (String line; (line = requests.poll(5, TimeUnit.SECONDS)) != null; )
            if (line.contains(text)) return JsonParser.parseString(line.substring(line.indexOf('{'))).getAsJsonObject();
        // fail always throws; its generic return type lets it stand as the return value.
        return fail("nothing with " + text + " reached the stand-in");
    }

    @Test
    void removesTheWalletsMasternodes() {
        // The second count depends on the first call having run, since both calls change the
        // stub's masternodes.
        RemoveMasternodeUseCase remove = new RemoveMasternodeUseCase(bwsApi);
        // Only the masternode at that txid and vout goes, the coin sent in lowercase.
        assertEquals(1, remove.execute("VCL", TXID, 1).getRemoved());
        // The wallet's other two go; another wallet's stays.
        assertEquals(2, remove.execute().getRemoved());
    }

    @Test
    void addsAnAssetMintProposalWithItsMessageEncrypted() throws Exception {
        ITransactionProposal txp = new AddNewAssetMintTxpUseCase(credentials, bwsApi).execute(7, ETH_TXID, "minted");
        assertNotNull(txp.getId());
        assertEquals("temporary", txp.getStatus());
        assertEquals("assetMint", txp.getType());

        // The mint request is found by the eth txid in its body.
        JsonObject sent = sent(ETH_TXID);
        // A mint has no outputs, which are sent as an empty array rather than left out.
        assertEquals("[]", sent.get("outputs").toString());
        // The null amount is left out, the guid is sent as a string and the txid gains "0x". The
        // exact string also depends on the order in which Gson writes the fields.
        assertEquals("{\"type\":133,\"assetGuid\":\"7\",\"ethTxid\":\"0x" + ETH_TXID + "\"}", sent.get("asset").toString());
        // SJCL's JSON: AES-CCM under the shared key, a 64-bit tag, the iv cut to 13 bytes.
        JsonObject message = JsonParser.parseString(sent.get("message").getAsString()).getAsJsonObject();
        // The key is rebuilt here from WALLET_KEY on its own; sharedEncryptingKey doesn't use the
        // coin.
        byte[] key = Base64.getDecoder().decode(new CopayersCryptUtils("vcl").sharedEncryptingKey(WALLET_KEY));
        byte[] iv = Base64.getDecoder().decode(message.get("iv").getAsString());
        byte[] ct = Base64.getDecoder().decode(message.get("ct").getAsString());
        CCMBlockCipher ccm = new CCMBlockCipher(new AESEngine());
        // "minted" is 6 bytes, so its length fits in 2 bytes and 15 - 2 = 13 iv bytes are kept,
        // the count SjclMessageEncryptor uses. The 64-bit tag matches its ts.
        ccm.init(false, new AEADParameters(new KeyParameter(key), 64, Arrays.copyOf(iv, 13)));
        // processPacket also checks the tag, so a wrong key or nonce throws
        // InvalidCipherTextException and fails the test.
        assertEquals("minted", new String(ccm.processPacket(ct, 0, ct.length), StandardCharsets.UTF_8));
    }

    @Test
    void addsAnAssetSendProposal() throws Exception {
        // "1.5" coins become 150000000 satoshis (1.5 × 100000000), as checked below.
        ITransactionProposal txp = new AddNewAssetSendTxpUseCase(credentials, bwsApi).execute(7, ADDRESS, "1.5");
        assertNotNull(txp.getId());
        assertEquals("assetSend", txp.getType());

        // The send request is found by its amount in satoshis.
        JsonObject sent = sent("\"amount\":\"150000000\"");
        // The output's null message is left out of the JSON.
        assertEquals("[{\"toAddress\":\"" + ADDRESS + "\",\"amount\":\"150000000\"}]", sent.get("outputs").toString());
        // The asset of a send carries neither ethTxid nor amount.
        assertEquals("{\"type\":135,\"assetGuid\":\"7\"}", sent.get("asset").toString());
    }

    @Test
    void removalRefusesAnotherCoinAndANegativeVout() {
        RemoveMasternodeUseCase remove = new RemoveMasternodeUseCase(bwsApi);
        // Both calls expect IllegalStateException, not the InvalidParamsException that the mint
        // and send checks throw.
        assertThrows(IllegalStateException.class, () -> remove.execute("btc", null, 0));
        assertThrows(IllegalStateException.class, () -> remove.execute("vcl", TXID, -1));
    }

    @Test
    void mintRefusesAnotherCoinAGuidOfZeroAndABadEthTxid() {
        AddNewAssetMintTxpUseCase mint = new AddNewAssetMintTxpUseCase(credentials, bwsApi);
        // The coin comes from the credentials, so btc credentials are refused even with good
        // arguments. These calls pass no message.
        assertThrows(InvalidParamsException.class, () -> new AddNewAssetMintTxpUseCase(credentials("btc", REQUEST_KEY), bwsApi).execute(7, ETH_TXID));
        assertThrows(InvalidParamsException.class, () -> mint.execute(0, ETH_TXID));
        // Blank, null and a txid with two extra digits in front are all refused.
        assertThrows(InvalidParamsException.class, () -> mint.execute(7, " "));
        assertThrows(InvalidParamsException.class, () -> mint.execute(7, null));
        assertThrows(InvalidParamsException.class, () -> mint.execute(7, "ab" + ETH_TXID));
    }

    @Test
    void sendRefusesABadAmountAGuidOfZeroAndOtherThanOneOutput() {
        AddNewAssetSendTxpUseCase send = new AddNewAssetSendTxpUseCase(credentials, bwsApi);
        // An amount must be a bare number; trailing unit text is refused.
        assertThrows(InvalidParamsException.class, () -> send.execute(7, ADDRESS, "1.5 vcl"));
        assertThrows(InvalidParamsException.class, () -> send.execute(0, ADDRESS, "1.5"));
        Output output = new Output(ADDRESS, "100000000", null);
        // The four-argument form takes outputs directly; two outputs are refused even when they
        // are the same object.
        assertThrows(InvalidParamsException.class, () -> send.execute(7, new IOutput[]{output, output}, null, null));
        // More than 8 decimals reaches BWS as a fraction of a satoshi, which it refuses.
        assertThrows(InvalidAmountException.class, () -> send.execute(7, ADDRESS, "0.000000001"));
    }

    @Test
    void bwsRefusesARequestSignedWithAnotherKey() {
        // This client has the same copayer id but another request key, so the signature BWS checks
        // doesn't verify.
        BitcoreWalletServerAPI other = new BitcoreWalletServerAPI(url, credentials("vcl", "33".repeat(32)));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new RemoveMasternodeUseCase(other).execute());
        // BWS's message reaches the caller unchanged through the default branch of send's switch.
        assertEquals("Copayer not found or signature invalid", e.getMessage());
    }
}
