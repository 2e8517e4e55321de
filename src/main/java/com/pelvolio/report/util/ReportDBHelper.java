/*
 * Owns the greenDAO session for the report event table. init opens reportData.db with
 * ReportHelper's context. insertData, deleteDataList and read return Singles that run on the io
 * scheduler and deliver on the Android main thread. Before init succeeds or after release, these
 * three return null instead of a Single, so callers must check.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ReportData;
import com.pelvolio.report.database.greendao.DaoMaster;
import com.pelvolio.report.database.greendao.DaoSession;
import com.pelvolio.report.model.ReportBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class ReportDBHelper {

    private static ReportDBHelper reportDBHelper;

    //数据库
    private DaoSession daoSession;
    private static final String DATA_BASE_NAME = "reportData.db";

    private ReportDBHelper() {

    }

    public static ReportDBHelper getInstance() {
        if (reportDBHelper == null) {
            synchronized (ReportDBHelper.class) {
                if (reportDBHelper == null) {
                    reportDBHelper = new ReportDBHelper();
                }
            }
        }
        return reportDBHelper;
    }

    public void init() {
        //初始化数据库
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(ReportHelper.getInstance()
                .getContext(), DATA_BASE_NAME);
        Database db;
        // If opening fails, daoSession stays null and later calls return null or do nothing.
        try {
            db = devOpenHelper.getWritableDb();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 插入一条数据条目到数据库
     *
     * @param jsonStr 待插入的数据
     * @return 返回当前数据库条目个数
     */
    public Single<Long> insertData(String jsonStr) {
        if (isDaoSessionUnavailable()) {
            return null;
        }
        ReportData reportData = new ReportData();
        reportData.setSendStr(jsonStr);
        // Runs only when subscribed and emits the row count after the insert: for example, 4 rows
        // before gives 5.
        return Single.fromCallable(() -> {
            daoSession.insert(reportData);
            return daoSession.getReportDataDao().count();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 批量删除数据
     *
     * @param idList 删除列表
     * @return 返回总条目树
     */
    public Single<Long> deleteDataList(List<Long> idList) {
        if (isDaoSessionUnavailable()) {
            return null;
        }
        return Single.fromCallable(() -> {
            // Deletes all listed keys in one transaction, then emits the remaining row count.
            daoSession.getReportDataDao().deleteByKeyInTx(idList);
            return daoSession.getReportDataDao().count();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Single<ReportBean> read() {
        if (isDaoSessionUnavailable()) {
            return null;
        }
        // Reads at most READ_DATA_BASE_MAX_COUNT (10) rows. An empty table still yields a
        // ReportBean with its type set but no data entries.
        return Single.fromCallable(() -> daoSession.queryBuilder(ReportData.class).limit(ReportConstants.READ_DATA_BASE_MAX_COUNT).list())
                .map(reportDataList -> {
                    ReportBean reportBean = new ReportBean();
                    // Marks the batch as coming from the database, not a direct upload.
                    reportBean.setType(ReportConstants.UPLOAD_TASK_TYPE_BY_DATA_BASE);
                    for (int i = 0; i < reportDataList.size(); i++) {
                        reportBean.addData(
                                reportDataList.get(i).getId(), reportDataList
                                        .get(i).getSendStr());
                    }
                    return reportBean;
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    private boolean isDaoSessionUnavailable() {
        if (daoSession == null) {
            return true;
        }
        return false;
    }

    public void release() {
        if (isDaoSessionUnavailable()) {
            return;
        }
        // Closes the database, then nulls the session so later calls see it as unavailable until
        // init runs again.
        daoSession.getDatabase().close();
        daoSession = null;
    }
}
