/*
 * Audio ad type that adds no fields of its own: parceling is handed entirely to BaseAdvert's
 * Parcel constructor and writeToParcel, while its own CREATOR makes unparceling return an
 * AudioAdvert instead of the base type.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;

/**
 * 音频广告类
 *
 */

public class AudioAdvert extends BaseAdvert {


    public AudioAdvert() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AudioAdvert(Parcel in) {
        super(in);
    }

    public static final Creator<AudioAdvert> CREATOR = new Creator<AudioAdvert>() {
        @Override
        public AudioAdvert createFromParcel(Parcel in) {
            return new AudioAdvert(in);
        }

        @Override
        public AudioAdvert[] newArray(int size) {
            return new AudioAdvert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
