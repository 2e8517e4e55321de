/*
 * Holds the SDK's global state as a singleton: the application Context, the app id and channel
 * read from manifest meta-data, device type and model, user id, the active flag and the ad
 * configuration. init is expected to run before the ad managers are used. initInner stores the
 * Context, creates the PlayerManager, reads the app id, builds a default KlAdConfiguration when
 * none is set and initialises AdRequestManager. Other classes such as AdImageDao and
 * AdAudioManager gate their work on isInitAppId. getAdActive assembles activation data from this
 * state, and destroy shuts down the player and pending requests.
 */
package com.pelvolio.ad.sdk.core.personal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pelvolio.ad.engine.api.entity.AdActive;
import com.pelvolio.ad.engine.api.entity.Channel;
import com.pelvolio.ad.engine.api.entity.Device;
import com.pelvolio.ad.sdk.core.adnewrequest.AdRequestManager;
import com.pelvolio.ad.sdk.core.adnewrequest.option.AudioOption;
import com.pelvolio.ad.sdk.core.adnewrequest.option.ImageOption;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestHelper;
import com.pelvolio.ad.sdk.core.log.AdActiveLogService;
import com.pelvolio.ad.sdk.core.statistics.StatisticsManager;
import com.pelvolio.ad.sdk.core.util.DeviceUtil;
import com.pelvolio.ad.sdk.core.util.L;
import com.pelvolio.ad.sdk.core.util.StringUtil;

/**
 * sdk初始化工具类
 */
public class KlAdSdkLoader {

    public final static String TAG = KlAdSdkLoader.class.getSimpleName();

    private static final String WARNING_RE_INIT_CONFIG = "KlAdSdkLoader must be initInitialize  AppId";
    private String mAppId;
    private Context mContext;

    //广告配置
    public KlAdConfiguration klAdConfiguration;
    //设备类型
    private Device.DeviceType deviceType = Device.DeviceType.NOT_EXIST;
    //设备详细型号
    private String mModels;

    public String getModels() {
        // Returns an empty string when the model is unset or empty.
        return StringUtil.isEmpty(mModels)?"":mModels;
    }

    public void setModels(String mModels) {
        this.mModels = mModels;
    }

    /**
     * A channel set here before init is kept, because initAppId reads the meta-data channel only
     * when none is set. A channel set after init replaces the meta-data value.
     */
    public void setChannelId(String channelId) {
        this.mChannel = channelId;
    }

    private String mAppPackageName;
    private String mVersion;
    private String mUserId;
    private String mChannel;
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public Device.DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Device.DeviceType deviceType) {
        // A null device type is ignored and the previous value is kept, which starts as NOT_EXIST.
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * Reports the Android release string of the running device, not anything stored on this
     * object.
     */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public Context getContext() {
        return mContext;
    }

    private static KlAdSdkLoader instance = null;

    public static KlAdSdkLoader getInstance() {
        if (instance == null) {
            synchronized (KlAdSdkLoader.class) {
                if (instance == null) {
                    instance = new KlAdSdkLoader();
                }
            }
        }
        return instance;
    }

    private KlAdSdkLoader() {
    }

    /**
     * 推荐初始化方式
     *
     * @param context    您app的上下文
     * @param deviceType 您app的类型
     */
    public void init(Context context, Device.DeviceType deviceType) {
        // Passes an empty model string, which getModels returns as empty.
        init(context, deviceType, "");
    }


    /**
     * 推荐初始化方式
     *
     * @param context    您app的上下文
     * @param deviceType 您app的类型
     * @param models     型号信息
     */
    public void init(Context context, Device.DeviceType deviceType, String models) {
        initInner(context);
        setDeviceType(deviceType);
        setModels(models);
    }

    private void initInner(Context application) {
        // A null context throws at once. An Activity is swapped for its application context so the
        // singleton does not hold on to the Activity; any other Context is stored as given.
        if (application == null) {
            throw new NullPointerException("请传入上下文");
        }
        mContext = (application instanceof Activity) ?
                application.getApplicationContext() : application;
        // PlayerManager is created with the stored context here, before anything else reads that
        // context.
        PlayerManager.getInstance(mContext);
        // Must come after mContext is assigned, because initAppId reads the package manager from
        // it.
        initAppId();
        mAppPackageName = mContext.getPackageName();
        mVersion = DeviceUtil.getVersionName(mContext);
        StatisticsManager statisticsManager = StatisticsManager.getInstance();
        // The active flag simply mirrors the StatisticsManager state at init time.
        if (statisticsManager.isActive()) {
            setActive(true);
        } else {
            setActive(false);
        }
        StatisticsManager.getInstance();
        // A configuration already present is kept on re-init. Otherwise defaults are built with
        // fresh audio and image options.
        if (klAdConfiguration == null) {
            KlAdConfiguration.Builder builder
                    = new KlAdConfiguration.Builder(application);
            builder.setAdAudioOption(new AudioOption());
            builder.setAdImageOption(new ImageOption());
            klAdConfiguration = builder.build();

        }
        AdRequestManager.getInstance().init();
    }

    private AdActiveLogService adActiveLogService;

    public void reportActive() {
        // The log service is created on the first report and reused afterwards.
        if (adActiveLogService == null) {
            adActiveLogService = new AdActiveLogService();
        }
        adActiveLogService.reportActive();
    }

    public AdActive getAdActive() {
        // A new object is built on each call from the current state. Unset user id and channel are
        // reported as "0" through their getters, and the device model and manufacturer come from
        // Build.
        AdActive adActive = new AdActive();
        adActive.setAppid(mAppId);
        adActive.setUdid(DeviceUtil.getUdid(mContext));
        adActive.setUid(getUserId());
        adActive.setChannel(new Channel(getChannel()));
        adActive.setOsType(Device.OsType.ANDROID);
        adActive.setDeviceType(Build.MODEL);
        adActive.setDeviceVersion(getOsVersion());
        adActive.setDeviceManufacturer(Build.MANUFACTURER);
        adActive.setResolution(DeviceUtil.getScreenResolution(mContext));
        adActive.setSdkVersion(Constants.SDK_VERSION);
        adActive.setIp(DeviceUtil.getHostIP());
        return adActive;
    }


    public String getAppVersion() {
        return mVersion;
    }

    public boolean isInitAppId() {
        // True once a non-empty app id has come from meta-data or from setAppId.
        return !StringUtil.isEmpty(mAppId);
    }

    private void initAppId() {
        ApplicationInfo appInfo = null;
        try {
            // Any failure reading the package info is printed and leaves appInfo null. That falls
            // through to the warning below without changing mAppId.
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(
                            mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            // A missing kl_ad_app_id entry sets mAppId to null, even if setAppId was called
            // earlier. Any other value type is turned into its string form.
            mAppId = appInfo.metaData.get("kl_ad_app_id") == null ? null : String.valueOf(appInfo.metaData.get("kl_ad_app_id"));

            if (StringUtil.isEmpty(mChannel)) {
                // A missing channel entry yields the string "null", which getChannel maps to "0".
                mChannel = String.valueOf(appInfo.metaData.get("kl_ad_channel"));
            }

        } else {
            L.w(WARNING_RE_INIT_CONFIG);
        }
    }

    /**
     * 最后退出的时候调用此方法
     */
    public void destroy() {
        // Does nothing before init, since no context has been stored yet.
        if (mContext != null) {
            PlayerManager.getInstance(mContext).destroy();
            AdRequestHelper.getInstance().clearAllRequest();
        }
    }

    public String getAppId() {
        return mAppId;
    }


    public String getAppPackageName() {
        return mAppPackageName;
    }


    public String getChannel() {
        // An unset or empty channel, or the string "null", is reported as "0".
        return StringUtil.isEmpty(mChannel) || StringUtil.equals("null", mChannel) ? "0" : mChannel;
    }

    public String getUserId() {
        // Unlike getChannel, this writes "0" back into mUserId, so later reads see "0" until
        // setUserId is called.
        if (StringUtil.isEmpty(mUserId) || StringUtil.equals("null", mUserId)) {
            mUserId = "0";
        }
        return mUserId;
    }


}
