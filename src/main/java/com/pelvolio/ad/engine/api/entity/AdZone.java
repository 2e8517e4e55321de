/*
 * Serializable holder of one ad zone id, whose getter reports an unset id as 0L. NULL is the
 * shared empty zone that AdRequest.getAdZone returns when none is set, so it also reads 0.
 */
package com.pelvolio.ad.engine.api.entity;

import java.io.Serializable;

/**
 * @ClassName: AdZone
 * @Description: 广告引擎提供的AdZone对象
 */
public class AdZone implements Serializable {

    static final AdZone NULL = new AdZone();

    /**
     * 广告位id
     */
    private Long adZoneId;

    public AdZone() {
    }

    public AdZone(Long adZoneId) {
        this.adZoneId = adZoneId;
    }

    public Long getAdZoneId() {
        return adZoneId == null ? 0L : adZoneId;
    }

    public void setAdZoneId(Long adZoneId) {
        this.adZoneId = adZoneId;
    }

    @Override
    public String toString() {
        return "AdZone{" +
                "adZoneId=" + adZoneId +
                '}';
    }
}
