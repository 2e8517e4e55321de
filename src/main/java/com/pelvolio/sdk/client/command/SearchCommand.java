/*
 * Runs a voice search and sends the outcome back over the same broadcast channel. On success the
 * raw result is turned into a list of VoiceSearchData, converted to SearchData, sent as a
 * SearchResultCommand and counted into report events. A failure status is sent as an ErrorCommand
 * of type NO_SEARCH_DATA that carries the status code.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.os.Parcel;

import com.pelvolio.auto.voice.ClientSDKService;
import com.pelvolio.auto.voice.VoiceReport;
import com.pelvolio.auto.voice.convert.SearchDataBuilder;
import com.pelvolio.sdk.client.SearchData;
import com.pelvolio.sdk.client.SearchType;
import com.pelvolio.sdk.client.bean.Error;
import com.pelvolio.sdk.core.dao.VoiceSearchDao;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.model.VoiceSearchListData;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchCommand extends Command {

    private SearchType mSearchType;
    private String mKeywords;
    /**
     * create() does not set mPage or mCount, so they stay 0. searchByType then falls back to page
     * 1 with 10 items.
     */
    private int mPage;
    private int mCount;


    public static SearchCommand create(SearchType searchType, String keywords) {
        return new SearchCommand(searchType, keywords);
    }

    private SearchCommand(SearchType searchType, String keywords) {
        this.mSearchType = searchType;
        this.mKeywords = keywords;
    }

    @Override
    public void execute(final Context context) {
            // mSearchType must be non-null here. A type read from the parcel as -1 becomes null,
            // and calling value() on it throws.
            searchByType(mSearchType.value(), mKeywords, mPage, mCount, new JsonResultCallback() {
                @Override
                public void onResult(Object result) {
                    // A null result sends nothing back: neither a SearchResultCommand nor an
                    // ErrorCommand is broadcast.
                    if (result != null) {
                        ArrayList<VoiceSearchData> list = getVoiceSearchDataList(result);
                        List<SearchData> mVoiceSearchDataList = convert(list);
                        SearchResultCommand.create(mVoiceSearchDataList).send(context);
                        reportSearch(mKeywords, list);
                    }
                }

                @Override
                public void onError(int statusCode) {
                    Error error = new Error();
                    error.setCode(statusCode);
                    ErrorCommand.create(Error.Type.NO_SEARCH_DATA, error).send(context);
                }
            });

    }

    /**
     * Reuses one SearchDataBuilder for every item, setting the data before each build. A null list
     * yields an empty list, not null.
     */
    private List<SearchData> convert(ArrayList<VoiceSearchData> list) {
        List<SearchData> mVoiceSearchDataList = new ArrayList<>();
        if (list != null) {
            SearchDataBuilder wrapper = new SearchDataBuilder();
            for (VoiceSearchData data : list) {
                wrapper.setData(data);
                mVoiceSearchDataList.add(wrapper.build());
            }
        }
        return mVoiceSearchDataList;
    }

    /**
     * Counts results by the type codes 0, 1 and 11 and ignores any other code. It then reports the
     * same three counts twice, once as a search event and once as a search-result event. For
     * example, types [0, 0, 11, 5] give sNum=2, dNum=0, rNum=1.
     */
    private void reportSearch( String keywords, List<VoiceSearchData> list) {
        int sNum = 0;
        int dNum = 0;
        int rNum = 0;
        if (list != null) {
            for (VoiceSearchData data : list) {
                switch (data.getType()) {
                    case 0: //专辑类型
                        ++sNum;
                        break;
                    case 1: //单集类型
                        ++dNum;
                        break;
                    case 11: //电台类型
                        ++rNum;
                }
            }
        }
        VoiceReport.searchEvent(keywords,sNum,dNum,rNum).report();
        VoiceReport.searchResultEvent(keywords,sNum,dNum,rNum).report();
    }

    /**
     * The result may be an ArrayList, cast unchecked to VoiceSearchData elements, or a
     * VoiceSearchListData whose list is taken. Any other type yields null, which convert and
     * reportSearch treat as empty.
     */
    private ArrayList<VoiceSearchData> getVoiceSearchDataList(Object o) {
        ArrayList<VoiceSearchData> list = null;
        if (o instanceof ArrayList) {
            list = (ArrayList<VoiceSearchData>) o;
        } else if (o instanceof VoiceSearchListData) {
            VoiceSearchListData d = (VoiceSearchListData) o;
            list = d.getDataList();
        }
        return list;
    }

    /**
     * A positive type selects the typed, paged query, with page or size below 1 replaced by 1 and
     * 10. For instance, page 0 and size 0 become page 1 and size 10. A type of 0 or less uses the
     * untyped query, which takes no paging.
     */
    private void searchByType(int type, String searchWord, int page, int pageSize, JsonResultCallback callback) {
        VoiceSearchDao dao = new VoiceSearchDao(ClientSDKService.class.getCanonicalName());
        if (isSearchByType(type)) {
            int p = page > 0 ? page : 1;
            int ps = pageSize > 0 ? pageSize : 10;
            dao.getVoiceSearchResultByType(searchWord, String.valueOf(type), p, ps, callback);
        } else {
            dao.getVoiceSearchResult(searchWord, callback);
        }
    }

    private boolean isSearchByType(int type) {
        return type > 0;
    }


    public static final Creator<SearchCommand> CREATOR = new Creator<SearchCommand>() {
        @Override
        public SearchCommand createFromParcel(Parcel source) {
            return new SearchCommand(source);
        }

        @Override
        public SearchCommand[] newArray(int size) {
            return new SearchCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor: type ordinal (-1 for null), keywords,
        // page, count.
        dest.writeInt(this.mSearchType == null ? -1 : this.mSearchType.ordinal());
        dest.writeString(this.mKeywords);
        dest.writeInt(this.mPage);
        dest.writeInt(this.mCount);
    }

    protected SearchCommand(Parcel in) {
        int tmpMSearchType = in.readInt();
        this.mSearchType = tmpMSearchType == -1 ? null : SearchType.values()[tmpMSearchType];
        this.mKeywords = in.readString();
        this.mPage = in.readInt();
        this.mCount = in.readInt();
    }
}
