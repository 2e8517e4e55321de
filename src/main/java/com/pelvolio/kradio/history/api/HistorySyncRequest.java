/*
 * Wraps the HistoryApi calls and turns each reply into a Boolean for an HttpCallback by passing
 * the Retrofit Single and a mapping function to doHttpDeal. saveHistories serializes the items
 * with Gson and succeeds only when the result status is 1. reportHistory succeeds only on HTTP 200
 * with a result code of "0".
 */
package com.pelvolio.kradio.history.api;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HistorySyncRequest extends BaseRequest {

    private final HistoryApi api;

    public HistorySyncRequest() {
        api = obtainRetrofitService(HistoryApi.class);
    }

    /**
     * 保存本地历史为用户历史
     * @param historyItems
     * @param callback
     */
    public void saveHistories(List<SaveHistoryItem> historyItems, HttpCallback<Boolean> callback) {
        HashMap<String, Object> requestMap = new HashMap<>();

        // Gson writes this map as {"kradioHistorys":[...]}, with each item's SerializedName keys,
        // which is the body shape documented on saveHistoryList.
        requestMap.put("kradioHistorys", historyItems);
        String json = new Gson().toJson(requestMap);
        Log.i("kradio.his", "saveHistories: json=" + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        doHttpDeal(api.saveHistoryList(requestBody),
            baseResult -> {
                SyncHistoryStatus syncHistoryStatus = baseResult.getResult();
                return syncHistoryStatus != null && 1 == syncHistoryStatus.getStatus();
            },
            callback);
    }

    public void reportHistory(long id, int albumOrProgram, int playType, HttpCallback<Boolean> callback) {
        doHttpDeal(api.postHistoryRecord(id, albumOrProgram, playType),
                baseResultResponse -> {
                    // code() is the HTTP status; a non-200 status, a null body or a null result
                    // all map to false rather than to an error.
                    int code = baseResultResponse.code();
                    if (code == 200) {
                        BaseResult<Success> body = baseResultResponse.body();
                        Success success = body != null ? body.getResult() : null;
                        return success != null && "0".equals(success.getCode());
                    }
                    return false;
                },
                callback);
    }
}
