/*
 * Fetches the activity list for the configured app id through one ActivityRequest kept per model.
 */
package com.pelvolio.kradio.activity;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.activity.ActivityRequest;
import com.pelvolio.opensdk.api.activity.model.Activity;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class ActivityModel extends BaseModel {

    private ActivityRequest request;

    public ActivityModel() {
        // The request is tagged with this model's toString() value and reused by every load.
        request = (ActivityRequest) new ActivityRequest().setTag(toString());
    }

    public void loadActivities(HttpCallback<BasePageResult<List<Activity>>> callback) {
        // The app id is read on each call, so a changed AppConfig value applies to the next load.
        String appId = AppConfig.getInstance().getAppId();
        request.getInfoList(appId, callback);
    }

    @Override
    public void destroy() {

    }
}
