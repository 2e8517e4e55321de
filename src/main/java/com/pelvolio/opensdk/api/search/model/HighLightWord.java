/*
 * Holds one highlight marker from a search response. Gson fills the four fields from the JSON keys
 * field, offset, start and token, and Android's Parcel mechanism carries the object between
 * components. A Parcel stores values by position, not by name, so writeToParcel and the Parcel
 * constructor must use the same order and types: string, int, int, string. SearchProgramBean
 * rebuilds its highlight list through CREATOR.
 */
package com.pelvolio.opensdk.api.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 高亮显示标记
 */
public class HighLightWord implements Parcelable {
    /**
     * Id:标记属于那个属性
     */
    @SerializedName("field")
    private String field;
    /**
     * 高亮开始下标
     */
    @SerializedName("offset")
    private int offset;
    /**
     * 开始的下标
     */
    @SerializedName("start")
    private int start;
    /**
     * 搜索的关键字
     */
    @SerializedName("token")
    private String token;

    public String getField() {
        return field;
    }

    public int getOffset() {
        return offset;
    }

    public int getStart() {
        return start;
    }

    public String getToken() {
        return token;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping the two int reads would silently
     * exchange offset and start, with no error raised.
     */
    protected HighLightWord(Parcel in) {
        field = in.readString();
        offset = in.readInt();
        start = in.readInt();
        token = in.readString();
    }

    /**
     * createTypedArrayList in SearchProgramBean calls this object to rebuild each highlight
     * element from the parcel.
     */
    public static final Creator<HighLightWord> CREATOR = new Creator<HighLightWord>() {
        @Override
        public HighLightWord createFromParcel(Parcel in) {
            return new HighLightWord(in);
        }

        @Override
        public HighLightWord[] newArray(int size) {
            return new HighLightWord[size];
        }
    };

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(field);
        dest.writeInt(offset);
        dest.writeInt(start);
        dest.writeString(token);
    }

    @Override
    public String toString() {
        return "HighLightWord{" +
                "field='" + field + '\'' +
                ", offset=" + offset +
                ", start=" + start +
                ", token='" + token + '\'' +
                '}';
    }
}
