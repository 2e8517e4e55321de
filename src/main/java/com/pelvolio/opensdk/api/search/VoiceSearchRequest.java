package com.pelvolio.opensdk.api.search;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.search.model.VoiceSearchResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * Function:语义搜索请求 <br>
 * <p>
 * 已经更改命名为{@link SearchRequest} 类详情见 {@link SearchRequest#searchBySemantics(String, int, String, int, int, String, String, String, String, String, String, HttpCallback)}
 */
@Deprecated
public class VoiceSearchRequest extends BaseRequest {

    private final SearchRequest mSearchRequest;

    {
        // Each instance owns a separate SearchRequest, and every call is forwarded to it
        // unchanged.
        mSearchRequest = new SearchRequest();
    }

    /**
     * 语义搜索 语音助手是搜索入口.
     *
     * @param voicesource 语音的原始信息
     * @param qualityType 语音的质量
     * @param origJson    语音的原始json
     * @param field       参数含义 详情见{@link Word#setField(int)}
     * @param tag         detail{@link Word#setTag(int)}
     * @param artist      主播名称
     * @param audioName   节目名称
     * @param albumName   专辑名称
     * @param category    电台名称
     * @param keyword     关键字
     * @param text        语音识别文本结果
     * @param callback    请求回调
     */
    @Deprecated
    public void searchBySemantics(String voicesource, int qualityType, String origJson, int field, int tag, String artist, String audioName, String albumName, String category, String keyword, String text, HttpCallback<VoiceSearchResult> callback) {
        // Arguments are passed in the same order, so the request matches a direct SearchRequest
        // call.
        mSearchRequest.searchBySemantics(voicesource,
                qualityType,
                origJson,
                field,
                tag,
                artist,
                audioName,
                albumName,
                category,
                keyword,
                text,callback);
    }

    /**
     * 语义搜索 ----目前这种方式已经不用
     *
     * @param voicesource 语音的原始信息
     * @param qualityType 语音的质量
     * @param origJson    语音的原始json
     * @param field       参数含义
     * @param artist      主播名称
     * @param audioName   节目名称
     * @param albumName   专辑名称
     * @param category    电台名称
     * @param keyword     关键字
     * @param text        语音识别文本结果
     */
    @Deprecated
    public void searchBySemantics(String voicesource, int qualityType, String origJson, int field, int tag, String artist, String audioName, String albumName, String category, String keyword, String text, String lat, String lng, String address, HttpCallback<VoiceSearchResult> callback) {
        // lat, lng and address are ignored. This goes through the twelve-argument overload above,
        // which delegates to SearchRequest.
        searchBySemantics(voicesource, qualityType, origJson, field, tag, artist, audioName, albumName, category, keyword, text, callback);
    }

}
