/*
 * A Parcelable presenter record. writeToParcel and the Parcel constructor write and read its three
 * strings in the same order, and CREATOR rebuilds it. BaseMediaDetails uses this CREATOR for its
 * host list. It has getters but no setters and no public constructor, so apart from a Parcel only
 * reflection fills it.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A host (presenter) of an album, audio or radio.
 */
public class Host implements Parcelable {

    private String name;
    private String des;
    private String img;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    protected Host(Parcel in) {
        name = in.readString();
        des = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(des);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Host{name='" + name + "', des='" + des + "', img='" + img + "'}";
    }

    public static final Creator<Host> CREATOR = new Creator<Host>() {
        @Override
        public Host createFromParcel(Parcel in) {
            return new Host(in);
        }

        @Override
        public Host[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Host[size];
        }
    };
}
