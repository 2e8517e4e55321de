/*
 * Client-facing calls for the user's listening history. Each method picks a Retrofit Single,
 * either from HistoryService or from HistorySupport, which merges in device and local history. It
 * then hands that Single to the inherited doHttpDeal together with a lambda that turns the
 * BaseResult into what the caller receives through the HttpCallback. List calls unwrap the page's
 * data list, which may be null. Save and clear return true only when the server's
 * SyncHistoryStatus equals STATUS_SUCCESS.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryRequest extends BaseRequest {
    /**
     * 网络请求的服务端返回码
     */
    private static final int STATUS_FAIL = 0;
    /**
     * Only this value is compared in the save and clear lambdas; any other status, including 0,
     * gives false.
     */
    private static final int STATUS_SUCCESS = 1;

    private final HistoryService mHistoryService;
    private HistorySupport mHistorySupport;

    /**
     * Creates the Retrofit service through the base class and a HistorySupport, whose constructor
     * registers its preference store.
     */
    public HistoryRequest() {
        mHistoryService = obtainRetrofitService(HistoryService.class);
        mHistorySupport = new HistorySupport();
    }

    /**
     * 获取历史收听列表
     *
     * @param cb 回调，返回值{@link List< ListeningHistory >}
     */
    public void getHistoryList(HttpCallback<List<ListeningHistory>> cb) {
        // This overload always takes the merged path, so it also triggers the device-history
        // request and the local database query.
        doHttpDeal(mHistorySupport.getHistoryList(mHistoryService), result -> {
            BasePageResult<List<ListeningHistory>> pageResult = result.getResult();
            return pageResult != null ? pageResult.getDataList() : null;
        }, cb);
    }

    /**
     * 获取历史收听列表
     *
     * @param cb 回调，返回值{@link List< ListeningHistory >}
     * @param needMerge 是否需要进行合并历史记录
     */
    public void getHistoryList(boolean needMerge, HttpCallback<List<ListeningHistory>> cb) {

        // When needMerge is false, the device and local history are skipped and the caller gets
        // only the server list.
        doHttpDeal(needMerge ? mHistorySupport.getHistoryList(mHistoryService) : mHistoryService.getHistoryList(), result -> {
            BasePageResult<List<ListeningHistory>> pageResult = result.getResult();
            return pageResult != null ? pageResult.getDataList() : null;
        }, cb);
    }

    /**
     * 保存收听记录
     * @param type 类型
     * @param radioId 专辑/电台id
     * @param audioId 音频id
     * @param playedTime 已播放时间
     * @param startTime 作为duration上报
     * @param timeStamp 此上报操作的生成时间戳
     * @param cb 回调，返回值{@link boolean}
     */
    public void saveListeningHistory(String type, long radioId, long audioId, long playedTime,
                                     long startTime, long timeStamp, HttpCallback<Boolean> cb) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("radioId", radioId);
        params.put("audioId", audioId);
        params.put("playedTime", playedTime);
        // The startTime argument is sent under the "duration" key, not as a start time.
        params.put("duration", startTime);
        params.put("timeStamp", timeStamp);

        doHttpDeal(mHistoryService.saveListeningHistory(params), result -> {
            SyncHistoryStatus status = result.getResult();
            // A null result or any status other than 1 yields false instead of an error.
            return status != null && STATUS_SUCCESS == status.getStatus();
        }, cb);
    }

    /**
     * 清空收听记录
     * @param cb 回调，返回值{@link boolean}
     */
    public void clearListeningHistory(HttpCallback<Boolean> cb) {
        doHttpDeal(mHistorySupport.clearListeningHistory(mHistoryService), result -> {
            SyncHistoryStatus status = result.getResult();
            return status != null && STATUS_SUCCESS == status.getStatus();
        }, cb);
    }
}
