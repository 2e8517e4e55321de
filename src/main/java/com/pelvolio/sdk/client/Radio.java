/*
 * Carries a radio's id and name between Android processes as a Parcelable: writeToParcel writes
 * the long and then the string, and the parcel constructor reads them back in that same order.
 */
package com.pelvolio.sdk.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电台信息
 */
public class Radio implements Parcelable {

    public long id;
    public String name;

    public Radio() {
    }

    protected Radio(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through a public static field that must be named CREATOR, so
     * renaming it breaks unparceling.
     */
    public static final Creator<Radio> CREATOR = new Creator<Radio>() {
        @Override
        public Radio createFromParcel(Parcel in) {
            return new Radio(in);
        }

        @Override
        public Radio[] newArray(int size) {
            return new Radio[size];
        }
    };
}
