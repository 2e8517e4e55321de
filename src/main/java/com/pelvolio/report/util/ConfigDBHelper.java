/*
 * Singleton around a greenDAO session over the reportConfig.db SQLite file, storing ConfigData
 * rows. init opens the file writable and builds the session; until that succeeds, insertData,
 * deleteData and readAll return null and release does nothing. Each data method returns a Single
 * whose DAO work runs on the io scheduler only when it is subscribed, with the result delivered on
 * the Android main thread.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.database.greendao.DaoMaster;
import com.pelvolio.report.database.greendao.DaoSession;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 上报配置（播放、私有、车机参数）的数据库。init 之前各方法返回 null。
 */
public class ConfigDBHelper {

    private static final String DATA_BASE_NAME = "reportConfig.db";
    private static ConfigDBHelper configDBHelper;

    private DaoSession daoSession;

    private ConfigDBHelper() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, so later
     * calls return without synchronizing.
     */
    public static ConfigDBHelper getInstance() {
        if (configDBHelper == null) {
            synchronized (ConfigDBHelper.class) {
                if (configDBHelper == null) {
                    configDBHelper = new ConfigDBHelper();
                }
            }
        }
        return configDBHelper;
    }

    public void init() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(
                ReportHelper.getInstance().getContext(), DATA_BASE_NAME);
        Database db;
        try {
            db = devOpenHelper.getWritableDb();
        } catch (Exception e) {
            // On a failed open daoSession is not assigned, so the data methods keep returning
            // null.
            e.printStackTrace();
            return;
        }
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 插入或替换一条配置，返回条目数。
     */
    public Single<Long> insertData(final ConfigData bean) {
        // Callers must check for null before subscribing.
        if (daoSession == null) {
            return null;
        }
        return Single.fromCallable(() -> {
            daoSession.insertOrReplace(bean);
            // Counts every row after the write, so replacing an existing id leaves the count
            // unchanged: with 3 rows stored, an existing id still gives 3 and a new id gives 4.
            return daoSession.getConfigDataDao().count();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Single<Long> deleteData(final Long id) {
        if (daoSession == null) {
            return null;
        }
        return Single.fromCallable(() -> {
            daoSession.getConfigDataDao().deleteByKey(id);
            return daoSession.getConfigDataDao().count();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Single<List<ConfigData>> readAll() {
        if (daoSession == null) {
            return null;
        }
        return Single.fromCallable(() -> daoSession.loadAll(ConfigData.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public void release() {
        if (daoSession == null) {
            return;
        }
        daoSession.getDatabase().close();
    }
}
