/*
 * Fetches search suggestions and full keyword search results. Each method picks its path from
 * Api.getUseType(). For 0 or 1 it URL-encodes the words, puts them in a parameter map and hands it
 * with a fixed numeric id to XDaoImpl.handleNetDataNoCache, or reports error 0 if the encoded
 * words are empty. For other types it builds a GET URL with the encoded words, sets the callback's
 * TypeReference and calls the inherited addRequest.
 */
package com.pelvolio.sdk.core.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request.Priority;
import com.pelvolio.sdk.core.model.SearchResultBean;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 搜索Dao
 */
public class SearchDao extends BaseDao {

    /**
     * Pieces used by formKeywordsSearchValidParameter to append q=<words> to the search URL.
     */
    private static final String EQUAL_MARK = "=";
    private static final String KEY_SEARCH_WORDS = "q";

    public SearchDao(String tag) {
        super(tag);
        setPriority(Priority.IMMEDIATE);
    }


    /**
     * 获取下拉提示信息（热词推荐）
     *
     * @param words       查询字符串
     * @param messageSize 请求提示条数
     * @param callback    必要，网络数据请求接口，不可为空
     */
    public void getSuggestion(String words, int messageSize,
                              final JsonResultCallback<CommonListResponse<String>> callback) {
        // 使用类型 0、1 时交给 XDaoImpl 处理
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            String encodedSearchWords = Uri.encode(words);
            // Uri.encode gives null for null input and an empty string for empty input, so both
            // end in onError(0) with no request.
            if (!TextUtils.isEmpty(encodedSearchWords)) {
                Map<String, String> params = new HashMap<>();
                params.put("word", encodedSearchWords);
                // The limit goes as a decimal string, e.g. messageSize 10 gives limit=10.
                params.put("limit", String.valueOf(messageSize));
                XDaoImpl.getInstance().handleNetDataNoCache(callback, params, 5933);
            } else {
                callback.onError(0);
            }
        } else {
            // Words are percent-encoded before substitution, e.g. "rock music" with a limit of 10
            // gives word=rock%20music&limit=10.
            String url = String.format("http://open.radio.example/v2/resource/suggestionword?word=%s&limit=%s",
                    Uri.encode(words), messageSize);
            callback.setTypeReference(new TypeReference<CommonListResponse<String>>() {});
            addRequest(url, callback);
        }
    }

    /**
     * 根据关键词搜索所有的结果
     * @param messageId    搜索关键词
     * @param callback      回调
     */
    public void getKeywordsSearchAllResult(String messageId,
                                           final JsonResultCallback<CommonListResponse<SearchResultBean>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            String encodedSearchWords = Uri.encode(messageId);
            if (!TextUtils.isEmpty(encodedSearchWords)) {
                Map<String, String> params = new HashMap<>();
                // The full search uses key q here, while the suggestion call uses word.
                params.put(KEY_SEARCH_WORDS, encodedSearchWords);
                XDaoImpl.getInstance().handleNetDataNoCache(callback, params, 5934);
            } else {
                callback.onError(0);
            }
        } else {
            // The base URL passed in already ends with the query separator, so only q=<encoded
            // words> is appended.
            String url = formKeywordsSearchValidParameter("http://open.radio.example/v2/resource/searchall?", messageId);
            callback.setTypeReference(new TypeReference<CommonListResponse<SearchResultBean>>() {});
            addRequest(url, callback);
        }
    }

    /**
     * Appends q and the encoded messageId to baseUrl without adding a separator; for "jazz" the
     * result is baseUrl followed by q=jazz.
     */
    private String formKeywordsSearchValidParameter(String baseUrl, String messageId) {
        StringBuilder sb = new StringBuilder(); // 动态构造URL
        String encodedSearchWords = Uri.encode(messageId);
        sb.append(baseUrl)
                .append(KEY_SEARCH_WORDS)
                .append(EQUAL_MARK)
                .append(encodedSearchWords);
        return sb.toString();
    }
}
