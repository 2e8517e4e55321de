/*
 * Adds three radio and ad-zone integers to the base media details, and parcels them after the base
 * fields.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;

public final class RadioDetails extends BaseMediaDetails {

    private int radioType = -1;

    private int adZoneChooseType = 0;
    private int adZoneId = -1;

    /**
     * Reads the ints in the same order writeToParcel writes them, so reordering either side
     * misaligns every value.
     */
    protected RadioDetails(Parcel in) {
        super(in);
        this.radioType = in.readInt();
        this.adZoneChooseType = in.readInt();
        this.adZoneId = in.readInt();
    }

    public int getRadioType() {
        return radioType;
    }

    public void setRadioType(int radioType) {
        this.radioType = radioType;
    }

    public int getAdZoneChooseType() {
        return adZoneChooseType;
    }

    public void setAdZoneChooseType(int adZoneChooseType) {
        this.adZoneChooseType = adZoneChooseType;
    }

    public int getAdZoneId() {
        return adZoneId;
    }

    public void setAdZoneId(int adZoneId) {
        this.adZoneId = adZoneId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, so super(in) consumes them before these three ints are read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.radioType);
        dest.writeInt(this.adZoneChooseType);
        dest.writeInt(this.adZoneId);
    }
}
