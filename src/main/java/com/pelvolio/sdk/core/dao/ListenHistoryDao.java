/*
 * Sends listen-history requests for the current user: saving one playback record, fetching the
 * history list and clearing it. Each method first checks Api.getUseType() and returns when it is 0
 * or 1, with no request made and no callback called. Otherwise it sets the callback's fastjson
 * TypeReference so the reply can be parsed into the matching CommonResponse type. It then passes
 * the URL to the inherited addRequest, together with the form parameters when saving. The
 * constructor sets IMMEDIATE priority for these requests.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.pelvolio.sdk.core.model.ListenHistoryData;
import com.pelvolio.sdk.core.model.UploadListenHistoryData;
import com.pelvolio.sdk.core.model.UploadListenHistoryStateBean;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ListenHistoryDao extends BaseDao {
	/**
	 * Keys of the form map sent by requestUploadHistory, one per field of UploadListenHistoryData.
	 */
	private final  String KEY_TYPE       = "type";
	private final  String KEY_RADIOID    = "radioId";
	private final  String KEY_AUDIOID    = "audioId";
	private final  String KEY_PLAYEDTIME = "playedTime";
	private final  String KEY_DURATION   = "duration";
	private final  String KEY_TIMESTAMP  = "timeStamp";

    public ListenHistoryDao(String tag) {
        super(tag);
        setPriority(Priority.IMMEDIATE);
    }

    
    public void requestUploadHistory(UploadListenHistoryData uploadListenHistoryData,
                                     JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> callback){
        // 使用类型 0、1 时不发送网络请求
        if(Api.getUseType() == 0 || Api.getUseType() == 1){
            return;
        }

        Map<String, String> pMap = new HashMap<>();
        pMap.put(KEY_TYPE, uploadListenHistoryData.getmType());
        pMap.put(KEY_RADIOID, uploadListenHistoryData.getmRadioId());
        pMap.put(KEY_AUDIOID, uploadListenHistoryData.getmAudioId());
        // These values become strings by concatenation with an empty string, so a played time of
        // 120 is sent as "120".
        pMap.put(KEY_PLAYEDTIME, uploadListenHistoryData.getmPlayedTime() + "");
        pMap.put(KEY_DURATION, uploadListenHistoryData.getmDuration() + "");
        pMap.put(KEY_TIMESTAMP, uploadListenHistoryData.getmTimeStamp() + "");
        
        // Set before queueing so the callback knows which generic type to parse the reply into.
        callback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {});

        String url = "http://open.radio.example/v2/history/save";
        addRequest(Request.Method.POST, pMap, url, callback);
    }

    public void requestDownloadHistroy(final JsonResultCallback<CommonResponse<ListenHistoryData>> callback) {
        if(Api.getUseType() == 0 || Api.getUseType() == 1){
            return;
        }

        String downloadHsitoryUrl = "http://open.radio.example/v2/history/list";
        String url = StringUtil.format(downloadHsitoryUrl);
        callback.setTypeReference(new TypeReference<CommonResponse<ListenHistoryData>>(){});
        // The one-argument addRequest is used for list and clear, which send no parameters of
        // their own.
        addRequest(url, callback);
    }

    public void requestClearHistroy(JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> callback) {
        if(Api.getUseType() == 0 || Api.getUseType() == 1){
            return;
        }

        String clearHsitoryUrl = "http://open.radio.example/v2/history/clear";
        String url = StringUtil.format(clearHsitoryUrl);
        callback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {});
        addRequest(url, callback);
    }

}
