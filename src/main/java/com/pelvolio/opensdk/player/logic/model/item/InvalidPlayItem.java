/*
 * Stands in for a missing item with fixed empty values: type -1, both ids "0", and empty strings
 * for the title, picture, host and album title. It holds no fields, so the no-arg and Parcel
 * constructors have nothing to set up.
 */
package com.pelvolio.opensdk.player.logic.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class InvalidPlayItem extends PlayItem {

    public InvalidPlayItem() {

    }

    InvalidPlayItem(Parcel parcel) {
    }

    @Override
    public int getType() {
        // -1 lies outside the non-negative codes that the other item classes shown here use.
        return -1;
    }

    @Override
    public String getRadioId() {
        return "0";
    }

    @Override
    public String getAlbumId() {
        return "0";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getPicUrl() {
        return "";
    }

    @Override
    public String getHost() {
        return "";
    }

    @Override
    public String getAlbumTitle() {
        return "";
    }

    public static final Parcelable.Creator<InvalidPlayItem> CREATOR = new Parcelable.Creator<InvalidPlayItem>() {
        @Override
        public InvalidPlayItem createFromParcel(Parcel in) {
            return new InvalidPlayItem(in);
        }

        @Override
        public InvalidPlayItem[] newArray(int size) {
            return new InvalidPlayItem[size];
        }
    };

}
