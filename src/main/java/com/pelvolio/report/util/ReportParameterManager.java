/*
 * Holds the values attached to every report in one lazily created singleton: device facts, network
 * state, location, page and play id, plus general, car and private parameter objects. The car and
 * private objects are restored from stored config rows. init stores the caller's general
 * parameters, fills the device fields at once, then reads the stored rows asynchronously. When
 * that read finishes or fails, the session id goes up by one, the version-upgrade check runs, the
 * start event is sent, the play manager gets its parameters and isInit is set. Some getters also
 * save the private parameters, so reading the action id or the first-listen flag can write to
 * storage.
 */
package com.pelvolio.report.util;

import android.os.Build;

import com.google.gson.Gson;
import com.pelvolio.base.utils.DeviceInfo;
import com.pelvolio.base.utils.NetworkUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.StartReportEvent;
import com.pelvolio.report.event.UpdateReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportPrivateParameter;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ReportParameterManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ReportParameterManager reportParameterManager;
    private ReportParameter mReportParameter;
    private ReportCarParameter mReportCarParameter;
    /**
     * Private parameters carry the session id, the stored app version and name, the action id, the
     * first-listen flag and the car type. Each change reaches storage only through
     * savePrivateParameter.
     */
    private ReportPrivateParameter mPrivateParameter;

    private String os;
    private String os_version;
    private String wifi;
    private String network_type;
    private String carrier;
    private String page;
    private String imsi;
    private String manufacturer;
    private String model;
    private String screen_height;
    private String screen_width;
    private String lon;
    private String lat;

    /**
     * Stays "1" until getStartFirst is first called, then "0" for the rest of the process.
     */
    private String mStartFirst = "1";
    private String appStartType; // 启动app的类型
    //版本升级判断
    private String mOldVersion; //旧版本号
    private String mRealVersionCode; //外部设置的真实版本号
    private String mRealVersionName; //外部设置的真实版本名
    private String mUpdateType; //如果升级 , 更新的类型
    private String screen_direction = "0"; //屏幕方向
    private String playId = "0000"; //当前播放的id
    /**
     * Set only after the stored config read has finished or failed. Before that, the start-type
     * setters only store their value and send no event.
     */
    private boolean isInit = false;
    //SDK 集成的时候的版本号码
    private String versionName;

    /**
     * Defaults mean the getters see non-null parameter objects before init, and also when the
     * database holds no matching rows.
     */
    private ReportParameterManager() {
        mReportParameter = new ReportParameter();
        mReportCarParameter = new ReportCarParameter();
        mPrivateParameter = new ReportPrivateParameter();
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each creating an instance.
     */
    public static ReportParameterManager getInstance() {
        if (reportParameterManager == null) {
            synchronized (ReportParameterManager.class) {
                if (reportParameterManager == null) {
                    reportParameterManager = new ReportParameterManager();
                }
            }
        }

        return reportParameterManager;
    }

    /**
     * 初始化内存数据 ,  需要传递外界的一些参数
     */
    public void init(ReportParameter reportParameter, final PlayReportManager playReportManager) {
        // Device fields are filled synchronously before the database read starts, so they are
        // ready when its callback runs.
        mReportParameter = reportParameter;
        initOther();
        initDBRecord(playReportManager);
    }

    private void initDBRecord(final PlayReportManager playReportManager) {
        Single<List<ConfigData>> listw = ReportHelper.getInstance().readDB();
        // With no query to run, init stops here: the session id is not raised, no upgrade or start
        // event is sent, the play manager is not set up and isInit stays false.
        if (listw == null) {
            return;
        }
        // The error callback passes null to the list overload, so the rest of initialisation still
        // runs when the read fails.
        listw
                .subscribe(new Consumer<List<ConfigData>>() {
                    @Override
                    public void accept(List<ConfigData> configDates) {
                        initDBRecord(configDates, playReportManager);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        initDBRecord(null, playReportManager);
                    }
                });
    }

    /**
     * Rows are typed 3 for car, 2 for private and 1 for play parameters, and a later row of a type
     * replaces an earlier one. A car or private row that fails to parse, or parses to null, leaves
     * the current object. For play rows the last value that parsed without throwing is kept, which
     * may be null.
     */
    private void initDBRecord(List<ConfigData> retPrivateParameterBigDatas, PlayReportManager playReportManager) {
        PlayReportParameter playReportParameter = null;
        if (retPrivateParameterBigDatas != null) {
            //检索需要的数据: 3 车辆参数, 2 私有参数, 1 播放参数
            for (int i = 0, size = retPrivateParameterBigDatas.size(); i < size; i++) {
                ConfigData eachSmallCData = retPrivateParameterBigDatas.get(i);
                if (eachSmallCData == null) {
                    continue;
                }
                if (eachSmallCData.getType() == 3) {
                    try {
                        ReportCarParameter eachData = new Gson().fromJson(eachSmallCData.getJson(), ReportCarParameter.class);
                        if (eachData != null) {
                            mReportCarParameter = eachData;
                        }
                    } catch (Exception e) {
                    }
                }

                if (eachSmallCData.getType() == 2) {
                    try {
                        ReportPrivateParameter eachPrivate = new Gson().fromJson(eachSmallCData.getJson(), ReportPrivateParameter.class);
                        if (eachPrivate != null) {
                            mPrivateParameter = eachPrivate;
                        }
                    } catch (Exception e) {
                    }
                }

                if (eachSmallCData.getType() == 1) {
                    try {
                        playReportParameter = new Gson().fromJson(eachSmallCData.getJson(), PlayReportParameter.class);
                    } catch (Exception e) {
                    }
                }
            }
        }

        //session id 累加
        int mSessionId = mPrivateParameter.getmSessionId();
        // Each init raises the session id by one, for example 4 to 5. The new value is written by
        // the savePrivateParameter at the end of initUpdate, which runs next.
        mPrivateParameter.setmSessionId(mSessionId + 1);
        initUpdate();
        initAppStart();
        // The play manager receives null when no type-1 row was parsed.
        playReportManager.initPlayReportParameter(playReportParameter);
        // Set after initAppStart has sent this pass's start event. From now on setAppStartType
        // sends a start event on each call.
        isInit = true;
        InitUtil.initCarInfo();

    }

    /**
     * 初始化设备相关的参数
     */
    public void initOther() {
        // These values are read once. Network state and orientation change only if initNetwork or
        // the setters are called again.
        os = "android";
        os_version = ReportParameterUtil.getOsVersion();
        imsi = ReportParameterUtil.getIMSI(ReportHelper.getInstance().getContext());
        manufacturer = Build.MANUFACTURER;
        screen_height = ReportParameterUtil.getScreenHeight();
        screen_width = ReportParameterUtil.getScreenWidth();
        carrier = ReportParameterUtil.getOperator(ReportHelper.getInstance().getContext());
        //SDK 集成时获取版本名
        if (ReportHelper.getInstance().isUseBySDK) {
            // Outside SDK mode versionName keeps whatever setVersionName gave it.
            versionName = ReportParameterUtil.getVersionName();
        }
        screen_direction = ReportParameterUtil.getConfiguration();
        initNetwork();
        initModel();
    }

    /**
     * 初始化网络状态 网络制式
     */
    public void initNetwork() {
        // Wifi is kept as "1" or "0", and the network type is NetworkUtils' numeric code turned
        // into text.
        if (NetworkUtils.isWifi(ReportHelper.getInstance().getContext())) {
            wifi = "1";
        } else {
            wifi = "0";
        }
        network_type = String.valueOf(NetworkUtils.getNetworkType(ReportHelper.getInstance().getContext()));
    }

    /**
     * 通过工具来获取ip地址
     * return 返回Ip
     */
    public String getIP() {
        // Looked up on every call, not cached.
        return DeviceInfo.getLocalIpAddress();
    }

    public int getmSessionId() {
        // The fallback of 1 is not reached through this class: mPrivateParameter is set in the
        // constructor and replaced only by non-null parsed values.
        if (mPrivateParameter != null) {
            return mPrivateParameter.getmSessionId();
        }
        return 1;
    }

    public int getTimer() {
        // The fallback of 60 applies once setReportCarParameter has been given null.
        if (mReportCarParameter != null) {
            return mReportCarParameter.getTimer();
        }
        return 60;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }

    public String getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    /**
     * Order of choice: the code from setRealVersion, then the stored app_version, then
     * ReportParameterUtil's code. For example, with no real code and an empty stored value, the
     * util's code is returned.
     */
    public String getApp_version() {
        if (!StringUtils.isEmpty(mRealVersionCode)) {
            return mRealVersionCode;
        }
        if (mPrivateParameter != null && !StringUtils.isEmpty(mPrivateParameter.getApp_version())) {
            return mPrivateParameter.getApp_version();
        } else {
            return ReportParameterUtil.getVersionCode();
        }
    }

    public String getWifi() {
        return wifi;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getScreen_direction() {
        return screen_direction;
    }

    public void setScreen_direction(String screen_direction) {
        this.screen_direction = screen_direction;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public ReportParameter getReportParameter() {
        return mReportParameter;
    }

    public void setReportParameter(ReportParameter reportParameter) {
        this.mReportParameter = reportParameter;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public ReportCarParameter getReportCarParameter() {
        return mReportCarParameter;
    }

    /**
     * The new car parameters are saved at once.
     */
    public void setReportCarParameter(ReportCarParameter mReportCarParameter) {
        this.mReportCarParameter = mReportCarParameter;
        saveCarParameter();
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public long getActionId() {
        // The private parameters are saved each time an action id is read.
        if (mPrivateParameter != null) {
            long action_id = mPrivateParameter.getAction_id();
            savePrivateParameter();
            return action_id;
        }
        return 0;
    }

    public boolean isFirstStart() {
        if (mPrivateParameter != null) {
            // True during the first session, since each init raises the id by one before callers
            // can read it.
            return mPrivateParameter.getmSessionId() <= 1;
        }
        return false;
    }

    private void initModel() {
        model = Build.MODEL;
    }

    public String getModel() {
        return model;
    }

    public String getStartFirst() {
        // Read-and-clear: the first call returns "1" and every later call returns "0".
        String sStartFirst = mStartFirst;
        mStartFirst = "0";
        return sStartFirst;
    }

    /**
     * APP 升级事件
     */
    public void initUpdate() {
        // In SDK mode the current version code is just recorded, and no upgrade check runs.
        // Otherwise the check runs only if setRealVersion supplied a non-empty code before init.
        // It uses mUpdateType, which stays null unless initUpdateEvent ran earlier.
        String versionCode = ReportParameterUtil.getVersionCode();
        if (ReportHelper.getInstance().isUseBySDK) {
            mPrivateParameter.setApp_version(versionCode);
        } else {
            if (!StringUtils.isEmpty(mRealVersionCode)) { //设置了真实版本号时才判断升级
                initUpdateEvent(mUpdateType);
            }
        }
        // This save always runs, so it also stores the session id raised just before.
        savePrivateParameter();
    }

    /**
     * 初始化升级事件, 版本号变化时上报
     */
    public void initUpdateEvent(String updateType) {
        Logging.d("report_tag", "初始化升级事件: " + updateType);
        // The type is recorded before the null check, so it is kept even when there are no private
        // parameters.
        mUpdateType = updateType;
        if (mPrivateParameter == null) {
            return;
        }
        // The old version is the one stored by the previous run, and it is compared with
        // mRealVersionCode.
        mOldVersion = mPrivateParameter.getApp_version();
        Logging.d("report_tag", "现在版本号: " + mRealVersionCode + " 旧版本号: " + mOldVersion);
        if (isNeedReportUpdate(mRealVersionCode)) {
            UpdateReportEvent mEvent = new UpdateReportEvent();
            // The new version goes in remarks2 and the old one in remarks1.
            mEvent.setRemarks2(mRealVersionCode);
            mEvent.setRemarks1(mOldVersion);
            mEvent.setType(mUpdateType);
            ReportHelper.getInstance().addEvent(mEvent, false);
        }
        // The stored version is replaced whether or not the event was sent, so one upgrade is
        // reported once. The next init compares against this value.
        mPrivateParameter.setApp_version(mRealVersionCode); //设置当前的版本号码
        mPrivateParameter.setAppVersionName(mRealVersionName); //设置当前的版本name
        savePrivateParameter();
    }

    /**
     * Returns false when nothing was stored before, as on a first install. For example, stored
     * "12" and real "13" give true; "13" and "13" give false; an empty real code gives false.
     */
    private boolean isNeedReportUpdate(String versionCode) {
        if (mPrivateParameter == null || StringUtils.isEmpty(mOldVersion)) {
            return false;
        }
        if (StringUtils.isEmpty(mPrivateParameter.getApp_version())) {
            mPrivateParameter.setApp_version(versionCode);
            return false;
        }
        return !StringUtils.isEmpty(versionCode) && !mOldVersion.equals(versionCode);
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * 设置用户id
     *
     * @param uid 用户id
     */
    public void setUid(String uid) {
        if (mReportParameter != null) {
            mReportParameter.setUid(uid);
        }
    }

    private void savePrivateParameter() {
        ReportHelper.getInstance().savePrivateParameter(mPrivateParameter);
    }

    private void saveCarParameter() {
        ReportHelper.getInstance().saveCarParameter(mReportCarParameter);
    }

    public String getAppStartType() {
        return appStartType;
    }

    public void forceSetAppStartType(String appStartType) {
        this.appStartType = appStartType;
        // Unlike initAppStart, this sends the event in SDK mode too, but only after init and once
        // ReportHelper reports success. Before init the type is just stored.
        if (isInit && !StringUtils.isEmpty(this.appStartType)) {
            if (ReportHelper.getInstance().isInitSuccess) {
                //添加一个启动的事件
                StartReportEvent mStartReportEvent = new StartReportEvent();
                mStartReportEvent.setType(appStartType);
                ReportHelper.getInstance().addEvent(mStartReportEvent, false);
            }
        }
    }

    public void setAppStartType(String appStartType) {
        // After init, each call sends another start event through initAppStart. Before init the
        // value waits for init to send it.
        this.appStartType = appStartType;
        if (isInit) {
            initAppStart();
        }
    }

    /**
     * 非SDK集成时, 记录APP启动的事件
     */
    public void initAppStart() {
        // No event is sent in SDK mode, or when no start type has been set.
        if (ReportHelper.getInstance().isUseBySDK) {
            return;
        }
        if (StringUtils.isEmpty(appStartType)) {
            return;
        }
        //添加一个启动的事件
        StartReportEvent mStartReportEvent = new StartReportEvent();
        mStartReportEvent.setType(appStartType);
        ReportHelper.getInstance().addEvent(mStartReportEvent, false);
    }

    public boolean isFirstListen() {
        if (mPrivateParameter != null) {
            // One-shot flag: true is returned once, then cleared and saved, so later calls and
            // later runs return false.
            boolean isFirst = mPrivateParameter.isFirstListen();
            if (isFirst) {
                mPrivateParameter.setFirstListen(false);
                savePrivateParameter();
            }
            return isFirst;
        }
        return false;
    }

    public String getVersionName() {
        // In SDK mode this returns the name from initOther or setVersionName. Otherwise it returns
        // the real name, then the stored name, then "".
        if (ReportHelper.getInstance().isUseBySDK) {
            return versionName;
        } else {
            if (!StringUtils.isEmpty(mRealVersionName)) {
                return mRealVersionName;
            }

            if (mPrivateParameter != null) {
                return mPrivateParameter.getAppVersionName();
            } else {
                return "";
            }
        }
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setCarType(String carType) {
        // This does not save by itself; the car type reaches storage on the next
        // savePrivateParameter.
        if (mPrivateParameter != null) {
            mPrivateParameter.setCarType(carType);
        }
    }

    public String getCarType() {
        if (mPrivateParameter != null) {
            return mPrivateParameter.getCarType();
        } else {
            return null;
        }
    }

    /**
     * 设置真实版本的信息
     *
     * @param versionName 版本名字
     * @param versionCode 版本号
     */
    public void setRealVersion(String versionName, String versionCode) {
        Logging.d("report_tag", "设置真实版本: " + versionName + " , 版本号: " + versionCode);
        // For initUpdate to check for an upgrade, this must be called before init. The values are
        // not saved here.
        mRealVersionCode = versionCode;
        mRealVersionName = versionName;
    }


}
