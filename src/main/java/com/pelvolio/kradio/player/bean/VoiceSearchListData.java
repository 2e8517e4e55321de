/*
 * Parcelable page of voice search results: the result list plus int flags and page numbers for the
 * neighbouring pages. The four ints are parcelled before the list, and the private constructor
 * reads them back in the same order.
 */
package com.pelvolio.kradio.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VoiceSearchListData implements Parcelable {

    /**
     * Flags are plain ints; only haveNext has a boolean helper, and havePre is exposed only as its
     * raw value.
     */
    private int haveNext;
    private int nextPage;
    private int havePre;
    private int prePage;

    /**
     * Starts as an empty list, not null. The Parcel constructor relies on this: field initializers
     * run before its body, so readTypedList has a list to append into.
     */
    private ArrayList<VoiceSearchData> dataList = new ArrayList<>();

    public VoiceSearchListData() {
    }

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getHavePre() {
        return havePre;
    }

    public void setHavePre(int havePre) {
        this.havePre = havePre;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public ArrayList<VoiceSearchData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<VoiceSearchData> dataList) {
        this.dataList = dataList;
    }

    /**
     * True only when haveNext is exactly 1; 0, 2 or any negative value all mean no next page.
     */
    public boolean hasNextPage() {
        return haveNext == 1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(haveNext);
        dest.writeInt(nextPage);
        dest.writeInt(havePre);
        dest.writeInt(prePage);
        // Each element is written through its own writeToParcel, so VoiceSearchData must stay
        // Parcelable with a matching CREATOR used on read.
        dest.writeTypedList(dataList);
    }

    private VoiceSearchListData(Parcel source) {
        haveNext = source.readInt();
        nextPage = source.readInt();
        havePre = source.readInt();
        prePage = source.readInt();
        source.readTypedList(dataList, VoiceSearchData.CREATOR);
    }

    public static final Creator<VoiceSearchListData> CREATOR = new Creator<VoiceSearchListData>() {
        @Override
        public VoiceSearchListData createFromParcel(Parcel source) {
            return new VoiceSearchListData(source);
        }

        @Override
        public VoiceSearchListData[] newArray(int size) {
            return new VoiceSearchListData[size];
        }
    };
}
