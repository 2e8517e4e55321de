/*
 * Shows an image ad in an ImageView and reports its events to an AdListener. showAdView checks SDK
 * and bean state and fails fast with numeric codes. It then builds or reuses the AdRequest for the
 * ad place and takes one of two paths, chosen by the bean's option. Without preloading, it cancels
 * earlier tagged requests, asks RequestNetUtil for an ad and passes the result to showSuccessImg,
 * setting PlayerImageAdRequestManagerHelper's show-end flag on failure. With preloading, it shows
 * the picture cached by AdFileStoreUtil, wires click and impression logging from the stored
 * request and response, deletes the cache, and hands off to PlayerImageAdRequestManager.
 */
package com.pelvolio.ad.sdk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.engine.api.entity.AdZone;
import com.pelvolio.ad.engine.api.entity.Channel;
import com.pelvolio.ad.engine.api.entity.Device;
import com.pelvolio.ad.engine.api.entity.User;
import com.pelvolio.ad.sdk.core.bean.AbsAdImageBean;
import com.pelvolio.ad.sdk.core.bean.AdActivityBean;
import com.pelvolio.ad.sdk.core.bean.AdImageBean;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.listener.GeneralCallback;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告的view
 *
 */

public class AdView extends ImageView {
    /**
     * 存储不同广告位需要的AdRequest对象，一个广告位只需要创建一个AdRequest对象
     */
    private Map<Long, AdRequest> sAdRequestMap = new ConcurrentHashMap<>();

    private String mTag;    // volley Tag标志，用于取消请求用
    /**
     * Set by showAdView from getAdRequest, then read by adNoPreload's callbacks and by adPreload.
     */
    private AdRequest adRequest;
    private static final String LOG_TAG = "com.pelvolio.ad.sdk";
    private static RequestQueue sLogQueue;

    /**
     * One Volley queue for click and impression logs is shared by every AdView and created lazily
     * on first use. It is built from the application context, so it holds no reference to the
     * view's Activity. The method is synchronized so concurrent first calls create only one queue.
     */
    private static synchronized RequestQueue getLogQueue(Context context) {
        if (sLogQueue == null) {
            sLogQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sLogQueue;
    }
    PlayerImageAdRequestManager playerImageAdRequestManager;

    /**
     * Both constructors set the same Volley tag, "adView", on every instance and create the
     * manager used by adPreload.
     */
    public AdView(Context context) {
        super(context);
        mTag = "adView";
        if (playerImageAdRequestManager == null) {
            playerImageAdRequestManager = new PlayerImageAdRequestManager();
        }
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTag = "adView";
        if (playerImageAdRequestManager == null) {
            playerImageAdRequestManager = new PlayerImageAdRequestManager();
        }
    }

    /**
     * 获取广告位对应的AdRequest对象
     *
     * @param imgBean
     * @return
     */
    private AdRequest getAdRequest(AbsAdImageBean imgBean) {
        // A fresh Channel is built from the loader on each call, so even a cached request gets the
        // current channel id.
        long adPlaceId = imgBean.getAdPlaceId();
        String userId = imgBean.getUid();
        Channel channel = new Channel();
        channel.setChannelId(KlAdSdkLoader.getInstance().getChannel());
        AdRequest adRequest = null;

        // A request already built for this place id is reused. Only its channel and user are
        // replaced; device, zone and size config stay as first built.
        if (sAdRequestMap.containsKey(adPlaceId)) {
            adRequest = sAdRequestMap.get(adPlaceId);
            adRequest.setChannel(channel);
            // An empty user id is sent as "0".
            if (StringUtil.isEmpty(userId)) {
                userId = "0";
            }
            // 在相同的请求广告位时，每次请求广告前都要将用户ID设置过来
            AdRequest tempAdRequest = sAdRequestMap.get(adPlaceId);
            if (tempAdRequest != null) {
                tempAdRequest.setUser(new User(userId));
            }
        } else {
            adRequest = new AdRequest();
            if (StringUtil.isEmpty(userId)) {
                userId = "0";
            }
            adRequest.setChannel(channel);
            adRequest.setUser(new User(userId));
            // getDevice already stores the device on adRequest, so this setter assigns the same
            // object again.
            adRequest.setDevice(getDevice(adRequest));
            adRequest.setAdZone(new AdZone(Long.valueOf(adPlaceId)));

            // Size config is attached only when both sides are positive. For example, 640 by 360
            // sends picWidth "640" and picHeight "360"; otherwise no config is set.
            if (imgBean.getAdOption().getAdPicWidth() > 0 && imgBean.getAdOption().getAdPicHeight() > 0) {
                HashMap<String, String> config = new HashMap<>();
                config.put("picWidth", String.valueOf(imgBean.getAdOption().getAdPicWidth()));
                config.put("picHeight", String.valueOf(imgBean.getAdOption().getAdPicHeight()));
                adRequest.setConfig(config);
            }

            // Cached per place id in this view's map, so later calls from the same view reuse it.
            sAdRequestMap.put(adPlaceId, adRequest);
        }

        return adRequest;
    }

    /**
     * Fills the device from the loader's settings and DeviceUtil's udid, adds a fixed SDK version
     * string, and sets it on the given request before returning it.
     */
    private Device getDevice(AdRequest adRequest) {
        Device device = new Device();
        KlAdSdkLoader instance = KlAdSdkLoader.getInstance();
        device.setDeviceId(DeviceUtil.getUdid(instance.getContext())); // 设备id
        device.setDeviceType(instance.getDeviceType());
        device.setOsType(Device.OsType.ANDROID); // 操作系统
        device.setAppId(instance.getAppId()); // 集成方，App的AppID
        device.setOsVersion(instance.getOsVersion()); // 操作系统版本
        device.setAppVersion(instance.getAppVersion()); // App版本
        device.setSdkVersion("1.1.5"); // SDK版本

        adRequest.setDevice(device);
        return device;
    }

    /**
     * 动态广告从这里进入
     *
     * @param imgBean  不能为空，用于控制广告轮播、可点击等开关
     * @param adListener 获取广告广告bean的回调
     */
    public void showAdView(final AbsAdImageBean imgBean, AdListener adListener) {
        // Without a listener nothing could be reported, so the method returns before doing any
        // work.
        if(adListener == null){
            return;
        }
        //准备就绪开始请求
        adListener.onDataLoadingStarted();
        // onDataLoadingStarted fires before every check, so each failure code below follows it.
        KlAdSdkLoader instance = KlAdSdkLoader.getInstance();
        //判断广告助手appId是否初始化
        if (!instance.isInitAppId()) {
            // Failure codes used here: 6 when the app id is not initialized; 4 for an image bean
            // without a view or an activity bean without an activity; 5 for an unset place id or a
            // null request.
            adListener.onDataLoadAdFailed(6);
            return;
        }
        if (imgBean instanceof AdImageBean && (((AdImageBean) imgBean).getView() == null)) {
            adListener.onDataLoadAdFailed(4);
            return;
        }
        if (imgBean instanceof AdActivityBean && (((AdActivityBean) imgBean).getActivity() == null)) {
            adListener.onDataLoadAdFailed(4);
            return;
        }


        // -1 is the value meaning the place id was never set.
        if (imgBean.getAdPlaceId() == -1L) {   // 广告位ID未设置
            adListener.onDataLoadAdFailed(5);
            return;
        }

        // The loader's current user id is copied into the bean before getAdRequest reads it.
        imgBean.setUid(instance.getUserId());    //设置用户ID
        adRequest = getAdRequest(imgBean);
        if (adRequest == null) {
            adListener.onDataLoadAdFailed(5);
            return;
        }
        if (imgBean != null && imgBean.getAdOption() != null) {
            // isLoadNextAD picks the path. When getAdOption is null, the listener gets no further
            // call after onDataLoadingStarted.
            if (imgBean.getAdOption().isLoadNextAD()) {// 预加载
                adPreload(imgBean, adListener);
            } else {
                // The show-end flag is cleared before the request. Each failure callback below
                // sets it back to true; the success branch does not touch it here.
                PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(false);
                adNoPreload(imgBean, adListener);
            }
        }
    }

    private void adNoPreload(final AbsAdImageBean imgBean, final AdListener adListener) {
        // 如果有旧的请求在队列中,先取消
        VolleyManager.getInstance(getContext()).cancelAllRequest(mTag);
        RequestNetUtil.getInstance().requestAd(getContext(), adRequest, new GeneralCallback() {
            @Override
            public void onResult(Object result) {
                // Only an AdResult counts as success; any other result object is reported as
                // failure code 4.
                if (result instanceof AdResult) {
                    AdResponse adData = ((AdResult) result).getResult();
                    //请求到广告
                    if (null != adListener) {
                        adListener.onGetAdData(adRequest, adData);
                    }
                    // The listener receives the raw response first, and then showSuccessImg
                    // displays it in this view.
                    RequestNetUtil.getInstance().showSuccessImg(imgBean, adData, AdView.this, adRequest, adListener, getContext());
                } else {
                    //未请求到广告
                    adListener.onDataLoadAdFailed(4);
                    PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
                }
            }

            @Override
            public void onError(int code) {
                adListener.onDataLoadAdFailed(4);
                PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions map to code -1, kept apart from the code 4 used for errors and non-ad
                // results.
                adListener.onDataLoadAdFailed(-1);
                PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
            }
        }, mTag);
    }

    private void adPreload(AbsAdImageBean absAdImageBean, AdListener adListener) {
        // The cached ad is shown before the manager is initialized with the bean, request,
        // listener, context and this view.
        showPreload(absAdImageBean, adListener);
        playerImageAdRequestManager.init(absAdImageBean, adRequest, adListener, getContext(), this);
    }

    /**
     * 展示缓存广告
     *
     * @param originAdBean
     */
    private void showPreload(AbsAdImageBean originAdBean, AdListener adListener) {
        String adFilePath = AdFileStoreUtil.getInstance().getAdFilePath(AdFileStoreUtil.AD_TYPE_PIC);
        // With no cached picture, the bean shows a null bitmap and the listener is not called.
        if (TextUtils.isEmpty(adFilePath)) { // 兜底广告
            originAdBean.show(getContext(), null, this, originAdBean.getAdOption());
        } else {
            // 对外回调数据成功
            Bitmap adBitmap = BitmapFactory.decodeFile(adFilePath);
            originAdBean.show(getContext(), adBitmap, this, originAdBean.getAdOption());
            adListener.onAdViewShow(1);
            // 根据缓存文件获取广告数据
            Object[] adReport = AdFileStoreUtil.getInstance().getAdReport(AdFileStoreUtil.AD_TYPE_PIC);
            if (adReport != null && adReport.length > 0) {
                AdRequest adRequest = (AdRequest) adReport[0];
                AdResponse adResponse = (AdResponse) adReport[1];
                setAdOnClick(this, adRequest, adResponse,adListener);
                reportAdPicDisplay(getContext(), adRequest, adResponse);
            }
            // Deleting the picture folder after display means the next preload finds no cached
            // picture unless a new one has been stored; the report files sit in a separate folder.
            AdFileStoreUtil.getInstance().deleteAdFile(AdFileStoreUtil.AD_DIR_TYPE_COMMON, AdFileStoreUtil.AD_TYPE_PIC); // 删除缓存广告
        }
    }

    /**
     * 图片广告点击逻辑
     *
     * @param adView
     * @param adRequest
     * @param adResponse
     */
    private void setAdOnClick(final ImageView adView, final AdRequest adRequest, final AdResponse adResponse, final AdListener adListener) {
        adView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 图片点击单击处理逻辑
                if (ListUtils.equalsNull(adResponse.getAdCreative())) {
                    return;
                }
                // Only the first creative is used, both for the click log and for the jump target.
                AdCreative creative = (AdCreative) adResponse.getAdCreative().get(0);
                AdEngineLogServiceImpl logService = new AdEngineLogServiceImpl(getLogQueue(adView.getContext()), "");
                logService.clicklog(adRequest, adResponse, creative);
                String adJumpPath = creative.getClickUrl();
                String clickMonitorUrl = creative.getClickMonitorUrl();
                // The click-monitor URL gets its own GET request, and only when it is present.
                if (!StringUtil.isEmpty(clickMonitorUrl)) {
                    logService.sendGetRequest(clickMonitorUrl);
                }

                // An empty click URL is passed on as "", so the listener is called on every click
                // that has a creative.
                if (StringUtil.isEmpty(adJumpPath)) {
                    adListener.onAdViewClick("");
                } else {
                    adListener.onAdViewClick(adJumpPath);
                }
            }
        });
    }

    /**
     * Logs one impression for the first creative and, when present, sends a GET to its
     * impression-monitor URL; an empty creative list logs nothing.
     */
    private void reportAdPicDisplay(Context context, AdRequest adRequest, AdResponse adResponse) {
        AdEngineLogServiceImpl logService = new AdEngineLogServiceImpl(getLogQueue(context), "");
        if (!ListUtils.equalsNull(adResponse.getAdCreative())) {
            AdCreative creative = (AdCreative) adResponse.getAdCreative().get(0);
            logService.pvlog(adRequest, adResponse, creative);
            if (!TextUtils.isEmpty(creative.getPvMonitorUrl())) {
                logService.sendGetRequest(creative.getPvMonitorUrl());
            }
        }
    }
}
