/*
 * Fetches a radio's program list for one date and turns it into playable items. fetchPrograms
 * binds the request to the lifecycle transformer this model was built with and picks the tomorrow
 * endpoint or the dated endpoint. It then adapts the SDK's ProgramDetails callback into a PlayItem
 * list callback. An empty result becomes an error, so a caller's onSuccess is never reached from
 * an empty response.
 */
package com.pelvolio.kradio.player.ui.mvp;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.broadcast.BroadcastRequest;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class BroadcastProgramListModel extends BaseModel {

    /**
     * Applied to every request this model makes, so requests follow the lifecycle chosen by the
     * presenter that built the model.
     */
    private final LifecycleTransformer lifecycle;

    BroadcastProgramListModel(LifecycleTransformer lifecycle) {
        this.lifecycle = lifecycle;
    }

    void fetchPrograms(long radioId, String date, final HttpCallback<ArrayList<PlayItem>> callback) {
        BroadcastRequest broadcastRequest = new BroadcastRequest();
        // bindLifecycle returns the request to use, so its result replaces the local variable
        // before any call is made.
        broadcastRequest = (BroadcastRequest) broadcastRequest.bindLifecycle(lifecycle);
        HttpCallback<List<ProgramDetails>> listCallback = new HttpCallback<List<ProgramDetails>>() {
            @Override
            public void onSuccess(List<ProgramDetails> programDetails) {
                // With no caller callback, the response is dropped in both branches.
                if (callback == null) {
                    return;
                }
                // A null or empty list becomes an ApiException with code -1 and an empty-data
                // message, delivered through onError instead of onSuccess.
                if (CollectionUtils.isEmpty(programDetails)) {
                    callback.onError(new ApiException(-1, "数据为空"));
                    return;
                }
                ArrayList<PlayItem> playItems = PlayListUtils
                    .programDetailsToPlayItem(programDetails, "");
                callback.onSuccess(playItems);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        // 日期为空时请求明日节目单
        if (TextUtils.isEmpty(date)) {
            broadcastRequest
                .getBroadcastTomorrowProgramList(radioId, date, listCallback);
        } else {
            broadcastRequest.getBroadcastProgramList(radioId, date, listCallback);
        }
    }

    @Override
    public void destroy() {

    }
}
