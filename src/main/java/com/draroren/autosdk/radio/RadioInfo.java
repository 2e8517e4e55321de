/*
 * Bundles a radio station's name, band, frequency and stereo and effective flags for a Parcel;
 * unlike the other parcel types here it has a public field constructor, and CREATOR rebuilds
 * instances through that same constructor.
 */
package com.draroren.autosdk.radio;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioInfo implements Parcelable {
    private String name;
    private int band;
    private double frequency;
    private boolean stereo;
    private boolean effective;

    public RadioInfo(String name, int band, double freq, boolean stereo, boolean effective) {
        this.name = name;
        this.band = band;
        this.frequency = freq;
        this.stereo = stereo;
        this.effective = effective;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(band);
        dest.writeDouble(frequency);
        dest.writeInt(stereo ? 1 : 0);
        dest.writeInt(effective ? 1 : 0);
    }

    public static final Creator<RadioInfo> CREATOR = new Creator<RadioInfo>() {
        @Override
        public RadioInfo createFromParcel(Parcel source) {
            RadioInfo mInfo = new RadioInfo(source.readString(), source.readInt(),
                    source.readDouble(), source.readInt() == 1, source.readInt() == 1);
            return mInfo;
        }

        @Override
        public RadioInfo[] newArray(int size) {
            return new RadioInfo[size];
        }
    };
}
