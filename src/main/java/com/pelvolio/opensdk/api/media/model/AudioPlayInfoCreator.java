/*
 * Rebuilds AudioPlayInfo objects from a Parcel for AudioPlayInfo.CREATOR by calling the protected
 * constructor, which it can reach from the same package.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioPlayInfoCreator implements Parcelable.Creator<AudioPlayInfo> {
    @Override
    public AudioPlayInfo createFromParcel(Parcel in) {
        return new AudioPlayInfo(in);
    }

    @Override
    public AudioPlayInfo[] newArray(int size) {
        return new AudioPlayInfo[size];
    }
}
