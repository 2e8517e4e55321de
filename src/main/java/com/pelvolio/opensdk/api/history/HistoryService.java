/*
 * Retrofit interface for the listening-history endpoints. Each method returns an RxJava Single
 * that emits the parsed BaseResult, and every method sends the same Domain-Name header. The save
 * call is a POST, yet its parameters travel as URL query entries built from the map through
 * @QueryMap.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation. HistoryRequest obtains it through obtainRetrofitService
 * and passes it into HistorySupport's methods.
 */
public interface HistoryService {

    /**
     * 获取历史收听列表
     * @return 返回值{@link ListeningHistory}
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/history/list")
    Single<BaseResult<BasePageResult<List<ListeningHistory>>>> getHistoryList();

    /**
     * 获取设备端历史收听列表，仅调用一次
     * @return 返回值{@link ListeningHistory}
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/kradio/user/history/consume#switch_ignore")
    Single<BaseResult<BasePageResult<List<ListeningHistory>>>> getDeviceHistoryListOnce();

    /**
     * 保存收听记录
     * @param map 参数map: type、radioId、audioId、playedTime、duration、timeStamp
     * @return 返回值{@link SyncHistoryStatus}
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/history/save")
    Single<BaseResult<SyncHistoryStatus>> saveListeningHistory(
            @QueryMap Map<String, Object> map
    );

    /**
     * 清空收听记录
     * @return 返回值{@link SyncHistoryStatus}
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/history/clear")
    Single<BaseResult<SyncHistoryStatus>> clearListeningHistory();

}
