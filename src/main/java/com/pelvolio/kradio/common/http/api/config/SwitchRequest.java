/*
 * Asks the server whether volume balance is switched on and gives the caller a plain Boolean.
 */
package com.pelvolio.kradio.common.http.api.config;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class SwitchRequest extends BaseRequest {

    private SwitchApi switchApi;

    public SwitchRequest() {
        switchApi = obtainRetrofitService(SwitchApi.class);
    }

    public void loadVolumeBalanceSwitch(HttpCallback<Boolean> callback) {
        // The mapper turns the response into true only when a config is present and its flag reads
        // "on". A null payload yields false, not null.
        doHttpDeal(switchApi.fetchSwitchConfig(), result -> {
            SwitchConfig config = result.getResult();
            return config != null && config.isVolumeBalanceOn();
        }, callback);
    }
}
