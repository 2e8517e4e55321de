/*
 * Holds the metadata of one downloadable album (type, id, name, image URL, preloaded count and
 * total count) and lets it be passed between Android components as a Parcelable. writeToParcel
 * writes the six fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is what the framework calls to rebuild instances and arrays from a parcel.
 */
package com.pelvolio.auto.home.download.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadAlbum implements Parcelable {
    private int albumType;
    private String albumId;
    private String albumName;
    private String imageUrl;
    private int preloadedCount;
    private int totalCount;

    /**
     * A new instance starts as type 1. An instance rebuilt from a parcel takes its type from the
     * parcel instead.
     */
    public DownloadAlbum() {
        albumType = 1;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getPreloadedCount() {
        return preloadedCount;
    }

    public void setPreloadedCount(int hasPreloadedCount) {
        this.preloadedCount = hasPreloadedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns false for a default-constructed album until setAlbumType(2) is called.
     */
    public boolean isAlbumTypeTwo(){
        return albumType == 2;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. A field added or
        // moved on only one side shifts every later read, so the counts would be read from the
        // wrong slots.
        dest.writeInt(this.albumType);
        dest.writeString(this.albumId);
        dest.writeString(this.albumName);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.preloadedCount);
        dest.writeInt(this.totalCount);
    }

    public DownloadAlbum(Parcel in) {
        this.albumType = in.readInt();
        this.albumId = in.readString();
        this.albumName = in.readString();
        this.imageUrl = in.readString();
        this.preloadedCount = in.readInt();
        this.totalCount = in.readInt();
    }

    public static final Parcelable.Creator<DownloadAlbum> CREATOR = new Parcelable.Creator<DownloadAlbum>() {
        @Override
        public DownloadAlbum createFromParcel(Parcel source) {
            // Reading is done by the Parcel constructor, so the field order is kept in one place.
            return new DownloadAlbum(source);
        }

        @Override
        public DownloadAlbum[] newArray(int size) {
            // Every slot of the returned array is null; the framework fills the slots.
            return new DownloadAlbum[size];
        }
    };
}
