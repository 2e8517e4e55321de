/*
 * Singleton around a greenDAO session over reportBigData.db, used as a store of pending report
 * JSON strings in ReportData rows. After init opens the database, insertData adds one string, read
 * fetches one row into a ReportBeanBigData, and deleteData removes a row by id; insert and delete
 * both report the table's row count afterwards. Each returns a Single that runs on the io
 * scheduler when subscribed and delivers on the main thread, or null when no session exists.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ReportData;
import com.pelvolio.report.database.greendao.DaoMaster;
import com.pelvolio.report.database.greendao.DaoSession;
import com.pelvolio.report.model.ReportBeanBigData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 大数据中心待上报事件的数据库，一次读出、发送、删除一条。init 之前各方法返回 null。
 */
public class ReportDBHelperBigData {

    private static final String DATA_BASE_NAME = "reportBigData.db";
    private static ReportDBHelperBigData reportDBHelper;

    private DaoSession daoSession;

    private ReportDBHelperBigData() {
    }

    public static ReportDBHelperBigData getInstance() {
        // Same double-checked pattern as the other helpers: the lock is taken only until the
        // instance exists.
        if (reportDBHelper == null) {
            synchronized (ReportDBHelperBigData.class) {
                if (reportDBHelper == null) {
                    reportDBHelper = new ReportDBHelperBigData();
                }
            }
        }
        return reportDBHelper;
    }

    public void init() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(
                ReportHelper.getInstance().getContext(), DATA_BASE_NAME);
        Database db;
        try {
            db = devOpenHelper.getWritableDb();
        } catch (Exception e) {
            // If the database cannot be opened, daoSession stays null and every data method
            // returns null.
            e.printStackTrace();
            return;
        }
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 插入一条数据，返回当前条目数。
     */
    public Single<Long> insertData(String jsonStr) {
        if (daoSession == null) {
            return null;
        }
        // The entity is built when insertData is called, but it is written only when the returned
        // Single is subscribed.
        ReportData reportData = new ReportData();
        reportData.setSendStr(jsonStr);
        return Single.fromCallable(() -> {
            daoSession.insert(reportData);
            // Total rows after this insert, for example 4 when three were stored before.
            return daoSession.getReportDataDao().count();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 删除一条数据，返回剩余条目数。
     */
    public Single<Long> deleteData(Long id) {
        if (daoSession == null) {
            return null;
        }
        return Single.fromCallable(() -> {
            daoSession.getReportDataDao().deleteByKey(id);
            return daoSession.getReportDataDao().count();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 读出最早的一条；表为空时得到没有数据的 bean。
     */
    public Single<ReportBeanBigData> read() {
        if (daoSession == null) {
            return null;
        }
        return Single.fromCallable(() -> {
            // Takes at most one row; no order is set, so the row is whichever one the query
            // returns first.
            List<ReportData> list = daoSession.queryBuilder(ReportData.class).limit(1).list();
            ReportBeanBigData reportBean = new ReportBeanBigData();
            reportBean.setType(ReportConstants.UPLOAD_TASK_TYPE_BY_DATA_BASE);
            if (!list.isEmpty()) {
                reportBean.addData(list.get(0).getId(), list.get(0).getSendStr());
            }
            return reportBean;
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public void release() {
        if (daoSession == null) {
            return;
        }
        daoSession.getDatabase().close();
        // Clearing the session makes later calls return null until init runs again and opens a new
        // one.
        daoSession = null;
    }
}
