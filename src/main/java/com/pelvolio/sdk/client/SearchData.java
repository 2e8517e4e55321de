/*
 * Holds one search result and moves it between processes as a Parcelable. writeToParcel and the
 * parcel constructor share one fixed field order: long, string, int, string, string, int. A new
 * field has to go in at the same position in both methods. Most fields have a getter and a setter,
 * but host can only be set and isShowUI can only be read, so here isShowUI gets its value only
 * from a parcel.
 */
package com.pelvolio.sdk.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果数据
 */
public class SearchData implements Parcelable {

    private long id;
    private String name;
    private int type;
    private String img;
    private String host;
    /**
     * 1 keeps the app in the background when the data is played; any other value opens it.
     */
    private int isShowUI;

    public SearchData() {
    }

    /**
     * Reads each value in the order writeToParcel writes it. Any mismatch shifts every later
     * field, for example reading type from the bytes of img.
     */
    protected SearchData(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.img = in.readString();
        this.host = in.readString();
        this.isShowUI = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(img);
        dest.writeString(host);
        dest.writeInt(isShowUI);
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getIsShowUI() {
        return isShowUI;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<SearchData> CREATOR = new Creator<SearchData>() {
        @Override
        public SearchData createFromParcel(Parcel in) {
            return new SearchData(in);
        }

        @Override
        public SearchData[] newArray(int size) {
            return new SearchData[size];
        }
    };
}
