/*
 * Runs voice-driven searches: a plain keyword search, a typed and paged keyword search, and a
 * semantic search that packs structured fields into a JSON query. The two keyword searches branch
 * on Api.getUseType(). For 0 or 1 they send an encoded parameter map to
 * XDaoImpl.handleNetDataNoCache with a fixed id. Otherwise they format a GET URL and queue it
 * through addRequest after setting the callback's TypeReference. The semantic search ignores the
 * use type, checks its inputs, signs with an MD5 of the app key and device id, and always goes
 * through addRequest; its shorter overload fixes appSource.
 */
package com.pelvolio.sdk.core.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request.Priority;
import com.pelvolio.sdk.core.model.SearchSemanticsData;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.model.VoiceSearchListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音交互搜索接口
 */
public class VoiceSearchDao extends BaseDao {


    public VoiceSearchDao(String tag) {
        super(tag);
        setPriority(Priority.IMMEDIATE);
    }

    /**
     * 根据关键词语音搜索所有的结果
     *
     * @param messageId    关键词
     * @param callback      回调
     */
    public void getVoiceSearchResult(String messageId, final JsonResultCallback<CommonListResponse<VoiceSearchData>> callback) {

        // 使用类型 0、1 时交给 XDaoImpl 处理
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            String encodedSearchWords = Uri.encode(messageId);
            // Null or empty keywords encode to null or an empty string and are reported as
            // onError(0) without a request.
            if (!TextUtils.isEmpty(encodedSearchWords)) {
                Map<String, String> pMap = new HashMap<>();
                pMap.put("q", encodedSearchWords);
                XDaoImpl.getInstance().handleNetDataNoCache(callback, pMap, 5937);
            } else {
                callback.onError(0);
            }
            // Returning keeps the XDaoImpl branch from also building the GET request below.
            return;
        }

        String voiceSearchAllApi = "http://open.radio.example/v2/resource/searchall?q=%s";
        // The keyword is percent-encoded before substitution, e.g. "news today" becomes
        // q=news%20today.
        String url = StringUtil.format(voiceSearchAllApi, Uri.encode(messageId));
        callback.setTypeReference(new TypeReference<CommonListResponse<VoiceSearchData>>() {});
        addRequest(url, callback);

    }

    /**
     * 根据关键词和type类型语音搜索所有的结果
     *
     * @param messageId     关键词
     * @param type          搜索的类型
     * @param pageNum       当前页码
     * @param pageSize      页面大小
     * @param callback      回调
     */
    public void getVoiceSearchResultByType(String messageId, String type, int pageNum, int pageSize, final JsonResultCallback<CommonResponse<VoiceSearchListData>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            String encodedSearchWords = Uri.encode(messageId);
            if (!TextUtils.isEmpty(encodedSearchWords)) {
                Map<String, String> pMap = new HashMap<>();
                pMap.put("q", encodedSearchWords);
                // The map key is type, while the GET URL below carries the same value as rtype;
                // page number and size go as decimal strings.
                pMap.put("type", type);
                pMap.put("pagenum", String.valueOf(pageNum));
                pMap.put("pagesize", String.valueOf(pageSize));
                XDaoImpl.getInstance().handleNetDataNoCache(callback, pMap, 5938);
            } else {
                // Same empty-keyword rule as the plain search: error 0 and no request.
                callback.onError(0);
            }
            return;
        }

        String voiceSearchByTypeApi = "http://open.radio.example/v2/resource/searchtype?q=%s&rtype=%s&pagenum=%d&pagesize=%d";
        // Four values fill the pattern in order: the encoded keyword, the type as given, then
        // pageNum and pageSize in the two %d slots, e.g. page 2 of size 20 gives
        // pagenum=2&pagesize=20.
        String url = StringUtil.format(voiceSearchByTypeApi, Uri.encode(messageId), type, pageNum, pageSize);
        callback.setTypeReference(new TypeReference<CommonResponse<VoiceSearchListData>>() {});
        addRequest(url, callback);

    }

    /**
     * /v2/resource/voice/searchall 接口 语义搜索所有的结果
     *
     * @param voiceSource     语音来源
     * @param appSource       音箱应用名
     * @param qualityType     质量
     * @param field           领域
     * @param tag             标签
     * @param artist          歌手
     * @param audioName       歌曲
     * @param albumName       专辑
     * @param category        大类
     * @param keyWords        关键词
     * @param tagLevel        文本(text字段)
     * @param callback        回调
     *
     */
    public void searchSemantics(String voiceSource, String appSource, int qualityType, int field, int tag, String artist, String audioName, String albumName, String category, String keyWords, String tagLevel, final JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {

        String appId = KlSdkVehicle.getInstance().getAppId();
        String deviceId = KlSdkVehicle.getInstance().getUdid();
        String appKey = KlSdkVehicle.getInstance().getAppKey();
        // The signature is the MD5 of the app key followed by the device id; it is computed before
        // any input check and sent in the URL with both ids.
        String sign = MD5.getMD5Str(appKey + deviceId);
        // field 为 1 时歌手和歌曲不能都为空
        if (field == 1 && TextUtils.isEmpty(artist) && TextUtils.isEmpty(audioName)) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }

        // Null optional fields become empty strings, so JSON.toJSONString writes "" for them
        // instead of null in the query.
        if (artist == null) {
            artist = "";
        }

        if (audioName == null) {
            audioName = "";
        }

        if (albumName == null) {
            albumName = "";
        }

        if (category == null) {
            category = "";
        }

        // Keywords are required whatever the field; null or empty ends with error 40000 before any
        // request.
        if (TextUtils.isEmpty(keyWords)) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }

        //语义搜素
        if (tagLevel == null) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }

        // Builds the q JSON by hand. Each string goes through JSON.toJSONString so it is quoted
        // and escaped, while field and tag are written as bare numbers. For example, category
        // "pop", field 1 and tag 0 give "category":"pop",...,"field":1,"tag":0. The string ends
        // with a newline.
        String userLevelParams = String.format("{\"category\":%s,\"albumName\":%s,\"artist\":%s,\"audioName\":%s,\"field\":%d,\"tag\":%d,\"text\":%s,\"keyword\":%s}\n", JSON.toJSONString(category), JSON.toJSONString(albumName), JSON.toJSONString(artist), JSON.toJSONString(audioName), field, tag, JSON.toJSONString(tagLevel), JSON.toJSONString(keyWords));

        String baseUrl = "http://open.radio.example/v2/resource/voice/searchall?deviceid=%s&sign=%s&appid=%s&voicesource=%s&appsource=%s&qualitytype=%s&q=%s";
        // The whole JSON text, trailing newline included, is percent-encoded into q; the other
        // values are substituted as given.
        String url = StringUtil.format(baseUrl, deviceId, sign, appId, voiceSource, appSource, qualityType, Uri.encode(userLevelParams));
        // Reached only after every check passed, so the TypeReference is set just for requests
        // that are actually queued.
        callback.setTypeReference(new TypeReference<CommonResponse<SearchSemanticsData>>() {});
        addRequest(url, callback);
    }

    /**
     * /v2/resource/voice/searchall 接口 语义搜索所有的结果
     *
     * @param voiceSource     语音来源
     * @param qualityType     质量
     * @param field           领域
     * @param tag             标签
     * @param artist          歌手
     * @param audioName       歌曲
     * @param albumName       专辑
     * @param category        大类
     * @param keyWords        关键词
     * @param tagLevel        文本(text字段)
     * @param callback        回调
     *
     */
    public void searchSemantics(String voiceSource, int qualityType, int field, int tag, String artist, String audioName, String albumName, String category, String keyWords, String tagLevel, final JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {
        // This overload always passes "1" as appSource and forwards every other argument
        // unchanged.
        String appSource = "1";
        searchSemantics(voiceSource, appSource, qualityType, field, tag, artist, audioName, albumName, category, keyWords, tagLevel, callback);
    }
}
