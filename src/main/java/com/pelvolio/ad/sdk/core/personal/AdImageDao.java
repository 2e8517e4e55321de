/*
 * Builds and caches one AdRequest per ad placement id, then sends it through RequestNetUtil to
 * fetch image ad data; handling the response is left to the AdCallback. requestAdData checks the
 * callback, the app id and the placement id. getAdRequest then either reuses the cached request,
 * refreshing only its user, or assembles a new one with user, device and zone. The cache is a
 * ConcurrentHashMap kept for the life of the singleton.
 */
package com.pelvolio.ad.sdk.core.personal;

import android.content.Context;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdZone;
import com.pelvolio.ad.engine.api.entity.Device;
import com.pelvolio.ad.engine.api.entity.User;
import com.pelvolio.ad.sdk.core.bean.AbsAdImageBean;
import com.pelvolio.ad.sdk.core.listener.AdCallback;
import com.pelvolio.ad.sdk.core.util.DeviceUtil;
import com.pelvolio.ad.sdk.core.util.RequestNetUtil;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片广告获取类，只获取不处理
 */

public class AdImageDao {

    // 记录当前所有活动的广告位及关联用户ID的Map
    private Map<Long, AdRequest> sAdRequestMap = new ConcurrentHashMap<>();

    /**
     * 单例实例持有器
     */
    private static AdImageDao instance = null;

    /**
     * 获得单例
     */
    public static AdImageDao getInstance() {
        if (instance == null) {
            synchronized (AdImageDao.class) {
                if (instance == null) {
                    instance = new AdImageDao();
                }
            }
        }
        return instance;
    }

    /**
     * 私有默认构造
     */
    private AdImageDao() {
    }

    /**
     * 判断是否已存在AdRequest对象，存在则返回，不存在则创建
     *
     * @param adPlaceId 广告位Id
     * @param uid       用户ID
     */
    private AdRequest getAdRequest(Long adPlaceId, String uid) {
        AdRequest adRequest;
        // A cached request keeps its original device and zone, and only the user is replaced on
        // that same object. Example: a second call for placement 10 with an empty uid reuses the
        // request stored for 10 and sets its user to "0".
        if (sAdRequestMap.containsKey(adPlaceId)) {
            //本地map中存在本次id的request
            String userId = StringUtil.isEmpty(uid) ? "0" : uid;
            adRequest = sAdRequestMap.get(adPlaceId);
            if (adRequest != null) {
                User user = new User(userId);
                adRequest.setUser(user);
            }
            return adRequest;
        }
        //本地map中不存在本次id的request
        adRequest = new AdRequest();
        // An empty uid is sent as user "0".
        String userId = StringUtil.isEmpty(uid) ? "0" : uid;
        User user = new User(userId);
        adRequest.setUser(user);
        Device device = getDevice(adRequest);
        adRequest.setDevice(device);
        AdZone adZone = new AdZone(adPlaceId);
        adRequest.setAdZone(adZone);
        // The request is stored only after user, device and zone are all set, so a lookup from the
        // map never sees a partly built request.
        sAdRequestMap.put(adPlaceId, adRequest);
        return adRequest;
    }

    /**
     * 获取设备数据
     *
     * @param adRequest 活动的adRequest
     */
    private Device getDevice(AdRequest adRequest) {
        Device device = new Device();

        KlAdSdkLoader klAdSdkLoader = KlAdSdkLoader.getInstance();
        // Device data comes from the SDK loader, so init must already have run for the context and
        // app id to be present.
        device.setDeviceId(DeviceUtil.getUdid(klAdSdkLoader.getContext()));

        device.setDeviceType(Device.DeviceType.APP);
        device.setOsType(Device.OsType.ANDROID);

        device.setAppId(klAdSdkLoader.getAppId());

        device.setOsVersion(klAdSdkLoader.getOsVersion());


        device.setAppVersion(DeviceUtil.getVersion(KlAdSdkLoader.getInstance().getContext()));
        // The SDK version is taken from the request object passed in rather than from Constants.
        device.setSdkVersion(adRequest.getVersion());

        adRequest.setDevice(device);

        return device;
    }

    /**
     * 请求图片广告数据
     */
    public void requestAdData(AbsAdImageBean bean, AdCallback callback, String tag) {
        // With no callback nothing is requested, since neither errors nor results could be
        // reported.
        if (callback == null) {
            return;
        }
        KlAdSdkLoader klAdSdkLoader = KlAdSdkLoader.getInstance();
        if (!klAdSdkLoader.isInitAppId()) {
            //初始化异常
            callback.onError(6);
            return;
        }
        // A placement id of -1 is treated as not set and reported with code 5. The same code is
        // used when no request can be built.
        if (bean.getAdPlaceId() == -1L) {
            // 请求广告进入的广告位id没有初始化
            callback.onError(5);
            return;
        }
        long adplaceId = bean.getAdPlaceId();
        String uid = bean.getUid();
        AdRequest adRequest = getAdRequest(adplaceId, uid);
        if (adRequest == null) {
            callback.onError(5);
            return;
        }
        Context context = klAdSdkLoader.getContext();
        // The tag is passed on, which lets AdImageManager.loadAdData cancel earlier requests
        // carrying the same tag before issuing a new one.
        RequestNetUtil.getInstance().requestAd(context, adRequest, callback, tag);
    }

}
