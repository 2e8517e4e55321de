/*
 * Carries one Bluetooth track's title, artist, album and cover bitmap through a Parcel. The Parcel
 * constructor and CREATOR read the fields in exactly the order writeToParcel writes them, so
 * adding or reordering a field means changing both sides together.
 */
package com.draroren.autosdk.bt.music;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class BTMusicInfo implements Parcelable {
    private String title;
    private String artist;
    private String album;
    private Bitmap cover;

    public BTMusicInfo(Parcel source) {
        title = source.readString();
        artist = source.readString();
        album = source.readString();
        // The cover goes through writeParcelable, which records the class name with the data, so a
        // null cover written above comes back here as null.
        cover = source.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeParcelable(cover, 0);
    }

    public static final Creator<BTMusicInfo> CREATOR = new Creator<BTMusicInfo>() {
        @Override
        public BTMusicInfo createFromParcel(Parcel source) {
            return new BTMusicInfo(source);
        }

        @Override
        public BTMusicInfo[] newArray(int size) {
            return new BTMusicInfo[size];
        }
    };
}
