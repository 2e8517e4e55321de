/*
 * Fetches the activity list for an app id from the /v2/activity/infoList endpoint. The async path
 * passes an RxJava Single to the inherited doHttpDeal with a callback. The sync path passes a
 * Retrofit Call to doHttpDealSync. Both paths unwrap the BaseResult envelope down to its page
 * result.
 */
package com.pelvolio.opensdk.api.activity;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.activity.model.Activity;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;

/**
 * <p>描述：活动数据请求</p>
 */
public class ActivityRequest extends BaseRequest {

    private final ActivityService mService = obtainRetrofitService(ActivityService.class);

    private BasePageResult<List<Activity>> getInfoListSync(String appId) {
        Call<BaseResult<BasePageResult<List<Activity>>>> call =
                mService.getInfoListSync(appId);
        BaseResult<BasePageResult<List<Activity>>> result = doHttpDealSync(call);
        // When doHttpDealSync returns null, null is passed back instead of being dereferenced.
        return result != null ? result.getResult() : null;
    }

    public void getInfoList(String appId,
                            HttpCallback<BasePageResult<List<Activity>>> callback) {
        Single<BaseResult<BasePageResult<List<Activity>>>> observable =
                mService.getInfoList(appId);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }
}
