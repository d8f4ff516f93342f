/*
 * Builds an option map for a masternode removal and passes it to the wallet server API, returning
 * that API's result. The no-argument call fixes coin "vcl" and a null txid, so only the coin goes
 * into the map.
 */
package org.beldaren.kuvabase.bwcj.domain.useCases.masternode.removeMasternode;

import java.util.HashMap;
import java.util.Map;

import org.beldaren.kuvabase.bwcj.data.entity.interfaces.masternode.IMasternodeRemove;
import org.beldaren.kuvabase.bwcj.service.bitcoreWalletService.interfaces.IBitcoreWalletServerAPI;

public class RemoveMasternodeUseCase implements IRemoveMasternodeUseCase{
    private final IBitcoreWalletServerAPI bwsApi;

    public RemoveMasternodeUseCase(IBitcoreWalletServerAPI bwsApi) {
        this.bwsApi = bwsApi;
    }

    @Override
    public IMasternodeRemove execute() {
        return execute("vcl", null, 0);
    }

    @Override
    public IMasternodeRemove execute(String coin, String txid, int vout){
        Map<String, String> options = new HashMap<>();

        if(coin == null) throw new IllegalStateException("no coin");
        // The check ignores case, but the map always stores lowercase "vcl", so "VCL" is accepted
        // and sent as "vcl".
        if(!coin.equalsIgnoreCase("vcl")) throw new IllegalStateException("coin must be vcl");
        options.put("coin", "vcl");

        if(txid != null){
            // The vout check runs only when a txid is given, and zero passes it.
            if(vout < 0 ) throw new IllegalStateException("vout is expected to be a positive integer");
            // Txid and vout are joined with a hyphen, e.g. txid "ab" and vout 1 give "ab-1".
            options.put("txid", txid  + "-" + String.valueOf(vout));
        }
        return bwsApi.removeMasternodes(options);
    }
}
