/*
 * Describes an iPod track (numeric id, title, artist, album, duration and cover bitmap) for
 * transfer through a Parcel. The Parcel constructor reads the fields in the same sequence that
 * writeToParcel writes them.
 */
package com.draroren.autosdk.ipod;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class IPodInfo implements Parcelable {
    private int trackId;
    private String title;
    private String artist;
    private String album;
    private int duration;
    private Bitmap cover;

    public IPodInfo(Parcel source) {
        // The two int fields sit first and fifth in the stream; reading either one out of place
        // would shift every string read that follows it.
        trackId = source.readInt();
        title = source.readString();
        artist = source.readString();
        album = source.readString();
        duration = source.readInt();
        cover = source.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trackId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeInt(duration);
        // Flags 0 writes the bitmap with no special write options.
        dest.writeParcelable(cover, 0);
    }

    public static final Creator<IPodInfo> CREATOR = new Creator<IPodInfo>() {
        @Override
        public IPodInfo createFromParcel(Parcel source) {
            return new IPodInfo(source);
        }

        @Override
        public IPodInfo[] newArray(int size) {
            return new IPodInfo[size];
        }
    };
}
