/*
 * Interaction advert that extends Advert directly and parcels seven more fields after the base
 * ones: description, opportunity, interaction type, destination url, local image path, width and
 * height. The read order in the Parcel constructor and the write order in writeToParcel are the
 * same, and both begin with the Advert fields through super. Its CREATOR lets the object be
 * rebuilt wherever Parcelable values are read back.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;

/**
 * 二次互动广告类
 */
public class InteractionAdvert extends Advert {

    private String description;
    private int opportunity;
    private int interactionType;
    private String destUrl;
    /**
     * Kept separate from the base localPath; both are parcelled independently.
     */
    private String localImagePath;
    private int width;
    private int height;

    public InteractionAdvert() {
    }

    /**
     * Strings and ints interleave here exactly as in writeToParcel. Swapping two ints would still
     * read without error but would mix their values, so keep both orders aligned.
     */
    protected InteractionAdvert(Parcel in) {
        super(in);
        description = in.readString();
        opportunity = in.readInt();
        interactionType = in.readInt();
        destUrl = in.readString();
        localImagePath = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Rebuilds through the Parcel constructor, which restores the Advert fields first.
     */
    public static final Creator<InteractionAdvert> CREATOR = new Creator<InteractionAdvert>() {
        @Override
        public InteractionAdvert createFromParcel(Parcel in) {
            return new InteractionAdvert(in);
        }

        @Override
        public InteractionAdvert[] newArray(int size) {
            return new InteractionAdvert[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run first so the base fields precede description, as the Parcel constructor
        // expects.
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeInt(opportunity);
        dest.writeInt(interactionType);
        dest.writeString(destUrl);
        dest.writeString(localImagePath);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOpportunity() {
        return opportunity;
    }

    public void setOpportunity(int opportunity) {
        this.opportunity = opportunity;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public String getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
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
