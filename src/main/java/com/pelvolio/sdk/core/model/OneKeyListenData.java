/*
 * Holds a single radio id. hashCode keeps only its low 32 bits, so ids 5 and 4294967301 hash
 * alike.
 */
package com.pelvolio.sdk.core.model;

public class OneKeyListenData {

    private long radioId;

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    @Override
    public int hashCode() {
        return (int) radioId;
    }

}
