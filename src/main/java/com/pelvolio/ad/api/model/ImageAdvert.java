/*
 * Image advert that appends width, height and an attached image after the fields its superclass
 * parcels. Both the Parcel constructor and writeToParcel call super first, so the base fields come
 * before these three in the stream. The order width, height, attachImage must stay the same in
 * both methods.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;

/**
 * 图片广告类
 */
public class ImageAdvert extends BaseAdvert {

    private int width;
    private int height;
    private AttachImage attachImage;

    public ImageAdvert() {
    }

    protected ImageAdvert(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        // attachImage may be null; writeParcelable writes a null marker for it, and this read then
        // returns null.
        attachImage = in.readParcelable(AttachImage.class.getClassLoader());
    }

    public static final Creator<ImageAdvert> CREATOR = new Creator<ImageAdvert>() {
        @Override
        public ImageAdvert createFromParcel(Parcel in) {
            return new ImageAdvert(in);
        }

        @Override
        public ImageAdvert[] newArray(int size) {
            return new ImageAdvert[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(attachImage, flags);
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

    public AttachImage getAttachImage() {
        return attachImage;
    }

    public void setAttachImage(AttachImage attachImage) {
        this.attachImage = attachImage;
    }

    @Override
    public String toString() {
        // Logs the base id, type, url and size fields; attachImage and sessionId are left out.
        return "ImageAdvert{id=" + getId() + ", type=" + getType() + ", subtype=" + getSubtype()
                + ", url=" + getUrl() + ", localPath=" + getLocalPath() + ", width=" + width
                + ", height=" + height + ", exposeDuration=" + getExposeDuration() + "}";
    }
}
