/*
 * Wraps one volume_balance string with a getter, a setter and a hashCode that is that string's
 * hash, or 0 when null.
 */
package com.pelvolio.sdk.core.model;

public class ConfigSwitchsData {

    private String volume_balance;

    public String getVolume_balance() {
        return volume_balance;
    }

    public void setVolume_balance(String volume_balance) {
        this.volume_balance = volume_balance;
    }

    @Override
    public int hashCode() {
        return volume_balance != null ? volume_balance.hashCode() : 0;
    }
}
