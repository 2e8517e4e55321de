/*
 * Carries a list of SearchData to the other app, as SearchCommand does with its results. execute()
 * does nothing, so the list exists only to travel in the parcel.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.os.Parcel;

import com.pelvolio.sdk.client.SearchData;

import java.util.List;

public class SearchResultCommand extends Command {

    private List<SearchData> mSearchDataList;

    private SearchResultCommand(List<SearchData> searchDataList) {
        mSearchDataList = searchDataList;
    }

    public static SearchResultCommand create(List<SearchData> searchDataList) {
        return new SearchResultCommand(searchDataList);
    }

    @Override
    public void execute(Context context) {

    }


    public static final Creator<SearchResultCommand> CREATOR = new Creator<SearchResultCommand>() {
        @Override
        public SearchResultCommand createFromParcel(Parcel source) {
            return new SearchResultCommand(source);
        }

        @Override
        public SearchResultCommand[] newArray(int size) {
            return new SearchResultCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written as a typed list and rebuilt with SearchData.CREATOR into a new
        // ArrayList. A null list is written as a null marker and reads back as null.
        dest.writeTypedList(this.mSearchDataList);
    }

    protected SearchResultCommand(Parcel in) {
        this.mSearchDataList = in.createTypedArrayList(SearchData.CREATOR);
    }
}
