/*
 * Fetches live-broadcast details. The constructor binds a LiveRequest to the caller's lifecycle,
 * and requestLiveInfo forwards an id to it, with results delivered through the supplied callback.
 */
package com.pelvolio.kradio.live.mvp;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.live.LiveRequest;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class LiveModel extends BaseModel {

    private LiveRequest liveRequest;

    LiveModel(LifecycleTransformer lifeEvent) {
        liveRequest = (LiveRequest) new LiveRequest().bindLifecycle(lifeEvent);
    }

    /**
     * Returns nothing; success or failure reaches httpCallback.
     */
    void requestLiveInfo(String id, HttpCallback<LiveInfoDetail> httpCallback) {
        liveRequest.getLiveInfo(id, httpCallback);
    }

    @Override
    public void destroy() {

    }
}
