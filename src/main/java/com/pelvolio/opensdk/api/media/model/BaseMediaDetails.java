/*
 * An abstract base bean for album and radio details that implements Android Parcelable, so
 * instances can be passed in Intents and Bundles. The Parcel constructor reads the fields in
 * exactly the order that writeToParcel writes them, and it reads the host list through
 * Host.CREATOR. A subclass has to read its own fields after this Parcel constructor and write them
 * after super.writeToParcel, in the same order. Being abstract, this class supplies no CREATOR,
 * and Android requires one on each concrete Parcelable.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields an album and a radio share.
 */
public abstract class BaseMediaDetails implements Parcelable {

    private long id;
    private String name;
    private String img;
    private String desc;
    private long listenNum;
    private long followedNum;
    private int isSubscribe;
    private int isOnline;
    private String sourceName;
    private String sourceLogo;
    private List<Host> host;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getListenNum() {
        return listenNum;
    }

    public void setListenNum(long listenNum) {
        this.listenNum = listenNum;
    }

    public long getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(long followedNum) {
        this.followedNum = followedNum;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * isOnline, sourceName and sourceLogo have getters but no setters, so only the Parcel
     * constructor or a reflection-based reader fills them.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public List<Host> getHost() {
        return host;
    }

    public void setHost(List<Host> host) {
        this.host = host;
    }

    protected BaseMediaDetails() {
    }

    /**
     * The read order must match writeToParcel field for field. A field added to one side and not
     * the other shifts every later read and corrupts the object.
     */
    protected BaseMediaDetails(Parcel in) {
        id = in.readLong();
        name = in.readString();
        img = in.readString();
        desc = in.readString();
        listenNum = in.readLong();
        followedNum = in.readLong();
        isSubscribe = in.readInt();
        isOnline = in.readInt();
        sourceName = in.readString();
        sourceLogo = in.readString();
        // createTypedArrayList returns null when a null list was written, so host can be null
        // after a round trip.
        host = in.createTypedArrayList(Host.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(desc);
        dest.writeLong(listenNum);
        dest.writeLong(followedNum);
        dest.writeInt(isSubscribe);
        dest.writeInt(isOnline);
        dest.writeString(sourceName);
        dest.writeString(sourceLogo);
        dest.writeTypedList(host);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        return "id=" + id + ", name='" + name + "', img='" + img + "', desc='" + desc + "', listenNum=" + listenNum
                + ", followedNum=" + followedNum + ", isSubscribe=" + isSubscribe + ", isOnline=" + isOnline + ", sourceName='" + sourceName
                + "', sourceLogo='" + sourceLogo + "', host=" + host;
    }
}
