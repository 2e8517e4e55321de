/*
 * Turns a numeric scene type into an SDK Scene, requests that scene's info, and converts the reply
 * into the app's own SceneInfo. Errors from the request, a null reply, or a reply with a code
 * other than 10000 all reach the caller through onError. Content type and music type are remapped
 * to app resource type numbers.
 */
package com.pelvolio.launcher.scene.sdk;

import android.util.Log;

import com.pelvolio.opensdk.api.scene.AccScene;
import com.pelvolio.opensdk.api.scene.Scene;
import com.pelvolio.opensdk.api.scene.SceneRequest;
import com.pelvolio.opensdk.api.scene.SpeedScene;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

public class SceneInfoFetcher {

    /**
     * The callback may be null; in that case every outcome is dropped. An unknown sceneType fails
     * at once without making a request.
     */
    public void fetchSceneInfo(int sceneType, final HttpCallback<SceneInfo> callback) {
        Scene scene = createScene(sceneType);
        if (scene == null) {
            if (callback != null) {
                callback.onError(new ApiException("scene为null."));
            }
            return;
        }

        SceneRequest request = new SceneRequest();
        request.getSceneInfo(new HttpCallback<com.pelvolio.opensdk.api.scene.SceneInfo>() {
            @Override
            public void onSuccess(com.pelvolio.opensdk.api.scene.SceneInfo sceneInfo) {
                if (callback != null) {
                    if (sceneInfo != null) {
                        Log.i("kradio.scene", "getSceneInfo.onSuccess: sceneInfo=" + sceneInfo);
                        // Only code 10000 is converted. Any other code is routed through this
                        // anonymous callback's own onError, which forwards it to the caller.
                        if (sceneInfo.getCode() == 10000) {
                            SceneInfo ret = toSceneInfo(sceneInfo);
                            callback.onSuccess(ret);
                        } else {
                            onError(new ApiException("SceneInfo无效.[SceneInfo.Code=10001]."));
                        }
                    } else {
                        onError(new ApiException("SceneInfo为空."));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }, scene);
    }

    private SceneInfo toSceneInfo(com.pelvolio.opensdk.api.scene.SceneInfo sceneInfo) {
        SceneInfo ret = new SceneInfo();
        ret.code = sceneInfo.getCode();
        ret.iconUrl = sceneInfo.getIcon();
        ret.tts = sceneInfo.getMessage();
        ret.resTitle = sceneInfo.getContentName();
        // For content type 5, resId comes from getQqOldId and resType is 1003 when getQqMusicType
        // is 1, otherwise 1004. All other types use getContentId and mapContentType.
        int contentType = sceneInfo.getContentType();
        if (contentType == 5) { // qq音乐
            ret.resId = sceneInfo.getQqOldId();
            ret.resType = sceneInfo.getQqMusicType() == 1 ? 1003 : 1004;
        } else {
            ret.resId = sceneInfo.getContentId();
            ret.resType = mapContentType(contentType);
        }
        return ret;
    }

    /**
     * Maps 1 to 0, 2 to 11 and 3 to 5. Any other value, for example 4, becomes 3.
     */
    private int mapContentType(int contentType) {
        int ret;
        switch (contentType) {
            case 1:
                ret = 0;
                break;
            case 2:
                ret = 11;
                break;
            case 3:
                ret = 5;
                break;
            default:
                ret = 3;
                break;
        }

        return ret;
    }

    /**
     * Only these four values produce a Scene, and 4865 and 4869 both give an AccScene. Any other
     * value returns null, which fetchSceneInfo reports as an error.
     */
    private static Scene createScene(int sceneType) {
        Scene scene = null;
        switch (sceneType) {
            case 4865:
                scene = new AccScene();
                break;
            case 4867:
                scene = new SpeedScene("1");
                break;
            case 4868:
                scene = new SpeedScene("3");
                break;
            case 4869:
                scene = new AccScene();
                break;
            default:
                break;
        }
        return scene;
    }
}
