/*
 * Plain holder for a single long adAudioId value with a getter and setter.
 */
package com.pelvolio.sdk.core.util;

public class AdIdBean {

    private long adAudioId;

    public long getAdAudioId() {
        return adAudioId;
    }

    public void setAdAudioId(long adAudioId) {
        this.adAudioId = adAudioId;
    }
}
