/*
 * Wraps SearchApi for callers that use callbacks. Each method sends one request and passes
 * BaseResult::getResult as the mapper, so the callback receives the bare list.
 */
package com.pelvolio.kradio.common.http.api.search;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class SearchRequest2 extends BaseRequest {

    SearchApi mSearchApi;

    public SearchRequest2() {
        mSearchApi = obtainRetrofitService(SearchApi.class);
    }

    /**
     * 搜索节目列表
     *
     * @param callback      回调
     */
    public void searchPrograms(String programName, String classify, HttpCallback<List<SearchProgramBean>> callback) {
        // Both arguments are forwarded unchanged, so a null classify drops "classifyid" from the
        // query.
        doHttpDeal(mSearchApi.fetchPrograms(programName, classify), BaseResult::getResult, callback);
    }

    public void loadSearchClassify(HttpCallback<List<SearchClassify>> callback) {
        // The result can be null when the response carries no payload.
        doHttpDeal(mSearchApi.fetchClassifies(), BaseResult::getResult, callback);
    }

}
