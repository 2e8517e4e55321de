/*
 * Rebuilds BaseAdvert objects from a Parcel through its protected constructor and allocates typed
 * arrays; BaseAdvert exposes one instance as CREATOR.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseAdvertCreator implements Parcelable.Creator<BaseAdvert> {
    @Override
    public BaseAdvert createFromParcel(Parcel source) {
        return new BaseAdvert(source);
    }

    @Override
    public BaseAdvert[] newArray(int size) {
        return new BaseAdvert[size];
    }
}
