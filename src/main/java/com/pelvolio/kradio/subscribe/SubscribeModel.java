/*
 * Wraps SubscribeHelper for the presentation layer, routing subscribe, unsubscribe, is-subscribed
 * and paged-list requests to the manager chosen by manageType, which is 1 by default and whatever
 * setManageType last stored. Each request keeps its returned ComponentSession in a field so
 * release can cancel the latest one of each kind; a new request of the same kind replaces the
 * stored session without cancelling the earlier one. Change listeners are always registered with
 * manager 1, whatever manageType is.
 */
package com.pelvolio.kradio.subscribe;

import android.util.Log;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.helper.SubscribeChangeListenerComponent;
import com.pelvolio.kradio.common.helper.SubscribeHelper;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public class SubscribeModel extends BaseModel {

    private ComponentSession subscribeTask;
    private ComponentSession isSubscribedTask;
    private ComponentSession pageTask;
    private ComponentSession unsubscribeTask;
    private int manageType = 1;

    @Override
    public void release() {
        SubscribeHelper.cancelAll(subscribeTask, isSubscribedTask, pageTask, unsubscribeTask);
    }

    public void loadSubscribePage(int type, int page, int maxResults,
                                  HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // With no callback nothing is sent and pageTask keeps its previous session.
        if (callback == null) return;
        pageTask = SubscribeHelper.getPageSubscribes(manageType, type, page, maxResults, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The helper's raw callback delivers Object; it is cast to the page result before
                // reaching the caller, so a payload that is not a BasePageResult throws
                // ClassCastException here.
                onPageSuccess((BasePageResult<List<SubscribeInfo>>) data);
            }

            public void onPageSuccess(BasePageResult<List<SubscribeInfo>> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException t) {
                callback.onError(t);
            }
        });
    }

    public void subscribe(ContentInfo mediaInfo, SubscribeCallback callback) {
        Log.i("subscribe","subscribe: "+mediaInfo.getCreatedAt()+":"+mediaInfo.getName());
        subscribeTask = SubscribeHelper.subscribe(manageType, mediaInfo, callback);
    }

    public void unsubscribe(ContentInfo subscribeInfo, SubscribeCallback callback) {
        Log.i("subscribe","subscribe: "+subscribeInfo.getCreatedAt());
        unsubscribeTask = SubscribeHelper.unsubscribe(manageType, subscribeInfo, callback);
    }

    public void isSubscribed(String albumId, SubscribeCallback callback) {
        isSubscribedTask = SubscribeHelper.isSubscribed(manageType, albumId, callback);
    }

    public void addSubscribeChangeListener(SubscribeChangeListenerComponent subscribeChangeListener){
        Log.i("subscribe","addSubscribeChangeListener: ");
        SubscribeHelper.addSubscribeChangeListener(1,subscribeChangeListener);
    }

    public void removeSubscribeChangeListener(SubscribeChangeListenerComponent subscribeChangeListener){
        SubscribeHelper.removeSubscribeChangeListener(1,subscribeChangeListener);
    }

    public void setManageType(int type){
        // Only type 2 is logged as QQ and every other value gets the other label, but the value is
        // stored exactly as given.
        Log.i("subscribe","changeSubscribeManager: 订阅管理器切换到"+(type == 2 ? "QQ" : "Pelvolio"));
        manageType = type;
    }
}
