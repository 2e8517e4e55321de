/*
 * An advert that adds an optional interaction advert to the fields of Advert. writeToParcel writes
 * Advert's fields and then the interaction advert, and the Parcel constructor reads them in that
 * same order, so the two must change together; a null interaction advert is written and read back
 * as null.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAdvert extends Advert {
    public static final Parcelable.Creator<BaseAdvert> CREATOR = new BaseAdvertCreator();

    private InteractionAdvert interactionAdvert;

    public BaseAdvert() {
    }

    public InteractionAdvert getInteractionAdvert() {
        return interactionAdvert;
    }

    public void setInteractionAdvert(InteractionAdvert interactionAdvert) {
        this.interactionAdvert = interactionAdvert;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.interactionAdvert, flags);
    }

    protected BaseAdvert(Parcel in) {
        super(in);
        this.interactionAdvert = in.readParcelable(InteractionAdvert.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
