/*
 * Builds AudioFileInfo objects from a Parcel for AudioFileInfo.CREATOR by calling the protected
 * constructor, which it can reach from the same package.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioFileInfoCreator implements Parcelable.Creator<AudioFileInfo> {
    @Override
    public AudioFileInfo createFromParcel(Parcel in) {
        return new AudioFileInfo(in);
    }

    @Override
    public AudioFileInfo[] newArray(int size) {
        return new AudioFileInfo[size];
    }
}
