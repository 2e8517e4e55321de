package com.pelvolio.opensdk.api.search;


import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.search.internal.HotWords;
import com.pelvolio.opensdk.api.search.internal.Word;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.api.search.model.VoiceSearchResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:搜索请求 <br>
 */
public class SearchRequest extends BaseRequest {

    private final SearchService mSearchService;

    {
        // Created once per instance and shared by every request method.
        mSearchService = obtainRetrofitService(SearchService.class);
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
    public void searchBySemantics(String voicesource, int qualityType, String origJson, int field, int tag, String artist, String audioName, String albumName, String category, String keyword, String text, HttpCallback<VoiceSearchResult> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Null becomes an empty string, so every key is always sent. Retrofit's @QueryMap rejects
        // null values.
        putNotNullParams(map, "voicesource", voicesource);
        putNotNullParams(map, "qualitytype", qualityType);
        putNotNullParams(map, "orig_json", origJson);
        Word word = new Word();
        word.setField(field);
        word.setTag(tag);
        word.setArtist(artist);
        word.setAudioName(audioName);
        word.setAlbumName(albumName);
        word.setCategory(category);
        word.setKeyword(keyword);
        word.setText(text);
        // All Word fields travel as one JSON string under the "word" key. It goes into the query
        // map as plain JSON, and the query map percent-encodes it.
        putNotNullParams(map, "word", mGsonLazy.get().toJson(word));
        doHttpDeal(mSearchService.searchBySemantics(map), callback);
    }

    /**
     * 语义搜索 ----目前这种方式已经不用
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
     * @param lat         纬度
     * @param lng         经度
     * @param address     地址
     * @param callback    请求回调
     */
    public void searchBySemantics(String voicesource, int qualityType, String origJson, int field, int tag, String artist, String audioName, String albumName, String category, String keyword, String text, String lat, String lng, String address, HttpCallback<VoiceSearchResult> callback) {
        // lat, lng and address are dropped, so this sends the same request as the shorter
        // overload.
        searchBySemantics(voicesource, qualityType, origJson, field, tag, artist, audioName, albumName, category, keyword, text, callback);
    }


    private void putNotNullParams(Map<String, Object> map, String key, Object value) {
        map.put(key, value == null ? "" : value);
    }

    /**
     * 全搜索：非语音助手进行搜索的接口
     *
     * @param q        搜索关键字
     * @param callback 请求回调
     */
    public void searchAll(String q, HttpCallback<List<SearchProgramBean>> callback) {
        // BaseResult::getResult unwraps the envelope, so the callback receives only the inner
        // list.
        doHttpDeal(mSearchService.searchAll(q), BaseResult::getResult, callback);
    }

    /**
     * @param q        搜索的关键字
     * @param type     搜索的类型 搜索类型
     * @param pageNum  当前页数
     * @param pageSize 分页长度
     * @param callback 请求回调
     */
    public void searchByType(String q, int type, int pageNum, int pageSize, HttpCallback<BasePageResult<List<SearchProgramBean>>> callback) {
        doHttpDeal(mSearchService.searchByType(q, getType(type), pageNum, pageSize), BaseResult::getResult, callback);
    }

    /**
     * 搜索联想词接口
     *
     * @param word     搜索的关键字
     * @param callback 请求回调
     */
    public void getSuggestedWords(String word, HttpCallback<List<String>> callback) {
        doHttpDeal(mSearchService.getSuggestedWords(word), BaseResult::getResult, callback);
    }

    /**
     * 获取热词接口
     *
     * @param callback 请求回调
     */
    public void getHotWords(HttpCallback<List<String>> callback) {
        // The server wraps hot words in HotWords, and only its data list reaches the callback.
        doHttpDeal(mSearchService
                .getHotWords(), result -> result.getResult().getDataList(), callback);
    }

    /**
     * Maps the caller's type code to the "rtype" string, e.g. 3 -> "10000", 1 -> "30000", 0 ->
     * "20000", 11 -> "50000", 100 -> "70000". Any other code, such as 2, yields "" with no error.
     */
    private String getType(int type) {
        String resType = "";
        switch (type) {
            case 3:
                //专辑
                resType = "10000";
                break;
            case 1:
                //节目
                resType = "30000";
                break;
            case 11:
                //直播电台
                resType = "50000";
                break;
            case 100:
                resType = "70000";
                break;
            case 0:
                //电台
                resType = "20000";
                break;
        }
        return resType;
    }
}
