/*
 * Posts a set of scenes to the scene endpoint and passes the resulting SceneInfo to the callback.
 * The scenes and optional extra info are packed into a SceneParam, serialized to JSON, and sent
 * through doHttpDeal.
 */
package com.pelvolio.opensdk.api.scene;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SceneRequest extends BaseRequest {

    private SceneService mService;

    public SceneRequest() {
        mService = obtainRetrofitService(SceneService.class);
    }

    public void getSceneInfo(HttpCallback<SceneInfo> callback, Scene... requestScenes) {
        // Same as the full overload, with extInfo left null.
        getSceneInfo(callback, null, requestScenes);
    }

    public void getSceneInfo(HttpCallback<SceneInfo> callback, Map<String, String> extInfo, Scene... requestScenes) {

        // With no scenes the request is not sent; the callback, if present, gets an ApiException
        // instead.
        if (requestScenes == null || requestScenes.length <= 0) {
            if (callback != null) {
                callback.onError(new ApiException("参数scenes为空."));
            }
            return;
        }

        SceneParam param = new SceneParam();

        for (int i = 0; i < requestScenes.length; ++i) {
           // A null entry in the array throws a NullPointerException here, because addScene calls
           // methods on it.
           param.addScene(requestScenes[i]);
        }

        param.setExtInfo(extInfo);

        String text = mGsonLazy.get().toJson(param);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), text);

        Single<BaseResult<SceneInfo>> t = mService.getSceneInfo(body);
        doHttpDeal(t, data -> data.getResult(), callback);
    }
}
