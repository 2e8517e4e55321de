/*
 * Parcelable companion image for an image advert, holding its url, local path, exposure duration,
 * width and height. The Parcel constructor reads the five fields in the same order writeToParcel
 * writes them. CREATOR rebuilds instances through that constructor, and ImageAdvert relies on this
 * when it restores its attachImage field.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片广告的伴随图片
 */
public class AttachImage implements Parcelable {

    private String url;
    private String localPath;
    private int exposeDuration;
    private int width;
    private int height;

    public AttachImage() {
    }

    /**
     * Order must match writeToParcel: two strings first, then three ints.
     */
    protected AttachImage(Parcel in) {
        url = in.readString();
        localPath = in.readString();
        exposeDuration = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Required by Parcelable; readParcelable looks up this static field to rebuild the object.
     */
    public static final Creator<AttachImage> CREATOR = new Creator<AttachImage>() {
        @Override
        public AttachImage createFromParcel(Parcel in) {
            return new AttachImage(in);
        }

        @Override
        public AttachImage[] newArray(int size) {
            return new AttachImage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeInt(exposeDuration);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getExposeDuration() {
        return exposeDuration;
    }

    public void setExposeDuration(int exposeDuration) {
        this.exposeDuration = exposeDuration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
