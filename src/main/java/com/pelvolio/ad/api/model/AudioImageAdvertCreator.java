/*
 * Rebuilds AudioImageAdvert objects from a Parcel through its protected constructor and allocates
 * typed arrays; AudioImageAdvert exposes one instance as CREATOR.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioImageAdvertCreator implements Parcelable.Creator<AudioImageAdvert> {
    @Override
    public AudioImageAdvert createFromParcel(Parcel source) {
        return new AudioImageAdvert(source);
    }

    @Override
    public AudioImageAdvert[] newArray(int size) {
        return new AudioImageAdvert[size];
    }
}
