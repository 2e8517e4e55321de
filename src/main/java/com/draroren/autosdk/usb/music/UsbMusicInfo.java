/*
 * Carries a track's title, artist, album and cover bitmap across an Android Parcel. writeToParcel
 * writes the four fields in the same order that the Parcel constructor reads them, and CREATOR
 * hands that constructor to the platform, so adding or reordering a field means changing both
 * places together.
 */
package com.draroren.autosdk.usb.music;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UsbMusicInfo implements Parcelable {
    private String title;
    private String artist;
    private String album;
    private Bitmap cover;

    public UsbMusicInfo(Parcel source) {
        title = source.readString();
        artist = source.readString();
        album = source.readString();
        // The Bitmap class loader is passed so the parcelled cover can be rebuilt as a Bitmap.
        cover = source.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Parcelable.Creator<UsbMusicInfo> CREATOR = new Creator<UsbMusicInfo>() {
        public UsbMusicInfo createFromParcel(Parcel source) {
            return new UsbMusicInfo(source);
        }

        public UsbMusicInfo[] newArray(int size) {
            return new UsbMusicInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeParcelable(cover, 0);
    }

}
