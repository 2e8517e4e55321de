/*
 * Holds a named entry with band, frequency, station id and two flags, and moves it through an
 * Android Parcel. writeToParcel and CREATOR must agree on field order: string, int, double, int,
 * then the two booleans written as ints.
 */
package com.draroren.autosdk.usb.video;

import android.os.Parcel;
import android.os.Parcelable;

public class UsbVideoInfo implements Parcelable {

    private String name;
    private int band;
    private double frequency;
    private int stationId;
    private boolean stereo;
    private boolean effective;

    public UsbVideoInfo(String name, int band, double freq, int freqOrStationId, boolean stereo, boolean effective) {
        this.name = name;
        this.band = band;
        this.frequency = freq;
        this.stationId = freqOrStationId;
        this.stereo = stereo;
        this.effective = effective;
    }


    public static final Creator<UsbVideoInfo> CREATOR = new Creator<UsbVideoInfo>() {
        public UsbVideoInfo createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so these reads happen in the order
            // writeToParcel wrote them. A flag decodes as true only for 1, so any other int gives
            // false.
            return new UsbVideoInfo(source.readString(), source.readInt(), source.readDouble(), source.readInt(), source.readInt() == 1, source.readInt() == 1);
        }

        public UsbVideoInfo[] newArray(int size) {
            return new UsbVideoInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(band);
        dest.writeDouble(frequency);
        dest.writeInt(stationId);
        dest.writeInt(stereo ? 1 : 0);
        dest.writeInt(effective ? 1 : 0);
    }
}
