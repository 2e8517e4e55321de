/*
 * Holds an ad zone id, plus a numeric id with no accessors here; the no-argument constructor
 * leaves the zone id null.
 */
package com.pelvolio.ad.db;

public class AdvertisingEntity {

    private long id;
    private String adZoneId;

    public AdvertisingEntity(String adZoneId) {
        this.adZoneId = adZoneId;
    }

    public AdvertisingEntity() {
    }

    public String getAdZoneId() {
        return adZoneId;
    }

    public void setAdZoneId(String adZoneId) {
        this.adZoneId = adZoneId;
    }

}
