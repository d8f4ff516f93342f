/*
 * Each public call turns its arguments into a path and an optional JSON body, passes them to send,
 * and parses the answer body with Gson into a Gson entity returned as its interface. send signs
 * the request and sends it synchronously on one shared HttpClient. It returns the body on status
 * 200 and otherwise turns BWS's error code into an exception. removeMasternodes signs with the
 * credentials given to the constructor, while postTxProposals signs with the ones passed to it.
 */
package org.beldaren.kuvabase.bwcj.service.bitcoreWalletService;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Utils;
import org.beldaren.kuvabase.bwcj.data.entity.gson.masternode.GsonMasternodeRemove;
import org.beldaren.kuvabase.bwcj.data.entity.gson.transaction.GsonTransactionProposal;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.credentials.ICredentials;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternodeRemove;
import org.beldaren.kuvabase.bwcj.data.entity.interfaces.transaction.ITransactionProposal;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.IBitcoreWalletServerAPI;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InsufficientFundsException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidAmountException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.exception.InvalidWalletAddressException;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.pojo.transaction.TransactionRequest;

/**
 * Talks to BWS over HTTP at the base URL that the caller gives. Every request names the copayer
 * that sends it (x-identity) and carries its signature (x-signature) of "method|path|body", made
 * with the copayer's request private key.
 */
public class BitcoreWalletServerAPI implements IBitcoreWalletServerAPI {
    private final HttpClient http = HttpClient.newHttpClient();
    private final Gson gson = new Gson();
    private final String baseUrl;
    private final ICredentials credentials;

    public BitcoreWalletServerAPI(String baseUrl, ICredentials credentials) {
        this.baseUrl = baseUrl;
        this.credentials = credentials;
    }

    @Override
    public IMasternodeRemove removeMasternodes(Map<String, String> options) {
        StringBuilder query = new StringBuilder();
        // Only values are URL-encoded; names go in as given. The first pair gets "?" and later
        // ones "&", in the map's iteration order, so {coin=vcl, txid=ab-1} gives
        // "?coin=vcl&txid=ab-1". An empty map leaves no query at all.
        options.forEach((name, value) -> query.append(query.length() == 0 ? "?" : "&").append(name).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        // The query is part of the path, so it is covered by the signature as well as sent in the
        // URL.
        return gson.fromJson(send("DELETE", "/v1/masternodes/" + query, null, credentials), GsonMasternodeRemove.class);
    }

    @Override
    public ITransactionProposal postTxProposals(TransactionRequest request, ICredentials credentials) {
        // The same JSON string is both signed and sent, so the signature covers exactly the bytes
        // BWS reads; null fields of the request are left out of it.
        return gson.fromJson(send("POST", "/v1/txproposals/", gson.toJson(request), credentials), GsonTransactionProposal.class);
    }

    /**
     * @return {String} the body of BWS's answer; a refusal throws with BWS's message
     */
    private String send(String method, String path, String body, ICredentials credentials) {
        // A request without a body is signed as "{}".
        String signed = method.toLowerCase() + "|" + path + "|" + (body == null ? "{}" : body);
        // The method is lowercased only in the signed text, as in
        // "delete|/v1/masternodes/?coin=vcl|{}". The SHA-256 of its UTF-8 bytes is signed, and the
        // DER form is sent as hex.
        byte[] signature = credentials.getRequestPrivateKey().sign(Sha256Hash.of(signed.getBytes(StandardCharsets.UTF_8))).encodeToDER();
        // The path is appended to baseUrl as it is, so the URL path matches the signed one.
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .header("Content-Type", "application/json")
                .header("x-identity", credentials.getCopayerId())
                .header("x-signature", Utils.HEX.encode(signature))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        HttpResponse<String> response;
        try {
            response = http.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            // A network failure and an interruption both come out as IllegalStateException naming
            // the base URL.
            throw new IllegalStateException("BWS can't be reached at " + baseUrl, e);
        }
        // Only 200 counts as success; any other status, including another 2xx, goes to the error
        // parsing below.
        if (response.statusCode() == 200) return response.body();

        // A non-200 body must be a JSON object with string code and message. If either key is
        // missing, get returns null and getAsString throws NullPointerException; a body that isn't
        // JSON throws from the parser.
        JsonObject error = JsonParser.parseString(response.body()).getAsJsonObject();
        String message = error.get("message").getAsString();
        switch (error.get("code").getAsString()) {
            case "INSUFFICIENT_FUNDS": throw new InsufficientFundsException(message);
            case "INVALID_ADDRESS": throw new InvalidWalletAddressException(message);
            case "INVALID_AMOUNT": throw new InvalidAmountException(message);
            // Any other code, such as the refusal of a bad signature, comes out as
            // IllegalStateException carrying BWS's message.
            default: throw new IllegalStateException(message);
        }
    }
}
