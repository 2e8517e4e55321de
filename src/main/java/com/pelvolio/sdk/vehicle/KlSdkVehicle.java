/*
 * Holds process-wide SDK state in one lazily created instance: credentials, identifiers, location,
 * ad parameters and listener hooks. initKlSdkVehicle stores the context, reads the version and
 * credentials, starts networking, the player manager and the network watcher, then requests an
 * open id and fills a default ad bean. Values given through setAppIdAndKey,
 * injectKLOnInitDataListener or setAdIdBean before init take effect during it. Player and service
 * objects are held only weakly, and the audio-focus and preparing calls reach them only while they
 * are still reachable. Listener implementations are injected by class name, and the first one
 * created is kept.
 */
package com.pelvolio.sdk.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.sdk.core.dao.InitDao;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.flavor.inter.CheckCanPlayInter;
import com.pelvolio.sdk.core.flavor.inter.KLOnAudioFocusChangeInnerImplListener;
import com.pelvolio.sdk.core.flavor.inter.KLOnAudioFocusChangeListener;
import com.pelvolio.sdk.core.flavor.inter.KLOnInitDataListener;
import com.pelvolio.sdk.core.flavor.inter.KLOnPlayLogicListener;
import com.pelvolio.sdk.core.flavor.inter.KLOnPlayerConfigListener;
import com.pelvolio.sdk.core.flavor.inter.KLOnPlayerPlayLogicListener;
import com.pelvolio.sdk.core.flavor.inter.KLOnPlayerPlayLogicPreparingInnerImplListener;
import com.pelvolio.sdk.core.flavor.inter.MediaKeyEventInter;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.VLCMediaPlayService;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.AdIdBean;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.NetworkMonitor;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.library.gknetwork.factory.XApi;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 *
 * SDK对外入口类
 *
 */
public class KlSdkVehicle {
    private static final String TAG = "KlSdkVehicle";

    /**
     * Application context when init was given an Activity; null until initKlSdkVehicle runs, and
     * getPackageName, getUdid and release read it.
     */
    private Context mContext;
    /**
     * 鉴权字符串
     **/
    private String mAppId, mAppKey;

    /**
     * 渠道名称
     **/
    private String mChannel;
    /**
     * 包名
     **/
    private String mPackageName;
    /**
     * 应用版本名称
     **/
    private String mVersion;
    /**
     * 操作系统版本
     **/
    private String mOsVersion;
    /**
     * appId的类型
     */
    private String mAppType;
    /**
     * 车类型
     */
    private String mCarType;

    private String mChildChannel;
    /**
     * 用户id
     **/
    private String mUid;
    /**
     * 用户设备id
     **/
    private String mUdid;

    /**
     * This field and the next four listener fields are filled only by the inject methods below,
     * from a class name, and keep the first instance created.
     */
    private KLOnAudioFocusChangeListener mKLOnAudioFocusChangeListener;

    private KLOnPlayerConfigListener mKLOnPlayerConfigListener;

    private KLOnInitDataListener mKLOnInitDataListener;

    private KLOnPlayerPlayLogicListener mKLOnPlayerPlayLogicListener;

    private KLOnPlayLogicListener mKLOnPlayLogicListener;

    /**
     * Weak so that the preparing listener registered by setPlayerService is not kept alive by this
     * singleton; reads return null once it is collected.
     */
    private WeakReference<KLOnPlayerPlayLogicPreparingInnerImplListener> mKLOnPlayerPlayLogicPreparingInnerImplListenerWeakReference;
    //广告参数
    private AdIdBean adIdBean;

    public AdIdBean getAdIdBean() {
        return adIdBean;
    }

    /**
     * Calling this before initKlSdkVehicle keeps the bean, since initAdId fills a default only
     * when none is set.
     */
    public void setAdIdBean(AdIdBean adIdBean) {
        this.adIdBean = adIdBean;
    }

    /**
     * The holder class below is loaded, and the instance built, on the first call; JVM class
     * initialisation runs that once even when several threads make the first call together.
     */
    public static KlSdkVehicle getInstance() {
        return KL_SDK_VEHICLE_CLASS.KL_SDK_VEHICLE_INSTANCE;
    }

    static class KL_SDK_VEHICLE_CLASS {
        private static KlSdkVehicle KL_SDK_VEHICLE_INSTANCE = new KlSdkVehicle();

        private KL_SDK_VEHICLE_CLASS() {
        }
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private KlSdkVehicle() {

    }

    /**
     * Held weakly; the network listener uses it to clear the proxy address and skips that step
     * once the player is collected.
     */
    public void setIjkMediaPlayer(IjkMediaPlayer ijkMediaPlayer) {
        mIjkMediaPlayer = new WeakReference<>(ijkMediaPlayer);
    }

    private WeakReference<IjkMediaPlayer> mIjkMediaPlayer;

    /**
     * Replaces the weak reference that the audio-focus and old-status methods below read; those
     * methods do nothing or return -1 or null while it is unset or collected.
     */
    public void setVlcMediaPlayService(VLCMediaPlayService vlcMediaPlayService) {
        mVlcMediaPlayServiceWeakReference = new WeakReference<>(vlcMediaPlayService);
    }

    public void setVlcMediaOldStatus(VLCMediaPlayService.MediaStatus oldMediaStatus) {
        if (mVlcMediaPlayServiceWeakReference == null) {
            return;
        }
        VLCMediaPlayService vlcMediaPlayService = mVlcMediaPlayServiceWeakReference.get();
        if (vlcMediaPlayService != null) {
            vlcMediaPlayService.setOldMediaStatus(oldMediaStatus);
        }
    }

    /**
     * Stored weakly and read back by getInnerKLOnPlayerPlayLogicPreparingListener.
     */
    public void setPlayerService(KLOnPlayerPlayLogicPreparingInnerImplListener listener) {
        mKLOnPlayerPlayLogicPreparingInnerImplListenerWeakReference = new WeakReference<>(listener);
    }

    /**
     * <p>
     *     SDK初始化方法
     * </p>
     *
     * @param context 需要使用的Context信息
     * @param listener 初始化结果回调,可传null
     *
     */
    public void initKlSdkVehicle(Context context, GeneralCallback<Boolean> listener) {
        // An Activity is swapped for its application context so the singleton does not keep the
        // Activity alive; any other context is kept as given.
        this.mContext = (context instanceof Activity) ? context.getApplicationContext() : context;
        //初始化环境变量
        mVersion = DeviceUtil.getVersionName(mContext);
        mOsVersion = Build.VERSION.RELEASE;
        // Must follow the context assignment, because it reads the package manager through
        // mContext.
        initAppKeyAndId();
        // 使用类型为2时不初始化Retrofit
        if (Api.getUseType() != 2) {
            Api.initRetrofit();
        }
        // Called for its side effect of creating the player manager with the context; the return
        // value is unused.
        PlayerManager.getInstance(mContext);
        // Registered here and removed by release; the listener re-requests the open id after
        // network changes.
        NetworkMonitor.getInstance(mContext).registerNetworkStatusChangeListener(mOnNetworkStatusChangedListener);
        // The caller's listener, which may be null, is passed on here; init itself never calls it.
        initOpenId(listener);
        // Runs after initOpenId and leaves in place an ad bean set earlier through setAdIdBean.
        initAdId();
        StatisticsManager.getInstance();

    }

    /**
     * 未设置广告参数时使用默认值
     */
    public void initAdId() {
        if (adIdBean == null) {
            adIdBean = new AdIdBean();
            adIdBean.setAdAudioId(30L);

        }
    }

    /**
     * 停止当前的所有请求
     */
    public void releaseNetWork() {
        XApi.getInstance().releaseNetwork();
    }

    /**
     * Acts only while no open id is stored: on network types 1 or 2 it re-requests one with no
     * callback, and on any type it clears the proxy address on the player if the player is still
     * reachable.
     */
    NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangedListener = new NetworkMonitor.OnNetworkStatusChangedListener() {
        @Override
        public void onStatusChanged(int networkType, int previousNetworkType) {
            if (TextUtils.isEmpty(InitManager.getInstance().getOpenId())) {
                if (networkType == 2 || networkType == 1) {
                    initOpenId(null);
                }
                if (mIjkMediaPlayer != null) {
                    IjkMediaPlayer ijkMediaPlayer = mIjkMediaPlayer.get();
                    if (ijkMediaPlayer != null) {
                        ijkMediaPlayer.clearProxyAddress();
                    }
                }
            }
        }
    };

    private void initAppKeyAndId() {
        // Credentials set through setAppIdAndKey before init skip the whole block, so neither the
        // manifest values nor the udid from the init-data listener are read; one empty value is
        // enough to reload all of them.
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey)) {
            ApplicationInfo appInfo = null;
            // Lookup failures are printed and leave appInfo null, so the fields keep their
            // previous values.
            try {
                appInfo = mContext.getPackageManager()
                        .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (appInfo != null && appInfo.metaData != null) {
                // String.valueOf turns meta-data values of any type, such as numbers, into text.
                mAppKey = String.valueOf(appInfo.metaData.get("kl_vehicle_app_key"));
                mAppId = String.valueOf(appInfo.metaData.get("kl_vehicle_app_id"));
                mChannel = String.valueOf(appInfo.metaData.get("kl_vehicle_app_channel"));
            }
            // The udid comes from the init-data listener only if that listener was injected before
            // init; otherwise getUdid fills it later.
            if (mKLOnInitDataListener != null) {
                mUdid = mKLOnInitDataListener.initUdid();
            }
        }
    }

    /**
     * When an open id is already stored, no request is made and the listener, if any, gets true at
     * once. Otherwise InitDao is built with this class's canonical name and the listener, and the
     * listener is not called here.
     */
    public void initOpenId(GeneralCallback<Boolean> listener) {
        String openId = InitManager.getInstance().getOpenId();
        if (openId == null || openId.length() == 0) {
            InitDao initDao = new InitDao(KlSdkVehicle.class.getCanonicalName(), listener);
            initDao.getOpenId();
        }else{
            if (listener!=null){
                listener.onResult(true);
            }
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    /**
     * Affects init only when called before initKlSdkVehicle, because initAppKeyAndId then skips
     * the manifest; called later, it simply overwrites the values.
     */
    public void setAppIdAndKey(String appId, String appKey) {
        this.mAppId = appId;
        this.mAppKey = appKey;
    }

    public Context getContext() {
        return mContext;
    }

    private String lon;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    private String lat;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }


    /**
     * Public, and replaced whole by setProxyListener; removeProxyListener sets it back to null.
     */
    public IProxyListener mIProxyListener;

    /**
     * 设置SDK代理服务监听
     *
     * @param iProxyListener 代理监听
     */
    public void setProxyListener(IProxyListener iProxyListener) {
        this.mIProxyListener = iProxyListener;
    }

    public void removeProxyListener() {
        this.mIProxyListener = null;
    }

    public String getChannel() {
        return mChannel;
    }

    /**
     * Cached on the first read from the context unless setPackageName supplied a value; it needs
     * initKlSdkVehicle to have set the context first.
     */
    public String getPackageName() {
        if (mPackageName == null) {
            mPackageName = getContext().getPackageName();
        }
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getAppVersion() {
        return mVersion;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    /**
     * Falls back to DeviceUtil only when neither setUdid nor the init-data listener provided a
     * value, then caches the result.
     */
    public String getUdid() {
        if (mUdid == null) {
            mUdid = DeviceUtil.getUdid(getContext());
        }
        return mUdid;
    }

    public void setUdid(String udid) {
        this.mUdid = udid;
    }

    public void setChildChannel(String childChannel) {
        mChildChannel = childChannel;
    }

    public String getChildChannel() {
        return mChildChannel;
    }

    public void setAppType(String appType) {
        this.mAppType = appType;
    }

    public String getAppType() {
        return mAppType;
    }

    public void setCarType(String carType) {
        this.mCarType = carType;
    }

    public String getCarType() {
        return mCarType;
    }

    /**
     * Returns -1 when no service has been registered or it has been collected; otherwise it
     * returns the service's own value.
     */
    public int getCurrentFocusChange() {
        if (mVlcMediaPlayServiceWeakReference == null) {
            return -1;
        }
        VLCMediaPlayService vlcMediaPlayService = mVlcMediaPlayServiceWeakReference.get();
        if (vlcMediaPlayService == null) {
            return -1;
        }
        return vlcMediaPlayService.getCurrentFocusChange();
    }


    /**
     * Does nothing when no service is reachable.
     */
    public void requestAudioFocus() {
        if (mVlcMediaPlayServiceWeakReference != null) {
            VLCMediaPlayService vlcMediaPlayService = mVlcMediaPlayServiceWeakReference.get();
            if (vlcMediaPlayService != null) {
                vlcMediaPlayService.requestAudioFocus();
            }
        }
    }

    /**
     * The VLC service also serves as the inner audio-focus listener; null when it is unset or
     * collected.
     */
    public KLOnAudioFocusChangeInnerImplListener getInnerKLOnAudioFocusChangeListener() {
        return mVlcMediaPlayServiceWeakReference == null ? null : mVlcMediaPlayServiceWeakReference.get();
    }

    public KLOnPlayerPlayLogicPreparingInnerImplListener getInnerKLOnPlayerPlayLogicPreparingListener() {
        return mKLOnPlayerPlayLogicPreparingInnerImplListenerWeakReference == null ? null :
                mKLOnPlayerPlayLogicPreparingInnerImplListenerWeakReference.get();
    }

    /**
     * Written only by setVlcMediaPlayService.
     */
    private WeakReference<VLCMediaPlayService> mVlcMediaPlayServiceWeakReference;

    /**
     * Undoes the registration made in initKlSdkVehicle; the rest of the singleton's state is kept.
     */
    public void release() {
        NetworkMonitor.getInstance(mContext).removeNetworkStatusChangeListener(mOnNetworkStatusChangedListener);
    }

    /**
     * Builds the listener from a class name only while none is held, so the first successful
     * injection wins and later calls are ignored; a null instance leaves the field null so a later
     * call can try again, and a class that does not implement the interface fails the cast with
     * ClassCastException.
     */
    public void injectKLOnAudioFocusChangeListener(String className) {
        if (mKLOnAudioFocusChangeListener == null) {
            Object clazzInstance = ClazzUtil.getClazzInstance(className);
            if (clazzInstance != null) {
                mKLOnAudioFocusChangeListener = (KLOnAudioFocusChangeListener) clazzInstance;
            }
        }
    }


    /**
     * Same first-wins injection by class name as above.
     */
    public void injectKLOnPlayerConfigListener(String className) {
        if (mKLOnPlayerConfigListener == null) {
            Object clazzInstance = ClazzUtil.getClazzInstance(className);
            if (clazzInstance != null) {
                mKLOnPlayerConfigListener = (KLOnPlayerConfigListener) clazzInstance;
            }
        }
    }

    /**
     * Must run before initKlSdkVehicle for the listener's udid to be used by initAppKeyAndId.
     */
    public void injectKLOnInitDataListener(String className) {
        if (mKLOnInitDataListener == null) {
            Object clazzInstance = ClazzUtil.getClazzInstance(className);
            if (clazzInstance != null) {
                mKLOnInitDataListener = (KLOnInitDataListener) clazzInstance;
            }
        }
    }


    /**
     * Same first-wins injection by class name as above.
     */
    public void injectKLOnPlayerPlayLogicListener(String className) {
        if (mKLOnPlayerPlayLogicListener == null) {
            Object clazzInstance = ClazzUtil.getClazzInstance(className);
            if (clazzInstance != null) {
                mKLOnPlayerPlayLogicListener = (KLOnPlayerPlayLogicListener) clazzInstance;
            }
        }
    }

    /**
     * Same first-wins injection by class name as above.
     */
    public void injectKLOnPlayLogicListener(String className){
        if (mKLOnPlayLogicListener == null) {
            Object clazzInstance = ClazzUtil.getClazzInstance(className);
            if (clazzInstance != null) {
                mKLOnPlayLogicListener = (KLOnPlayLogicListener) clazzInstance;
            }
        }
    }

    public KLOnPlayLogicListener getKLOnPlayLogicListener(){
        return mKLOnPlayLogicListener;
    }

    public KLOnAudioFocusChangeListener getKLOnAudioFocusChangeListener() {
        return mKLOnAudioFocusChangeListener;
    }

    public KLOnPlayerConfigListener getKLOnPlayerConfigListener() {
        return mKLOnPlayerConfigListener;
    }

    public KLOnInitDataListener getKLOnInitDataListener() {
        return mKLOnInitDataListener;
    }

    public KLOnPlayerPlayLogicListener getKLOnPlayerPlayLogicListener() {
        return mKLOnPlayerPlayLogicListener;
    }
    //默认为 true
    private boolean isCanContinuePlayInBackGround = true;

    /**
     * <P>
     * 设置是否可在后台继续播放，默认为 true
     * </P>
     * @param isCanContinuePlayInBackGround
     */
    public void setCanContinuePlayInBackGround(boolean isCanContinuePlayInBackGround) {
        this.isCanContinuePlayInBackGround = isCanContinuePlayInBackGround;
    }

    public boolean isCanContinuePlay() {
        return isCanContinuePlayInBackGround;
    }

    //音频焦点变化监听
    private OnAudioFocusChangeInter mOnAudioFocusChangeInter;

    /**
     * 设置音频焦点变化监听
     *
     * @param onAudioFocusChange
     */
    public void setOnAudioFocusChangeListener(OnAudioFocusChangeInter onAudioFocusChange) {
        // Only one listener is kept; a new call replaces the previous one, and null stops
        // notifications.
        mOnAudioFocusChangeInter = onAudioFocusChange;
    }


    /**
     * 通知音频焦点变化
     *
     * @param focusChange
     */
    public void notifyAudioFocusChange(int focusChange) {
        // The focus value is logged even when no listener is set, then forwarded unchanged.
        Log.d(TAG, "notifyAudioFocusChange---------->focusChange = " + focusChange + " -----mOnAudioFocusChangeInter obj = " + mOnAudioFocusChangeInter);
        if (mOnAudioFocusChangeInter != null) {
            mOnAudioFocusChangeInter.onAudioFocusChange(focusChange);
        }
    }


    private MediaKeyEventInter mMediaKeyEventInter;


    /**
     * Same first-wins injection by class name as the other inject methods.
     */
    public void injectKLMediaKeyEventListener(String className) {
        if (mMediaKeyEventInter == null) {
            Object clazzInstance = ClazzUtil.getClazzInstance(className);
            if (clazzInstance != null) {
                mMediaKeyEventInter = (MediaKeyEventInter) clazzInstance;
            }
        }
    }

    public MediaKeyEventInter getMediaKeyEventInter() {
        return mMediaKeyEventInter;
    }
    private CheckCanPlayInter mCheckCanPlayInter;
    /**
     * Same first-wins injection; until it succeeds, getCheckCanPlayInter logs and returns null.
     */
    public void injectKLCheckCanPlayListener(String className) {
        if (mCheckCanPlayInter == null) {
            Object clazzInstance = ClazzUtil.getClazzInstance(className);
            if (clazzInstance != null) {
                mCheckCanPlayInter = (CheckCanPlayInter) clazzInstance;
            }
        }
    }

    public CheckCanPlayInter getCheckCanPlayInter() {
        // The log only marks the missing hook; callers still receive null.
        if (mCheckCanPlayInter ==null) Log.i("KlSdkVehicle","------------------CheckCanPlayInter = null ");
        return mCheckCanPlayInter;
    }
}
