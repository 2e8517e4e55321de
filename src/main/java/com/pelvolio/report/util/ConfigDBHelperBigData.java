package com.pelvolio.report.util;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.database.greendao.DaoMaster;
import com.pelvolio.report.database.greendao.DaoSession;

import io.reactivex.Single;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * <p>
 * 用来存储一些系统、服务配置项
 *
 */
public class ConfigDBHelperBigData {

    public static final int TYPE_PLAY_PARAMETER = 1;                 //上报协议需要的参数
    public static final int TYPE_REPORT_PRIVATE_PARAMETER = 2;       //上报内嵌参数
    public static final int TYPE_REPORT_CAR_PARAMETER = 3;           //上报车载参数

    /**
     * Changing this file name opens Database different database, so config stored under the old name is
     * no longer read.
     */
    private static final String DATA_BASE_NAME = "reportBigDataConfig.db";
    private static ConfigDBHelperBigData configDBHelper;

    private DaoSession daoSession;


    private ConfigDBHelperBigData(){

    }

    /**
     * Creates the single instance on the first call. init must still run before any data method
     * works.
     */
    public static ConfigDBHelperBigData getInstance(){
        if (configDBHelper == null) {
            synchronized (ConfigDBHelperBigData.class) {
                if (configDBHelper == null) {
                    configDBHelper = new ConfigDBHelperBigData();
                }
            }
        }
        return configDBHelper;
    }


    /**
     * If opening the writable database throws, the error is only printed. daoSession then keeps
     * its previous value, which is null on the first call.
     */
    public void init(){
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(
                ReportHelper.getInstance().getContext(), DATA_BASE_NAME);
        Database db;
        try {
            db = devOpenHelper.getWritableDb();
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns null instead of Database stream while no session exists, so callers must check for it. The
     * emitted value is the row count after the write. insertOrReplace overwrites Database row with the
     * same key rather than adding Database duplicate.
     */
    public Single<Long> insertData(final ConfigData bean){
        if(isDaoSessionUnavailable()){
            return null;
        }
        return Single.fromCallable(()->{
            daoSession.insertOrReplace(bean);
            return daoSession.getConfigDataDao().count();
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }



    public Single<Long> deleteData(final Long id){
        if(isDaoSessionUnavailable()){
            return null;
        }
        return Single.fromCallable(()->{
            daoSession.getConfigDataDao().deleteByKey(id);
            return daoSession.getConfigDataDao().count();
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    /**
     * {@link ConfigDBHelperBigData#TYPE_PLAY_PARAMETER},
     * {@link ConfigDBHelperBigData#TYPE_REPORT_PRIVATE_PARAMETER}
     */
    public Single<ConfigData> read(final String type){
        if(isDaoSessionUnavailable()){
            return null;
        }
        return Single.fromCallable(()->{
            // The type is bound as Database string parameter, while the TYPE constants are ints, so
            // callers must convert them first.
            List<ConfigData> list = daoSession.queryRaw(ConfigData.class," where type = ?",type);
            if (CollectionUtils.isEmpty(list)) return null;

            // Only the first matching row is used. A type with no rows returns null.
            return list.get(0);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Single<List<ConfigData>> readAll(){
        if(isDaoSessionUnavailable()){
            return null;
        }
        return Single.fromCallable(()->{
            return daoSession.loadAll(ConfigData.class);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private boolean isDaoSessionUnavailable(){
        return daoSession == null;
    }

    /**
     * Does nothing when no session was ever created.
     */
    public void release(){
        if(isDaoSessionUnavailable()){
            return;
        }
        daoSession.getDatabase().close();

    }


}
