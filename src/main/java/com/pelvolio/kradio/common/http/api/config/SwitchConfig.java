/*
 * Gson model of the switch settings that reports the volume-balance flag as a boolean.
 */
package com.pelvolio.kradio.common.http.api.config;

import com.google.gson.annotations.SerializedName;

final class SwitchConfig {

    @SerializedName("volume_balance")
    private String volumeBalance;

    public boolean isVolumeBalanceOn() {
        // This check is null-safe and case-sensitive: "ON" or a missing key both give false.
        return "on".equals(volumeBalance);
    }
}
