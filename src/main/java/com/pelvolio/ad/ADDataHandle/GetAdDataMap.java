/*
 * Fetches the mapping from ad exposure scene to ad zone id from the server, stores it through
 * SaveADDataMap and tells registered ADMapCallbacks whether the fetch worked. getAdData moves
 * mState to the requesting state. The HTTP callback acts only while that state still holds: it
 * then saves the list or clears the cache, and notifies every callback. The static lookups read
 * the persisted list back to turn a scene id into a zone id, so they return data only after a
 * successful fetch has saved it.
 */
package com.pelvolio.ad.ADDataHandle;

import android.util.Log;

import com.pelvolio.kradio.common.http.api.ad.AdDataMapping;
import com.pelvolio.kradio.common.http.api.ad.AdDataMappingRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GetAdDataMap {
    static final String TAG = "GetAdDataMap";
    public static final int STATE_NONE = 1;  //未初始化
    public static final int STATE_SUCCESS = 2;  //初始化成功
    public static final int STATE_ERROR = 3; //初始化错误
    public static final int STATE_GETADDATA_REQUEST = 4;//正在请求广告数据映射

    private static volatile GetAdDataMap INSTANCE; //单例
    /**
     * Written by getAdData and by the HTTP callback. A response is applied only while this is
     * STATE_GETADDATA_REQUEST. If two getAdData calls overlap, the first response to arrive sets
     * SUCCESS or ERROR, and the later response is logged and ignored.
     */
    public int mState = STATE_NONE;

    /**
     * Copy-on-write, so a callback can register or unregister during a notification loop; the loop
     * walks a snapshot and does not see the change until the next notification.
     */
    List<ADMapCallback> mADMapCallbackList = new CopyOnWriteArrayList<>();

    private GetAdDataMap() {
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when threads
     * race on the first call.
     */
    public static GetAdDataMap getInstance() {
        if (INSTANCE == null) {
            synchronized (GetAdDataMap.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GetAdDataMap();
                }
            }
        }
        return INSTANCE;
    }

    public void getAdData() {
        mState = STATE_GETADDATA_REQUEST;

        AdDataMappingRequest request = new AdDataMappingRequest();
        request.requestAdDataMapping(new HttpCallback<List<AdDataMapping>>() {


            @Override
            public void onSuccess(List<AdDataMapping> data) {
                Log.i(TAG, "get ad data onSuccess, mState: " + mState);
                if (mState == STATE_GETADDATA_REQUEST) {
                    mState = STATE_SUCCESS;
                    // The list is persisted before callbacks run, so a callback that calls
                    // getADSpaceBySceneID already reads the new mapping.
                    SaveADDataMap.getInstance().saveAdDataMappingList(data);
                    updateListenerSuccess();
                }
            }

            @Override
            public void onError(ApiException msg) {
                Log.i(TAG, "get ad data error , msg:" + msg + ", mState:" + mState);
                if (mState == STATE_GETADDATA_REQUEST) {
                    mState = STATE_ERROR;
                    Log.i(TAG, "get ad data error , msg:" + msg);
                    // Dropping the cache on failure makes later lookups return -1 or null instead
                    // of a mapping from an earlier fetch.
                    SaveADDataMap.getInstance().clearAll();
                    updateListenerFail();
                }
            }
        });
    }

    private void updateListenerSuccess() {
        for (ADMapCallback adBeanCallBack : mADMapCallbackList) {
            adBeanCallBack.updateADMapData();
        }
    }

    private void updateListenerFail() {
        for (ADMapCallback adMapCallback : mADMapCallbackList) {
            adMapCallback.handleFail();
        }
    }

    public void registerCallBack(ADMapCallback adBeanCallBack) {
        mADMapCallbackList.add(adBeanCallBack);
    }

    public void unregisterCallBack(ADMapCallback adBeanCallBack) {
        mADMapCallbackList.remove(adBeanCallBack);
    }

    public void clearAllCB() {
        mADMapCallbackList.clear();
    }


    /**
     * 根据scene 获取adZoneId
     *
     * @return Map内不包含该sceneId或没有缓存数据时返回 -1
     */
    public static int getADSpaceBySceneID(int adExposureScene) {
        // -1 is the not-found result: no saved list, or no entry for the scene.
        int adZoneId = -1;
        // Reads and parses the persisted JSON on every call. The result is null if nothing was
        // saved or the key was cleared after an error.
        List<AdDataMapping> adDataMappingList = new SaveADDataMap().getAdDataMappingList();
        if (adDataMappingList != null) {
            // The first matching entry wins. For example, with entries scene 1→28 and scene 2→27,
            // a lookup for scene 2 returns 27, and a lookup for scene 3 returns -1.
            for (AdDataMapping adDataMapping : adDataMappingList) {
                if (adDataMapping.getAdExposureScene() == adExposureScene) {
                    adZoneId = adDataMapping.getAdZoneId();
                    Log.i(TAG, "getADSpaceBySceneID: adZoneId=" + adZoneId);
                    return adZoneId;
                }
            }
        }
        Log.e(TAG, "getADSpaceBySceneID: 没有获取到广告位id");
        return adZoneId;
    }

    /**
     * Same lookup as getADSpaceBySceneID, but a miss gives null instead of -1, and the int zone id
     * is widened to Long.
     */
    public static Long getLongADSpaceBySceneID(int adExposureScene) {
        List<AdDataMapping> adDataMappingList = new SaveADDataMap().getAdDataMappingList();
        if (adDataMappingList != null) {
            for (AdDataMapping adDataMapping : adDataMappingList) {
                if (adDataMapping.getAdExposureScene() == adExposureScene) {
                    return (long) adDataMapping.getAdZoneId();
                }
            }
        }
        return null;
    }

    private void testSave() {
        List<AdDataMapping> adDataMappingList = new ArrayList<>();
        AdDataMapping adDataMapping1 = new AdDataMapping();
        adDataMapping1.setAdExposureScene(1);
        adDataMapping1.setAdZoneId(28);
        adDataMappingList.add(adDataMapping1);
        AdDataMapping adDataMapping2 = new AdDataMapping();
        adDataMapping2.setAdExposureScene(2);
        adDataMapping2.setAdZoneId(27);
        adDataMappingList.add(adDataMapping2);
        SaveADDataMap.getInstance().saveAdDataMappingList(adDataMappingList);
    }

    private void testRead() {
        List<AdDataMapping> adDataMappingList = SaveADDataMap.getInstance().getAdDataMappingList();
        for (AdDataMapping adDataMapping : adDataMappingList) {
            Log.i(TAG, "adExposureScene = " + adDataMapping.getAdExposureScene() + "  adZoneId=" + adDataMapping.getAdZoneId());
        }
    }
}
