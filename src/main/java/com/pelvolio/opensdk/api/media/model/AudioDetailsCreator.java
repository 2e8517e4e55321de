/*
 * Rebuilds AudioDetails objects from a Parcel through their Parcel constructor, and allocates
 * empty typed arrays for unmarshalling.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioDetailsCreator implements Parcelable.Creator<AudioDetails> {
    @Override
    public AudioDetails createFromParcel(Parcel in) {
        return new AudioDetails(in);
    }

    @Override
    public AudioDetails[] newArray(int size) {
        return new AudioDetails[size];
    }
}
