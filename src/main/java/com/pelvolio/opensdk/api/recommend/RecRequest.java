/*
 * Fetches scene radio lists. The constructor registers the MINUS_FEED_BACK base URL and builds
 * RecApiService, and getSceneRadioList then merges fixed and caller parameters into one query map.
 */
package com.pelvolio.opensdk.api.recommend;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.recommend.model.BaseSceneListData;
import com.pelvolio.opensdk.api.recommend.model.SceneDataList;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecRequest extends BaseRequest {
    private RecApiService mRecApiService;

    public RecRequest() {
        mUrlManager.putDomain("MINUS_FEED_BACK", "http://rec.audio-platform.example/");
        mRecApiService = obtainRetrofitService(RecApiService.class);
    }

    public void getSceneRadioList(String code, String size, String deviceId, Map<String, String> paramsMap, HttpCallback<BaseSceneListData<List<SceneDataList>>> httpCallback) {
        HashMap<String,String> params =new HashMap<>();
        params.put("code", code);
        params.put("size", size);
        // appId comes from the lazily provided profile and openId from the current access token,
        // so both must be available when this runs.
        params.put("appId", mProfileLazy.get().getAppId());
        params.put("deviceId", deviceId);
        params.put("openId", AccessTokenManager.getInstance().getKaolaAccessToken().getOpenId());
        // Merged last, so a caller key such as size overrides the fixed value; a null map throws
        // NullPointerException.
        params.putAll(paramsMap);
        doHttpDeal(mRecApiService.getSceneRadioList(params),httpCallback);
    }


}
