/*
 * Retrofit declarations for two POST endpoints, both tagged with the open_kaola Domain-Name
 * header. One uploads a JSON list of history entries, and the other reports a single played item
 * through query parameters.
 */
package com.pelvolio.kradio.history.api;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.api.login.model.Success;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * saveHistoryList yields only the parsed body, while postHistoryRecord yields the whole Retrofit
 * Response so that callers can check the HTTP status code as well as the body.
 */
public interface HistoryApi {

    /**
     * 保存本地历史为用户历史
     * {
     *     "kradioHistorys": [
     *         {
     *
     *         }
     *     ]
     * }
     *
     * @param requestBody 历史列表数据
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/savehistorylist")
    Single<BaseResult<SyncHistoryStatus>> saveHistoryList(@Body RequestBody requestBody);

    /**
     * 上报播放历史记录v2
     *
     * @param id        节目/专辑id
     * @param albumOrProgram    类型
     * @param come    播放的来源
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/user/hisrecord")
    Single<Response<BaseResult<Success>>> postHistoryRecord(
            @Query("id") long id, @Query("type") int albumOrProgram, @Query("come") int come);
}
