/*
 * A mutable latitude and longitude pair; both start at 0.0, so an unset value reads as the point
 * 0, 0.
 */
package com.pelvolio.kradio.lib.location.provider;

/**
 * 位置信息：经纬度
 */
public class LocationData {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
