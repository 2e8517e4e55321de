/*
 * Describes one audio item and carries it between processes as a Parcelable. The Parcel
 * constructor must read the fields in exactly the order that writeToParcel writes them, so adding,
 * removing or reordering a field means changing both. Both processes must use the same layout.
 */
package com.pelvolio.sdk.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音曲信息
 */
public class Music implements Parcelable {

    public long albumId;
    public String albumName;
    public long audioId;
    public String audioName;
    public String authorName;
    public long duration;
    public boolean isLivingUrl;
    public String localPicUri;
    public String picUrl;
    public String playUrl;
    public long progress;
    public String searchCallBack;
    public int type;

    public Music() {
    }

    protected Music(Parcel in) {
        this.albumId = in.readLong();
        this.albumName = in.readString();
        this.audioId = in.readLong();
        this.audioName = in.readString();
        this.authorName = in.readString();
        this.duration = in.readLong();
        // The boolean travels as an int: 1 for true, 0 for false.
        this.isLivingUrl = in.readInt() != 0;
        this.localPicUri = in.readString();
        this.picUrl = in.readString();
        this.playUrl = in.readString();
        this.progress = in.readLong();
        this.searchCallBack = in.readString();
        // Reading ends at type, leaving the Parcel positioned for whatever the sender wrote next,
        // such as the next list element or a following argument.
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeLong(audioId);
        dest.writeString(audioName);
        dest.writeString(authorName);
        dest.writeLong(duration);
        dest.writeInt(isLivingUrl ? 1 : 0);
        dest.writeString(localPicUri);
        dest.writeString(picUrl);
        dest.writeString(playUrl);
        dest.writeLong(progress);
        dest.writeString(searchCallBack);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Used by the callback stubs to rebuild each Music, either on its own or inside a typed list.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public String toString() {
        // Shows only a subset of the fields.
        return "Music{albumId=" + albumId + ", audioId=" + audioId + ", audioName='" + audioName
                + "', albumName='" + albumName + "', type=" + type + '}';
    }
}
