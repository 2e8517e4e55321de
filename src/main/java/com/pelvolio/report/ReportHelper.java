/*
 * Collects reporting events and parameters behind one lazily created singleton and routes them to
 * one of two storage and upload backends. init sends a switch request, and its callback sets the
 * backend flag, opens that backend's databases and calls syncInit. syncInit builds the play report
 * manager, configures ReportParameterManager, marks initialization done and replays the cached
 * activation data and car type. Until then most setters and event calls return without effect,
 * while car type and activation data are cached. Events go either straight to an upload task or
 * into an event database plus a task database, and configuration JSON is stored in rows with fixed
 * ids 1, 2 and 3.
 */
package com.pelvolio.report;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.base.utils.TimeUtils;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.api.report.ReportSwitchRequest;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.listener.IReportEventIntercept;
import com.pelvolio.report.listener.IReportInitListener;
import com.pelvolio.report.model.KaolaActivateData;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportBeanBigData;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportPrivateParameter;
import com.pelvolio.report.model.ReportTask;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.ConfigDBHelperBigData;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.PlayReportManager;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportDBHelperBigData;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportTaskHelper;
import com.pelvolio.report.util.ReportTaskHelperBigData;
import com.pelvolio.report.util.ReportTimerManager;
import com.pelvolio.report.util.ReportTimerManagerBigData;
import com.pelvolio.report.util.ReportUploadTask;
import com.pelvolio.report.util.ReportUploadTaskBigData;

import io.reactivex.Single;

import java.util.List;

public class ReportHelper {

    /**
     * Set by init and returned by getContext. It stays null if init was never called.
     */
    private Context mContext;

    /**
     * Created only in syncInit, so it is null until the switch request has answered. The
     * play-related methods check it as well as isInitSuccess.
     */
    private PlayReportManager playReportManager;
    /**
     * Replaced with a new request on every init call, and each request's callback runs syncInit
     * again.
     */
    private ReportSwitchRequest mReportSwitchRequest;
    /**
     * Volatile so that, together with the double-checked lock in getInstance, another thread never
     * sees a reference to a half-built instance.
     */
    private static volatile ReportHelper reportHelper;
    /**
     * Read only inside syncInit. A listener set after initialization has finished never receives
     * initComplete.
     */
    private IReportInitListener mIReportInitListener;
    /**
     * Activation data held until syncInit can apply it. syncInit clears it after replaying.
     */
    private KaolaActivateData mKaolaActivateData;

    public boolean isUseBySDK = true;
    /**
     * Becomes true only in syncInit, and nothing in this class sets it back, release included.
     * Almost every public method returns early while it is false.
     */
    public boolean isInitSuccess = false;  // 是否初始化完成，包括接口数据也获取完成了

    /**
     * Car type cached before initialization. The empty default means there is nothing to replay.
     */
    private String mCarType = ""; // 车机主机厂类型
    /**
     * Package-private so that ReportInitCallback can write it. It is false until the switch
     * request answers and stays false if the request fails. addEvent, release and the config
     * database methods all branch on it.
     */
    boolean mIsUploadBigDatacenter = false; // 是否走大数据中心开关

    private ReportHelper() {
    }

    /**
     * Double-checked locking. The outer null test skips the lock after the first creation, and the
     * inner one stops two threads that both saw null from building two instances.
     */
    public static ReportHelper getInstance() {
        if (reportHelper == null) {
            synchronized (ReportHelper.class) {
                if (reportHelper == null) {
                    reportHelper = new ReportHelper();
                }
            }
        }
        return reportHelper;
    }

    public void initBySdk() {
        isUseBySDK = true;
    }

    public void initByApk() {
        isUseBySDK = false;
    }

    /**
     * 上报的init
     *
     * @param context         上下文
     * @param reportParameter 给上报中心的埋点参数实体
     */
    public void init(Context context, ReportParameter reportParameter) {
        this.mContext = context;

        // Initialization finishes asynchronously in ReportInitCallback. Calls made right after
        // init may therefore still be dropped by the isInitSuccess checks.
        mReportSwitchRequest = new ReportSwitchRequest();
        // 是否走大数据中心开关 回调中再初始化
        mReportSwitchRequest.isUploadBigDatacenter(new ReportInitCallback(this, reportParameter));
    }

    /**
     * Run by the callback after the chosen backend's databases are initialized. The manager is
     * built first because ReportParameterManager.init receives it.
     */
    final void syncInit(ReportParameter reportParameter) {
        playReportManager = new PlayReportManager();

        ReportParameterManager.getInstance().init(InitUtil.init(reportParameter.getDeviceId(),
                reportParameter.getAppid(),
                reportParameter.getOpenid(),
                reportParameter.getUid(),
                reportParameter.getLib_version(),
                reportParameter.getChannel()), playReportManager);

        // Must come before the replay below. setCarParameter returns early while the flag is
        // false, so replaying earlier would only cache the data again.
        isInitSuccess = true;
        if (mIReportInitListener != null) {
            mIReportInitListener.initComplete();
        }

        // 取出缓存车参数，调用设置接口
        if (mKaolaActivateData != null) {
            Logging.i("report_tag", "初始化sdk完成, 设置缓存激活数据..");
            setCarParameter(mKaolaActivateData);
            // setCarParameter stored the same object again on entry, so the cache can only be
            // cleared after that call returns.
            mKaolaActivateData = null;
        }

        // 处理初始化前缓存的cartype
        if (!StringUtils.isEmpty(mCarType)) {
            // mCarType is left unchanged. Once initialized, later setCarType calls go straight to
            // ReportParameterManager and bypass it.
            ReportParameterManager.getInstance().setCarType(mCarType);
        }
    }

    /**
     * 设置Uid参数
     *
     * @param uid
     */
    public void initUid(String uid) {
        // Unlike setCarType, a uid given before initialization is dropped, not cached.
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setUid(uid);
    }

    /**
     * 初始化车机参数
     *
     * @param reportCarParameter
     */
    public void setCarParameter(ReportCarParameter reportCarParameter) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 设置缓存激活数据，同步接口时，优先取出缓存，再设置
     */
    public void setCarParameter(KaolaActivateData kaolaActivateData) {
        // Stored before any check. A call before initialization caches the data for syncInit, and
        // a call with null clears the cache.
        this.mKaolaActivateData = kaolaActivateData;

        if (!isInitSuccess) {
            Logging.i("report_tag", "未初始化sdk, 缓存激活数据..");
            return;
        }

        if (kaolaActivateData == null) {
            return;
        }

        KaolaActivateData.CarConfigBean config = kaolaActivateData.getCarConfig();
        KaolaActivateData.CarInfoBean carInfoBean = kaolaActivateData.getCarInfo();

        // Both parts are required. If either is missing, no car parameters are set at all.
        if (config == null || carInfoBean == null) {
            return;
        }

        ReportCarParameter carParameter = new ReportCarParameter();
        // 车机参数
        carParameter.setAppIdType(carInfoBean.getAppIdType());
        carParameter.setCarBrand(carInfoBean.getCarBrand());
        carParameter.setFirstAppId(carInfoBean.getFirstAppId());
        carParameter.setFirstAppIdName(carInfoBean.getFirstAppIdName());
        carParameter.setMarketType(carInfoBean.getMarketType());
        carParameter.setOem(carInfoBean.getOem());
        // The report timer comes from the config part. The system time is stamped at the moment of
        // this call, not taken from the activation data.
        carParameter.setTimer(config.getReportInterval());
        carParameter.setSystemTime(TimeUtils.getCurrentTime());
        carParameter.setDeveloper(carInfoBean.getDeveloper());

        ReportParameterManager.getInstance().setReportCarParameter(carParameter);
    }

    /**
     * 设置开始播放的时间，毫秒
     *
     * @param startTime 开始播放的时间
     * @param playTime  播放的总时间
     */
    public void setPlayPosition(long startTime, long playTime) {
        if (!isInitSuccess) {
            return;
        }

        // A second guard besides the flag. syncInit creates the manager before it sets
        // isInitSuccess.
        if (playReportManager == null) {
            return;
        }
        playReportManager.setPosition(startTime, playTime);
    }

    /**
     * 搜索落地页播放，主机厂回调
     */

    public void setSearchAudioPlayCallBack(String callBack, String errorMsg) {
        if (!isInitSuccess) {
            return;
        }

        if (playReportManager == null) {
            return;
        }
        playReportManager.setSearchPlayCallBack(callBack, errorMsg);
    }

    /**
     * 设置纬度
     *
     * @param lat 纬度
     */
    public void setLat(String lat) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setLat(lat);
    }

    /**
     * 设置经度
     *
     * @param lon 经度
     */
    public void setLon(String lon) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 设置路由 page
     *
     * @param page page
     */
    public void setPage(String page) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setPage(page);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 添加事件，默认加入队列
     *
     * @param reportEventBean 事件 Bean类，需要继承 BaseReportEventBean
     */
    public void addEvent(BaseReportEventBean reportEventBean) {
        addEvent(reportEventBean, false);
    }

    /**
     * 添加事件
     *
     * @param reportEventBean 事件 Bean类，需要继承 BaseReportEventBean
     * @param isReportTiming  true:立即上报 false:加入队列
     */
    public void addEvent(BaseReportEventBean reportEventBean, boolean isReportTiming) {
        // Events sent before initialization finishes are discarded, not queued.
        if (!isInitSuccess) {
            return;
        }

        if (reportEventBean == null) {
            return;
        }

        // An event without an event code is dropped before it is serialized.
        if (StringUtils.isEmpty(reportEventBean.getEventcode())) {
            return;
        }

        if (isReportTiming) {
            // Set before serialization so the flag is part of the JSON. The queued path leaves the
            // field as the caller set it.
            reportEventBean.setReport_timely("1");
        }

        // Serialized once, and the same JSON string is used by whichever backend and mode is
        // chosen below.
        String json = new Gson().toJson(reportEventBean);
        Logging.i("report_tag", "添加数据上报事件.是否立即:" + isReportTiming + "事件id = " + reportEventBean.getEventcode() + " json = " + json);

        // 获取是是走神策还是走大数据中心
        if (mIsUploadBigDatacenter) {
            Logging.i("report_tag", "上传到大数据");
            // Immediate mode wraps the single event in a type 1 bean and uploads it at once,
            // skipping the databases.
            if (isReportTiming) {
                // 立即上传
                ReportBeanBigData reportBeanBigData = new ReportBeanBigData();
                reportBeanBigData.setType(1);
                reportBeanBigData.addData(json);
                // 即时上传
                new ReportUploadTaskBigData(reportBeanBigData).report();

            } else {
                // 报表上报任务
                ReportTask task = new ReportTask<>();
                // Queued mode inserts the event row first, and its returned id becomes the task's
                // single entry. This order means the task row refers to an event that is already
                // stored.
                task.setType(1);
                // 首先，数据库插入 事件，返回 id
                task.setSingleTask(ReportDBHelperBigData.getInstance().insertData(json));
                // 其次，将整个任务，即任务内容 type，数据库对应的id插入 任务数据库
                ReportTaskHelperBigData.getInstance().insertTask(task);
            }
        } else {
            Logging.i("report_tag", "上传到神策");
            // Same two modes as above, using the default backend's bean, upload task and
            // databases.
            if (isReportTiming) {
                // 立即上传
                ReportBean reportBean = new ReportBean();
                reportBean.setType(1);
                reportBean.addData(json);
                // 即时上传
                new ReportUploadTask(reportBean).report();

            } else {
                // 报表上报任务
                ReportTask task = new ReportTask<>();
                task.setType(1);
                // 首先，数据库插入 事件，返回 id
                task.setSingleTask(ReportDBHelper.getInstance().insertData(json));
                // 其次，将整个任务，即任务内容 type，数据库对应的id插入 任务数据库
                ReportTaskHelper.getInstance().insertTask(task);
            }
        }
    }

    /**
     * 开始播放的时候调用，统计播放数据。
     *
     * @param reportParameter 播放上报参数
     */
    public void addStartListenReport(PlayReportParameter reportParameter) {
        if (!isInitSuccess) {
            return;
        }

        if (playReportManager == null) {
            return;
        }

        playReportManager.setPlayReportParameter(reportParameter);
    }

    /**
     * 结束播放时调用，期间播放位置改变时，使用setPosition
     *
     * @param eventId 上报id，上报事件
     * @param isOver  是否播放完成
     */
    public void addEndListenReport(String eventId, boolean isOver) {
        if (!isInitSuccess) {
            return;
        }

        if (playReportManager == null) {
            return;
        }
        playReportManager.addEndEvent(eventId, isOver);
    }

    /**
     * 添加应用启动参数.app启动类型
     *
     * @param startType app启动类型
     */
    public void addAppStart(String startType) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setAppStartType(startType);
    }

    /**
     * 设置车机主机厂类型，未初始化时先缓存
     *
     * @param carType
     */
    public void setCarType(String carType) {
        // Logs every call, including calls made before initialization.
        Logging.i("report_tag", "setCartype = " + carType);
        if (!isInitSuccess) {
            // Only the last value set before initialization is kept, and syncInit replays it.
            mCarType = carType;
        } else {
            ReportParameterManager.getInstance().setCarType(carType);
        }
    }

    /**
     * 添加上报参数 屏幕方向
     *
     * @param screen_direction 横屏或竖屏
     */
    public void setLandOrPortrait(String screen_direction) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setScreen_direction(screen_direction);
    }

    /**
     * 初始化升级中心是否升级标识
     */
    public void initUpdateEvent(String hasUpdate) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().initUpdateEvent(hasUpdate);
    }

    /**
     * 设置真实的系统版本及app版本，之后上报会携带该参数
     *
     * @param realsystemversion 真实的系统版本
     * @param realversion       真实的app版本
     */
    public void setRealVersion(String realsystemversion, String realversion) {
        // No initialization check, so the versions go to ReportParameterManager at any time.
        ReportParameterManager.getInstance().setRealVersion(realsystemversion, realversion);
    }

    // 设置 ReportHelper 初始化成功的回调监听 init监听
    public void setIReportInitListener(IReportInitListener listener) {
        // No initialization check here, but syncInit calls the listener only once. Set it before
        // initialization completes.
        this.mIReportInitListener = listener;
    }

    // 设置上报事件拦截器
    public void setReportEventIntercept(IReportEventIntercept eventIntercept) {
        // An interceptor given before initialization is dropped, not cached.
        if (!isInitSuccess) {
            return;
        }

        if (playReportManager == null) {
            return;
        }

        playReportManager.setReportEventIntercept(eventIntercept);
    }

    // 退出时释放
    public void release() {
        // Releases only the backend that mIsUploadBigDatacenter selects, and leaves isInitSuccess
        // true.
        if (!isInitSuccess) {
            return;
        }

        Logging.i("report_tag", "数据上报 release");

        if (playReportManager != null) {
            playReportManager.release();
        }

        if (mIsUploadBigDatacenter) {
            ReportTaskHelperBigData.getInstance().release();
            ReportTimerManagerBigData.getInstance().release();
            ConfigDBHelperBigData.getInstance().release();
            ReportDBHelperBigData.getInstance().release();
        } else {
            ReportTaskHelper.getInstance().release();
            ReportTimerManager.getInstance().release();
            ConfigDBHelper.getInstance().release();
            ReportDBHelper.getInstance().release();
        }

    }

    public boolean isUploadBigDatacenter() {
        return mIsUploadBigDatacenter;
    }

    /**
     * 将json数据插入数据库
     *
     * @param json 需要的json
     */
    public void saveDB(String json) {
        // 判断数据中心
        if (mIsUploadBigDatacenter) {
            // Config JSON always goes to row id 1 with type 1, the row that deleteDB removes. An
            // empty string is skipped.
            Logging.i("report_tag", "大数据，saveDB json=" + json);

            if (!StringUtils.isEmpty(json)) {
                ConfigData configData = new ConfigData();
                configData.setId(1l);
                configData.setType(1);
                configData.setJson(json);
                // Subscribed with empty handlers, so both the new id and any error are discarded.
                ConfigDBHelperBigData.getInstance()
                        .insertData(configData)
                        .subscribe(aLong -> {
                        }, throwable -> {
                        });

            }
        }else {
            Logging.i("report_tag", "神策，saveDB json=" + json);

            if (!StringUtils.isEmpty(json)) {
                ConfigData configData = new ConfigData();
                configData.setId(1l);
                configData.setType(1);
                configData.setJson(json);
                ConfigDBHelper.getInstance()
                        .insertData(configData)
                        .subscribe(aLong -> {
                        }, throwable -> {
                        });

            }
        }
    }

    /**
     * Writes the private parameters as JSON to row id 2, type 2, on the current backend through
     * insertDB. Unlike saveDB, there is no empty check and no initialization check.
     */
    public void savePrivateParameter(ReportPrivateParameter privateParameter) {
        Logging.i("report_tag", "savePrivateParameter");
        ConfigData configData = new ConfigData();
        configData.setId(2L);
        configData.setType(2);
        // 将参数转换成json
        configData.setJson(new Gson().toJson(privateParameter));
        Single<Long> insertResult = insertDB(configData);
        // The null check only covers the case where the chosen helper hands back no Single.
        if (insertResult == null) {
            return;
        }
        insertResult.subscribe(aLong -> {
        }, throwable -> {});
    }

    /**
     * Works like savePrivateParameter, but stores car parameters in row id 3, type 3.
     */
    public void saveCarParameter(ReportCarParameter carParameter) {
        Logging.i("report_tag", "saveCarParameter");
        ConfigData configData = new ConfigData();
        configData.setId(3L);
        configData.setType(3);
        // 将参数转换成json
        configData.setJson(new Gson().toJson(carParameter));
        Single<Long> insertResult = insertDB(configData);
        if (insertResult == null) {
            return;
        }
        insertResult.subscribe(aLong -> {
        }, throwable -> {});
    }

    public void deleteDB() {
        // Removes only row id 1, the row saveDB writes. Rows 2 and 3 remain.
        if (mIsUploadBigDatacenter) {
            Logging.i("report_tag", "大数据，deleteDB");
            ConfigDBHelperBigData.getInstance()
                    .deleteData(1L)
                    .subscribe(aBoolean -> {
                            }, throwable -> {
                            });

        }else{
            Logging.i("report_tag", "神策，deleteDB");
            ConfigDBHelper.getInstance()
                    .deleteData(1L)
                    .subscribe(aBoolean -> {
                    }, throwable -> {
                    });

        }
    }

    /**
     * Returns the Single without subscribing, so the caller must subscribe to read anything. It
     * reads rows only from the backend that is current at call time.
     */
    public Single<List<ConfigData>> readDB() {
        if (mIsUploadBigDatacenter) {
            Logging.i("report_tag", "大数据，readDB");
            return ConfigDBHelperBigData.getInstance().readAll();
        }
        Logging.i("report_tag", "神策，readDB");
        return ConfigDBHelper.getInstance().readAll();

    }

    /**
     * Picks the config database by the backend flag. saveDB and deleteDB make the same choice
     * inline.
     */
    private Single<Long> insertDB(ConfigData configData) {
        if (mIsUploadBigDatacenter) {
            return ConfigDBHelperBigData.getInstance().insertData(configData);
        }
        return ConfigDBHelper.getInstance().insertData(configData);

    }
}
