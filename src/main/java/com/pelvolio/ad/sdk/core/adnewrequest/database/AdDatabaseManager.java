/*
 * Runs every ad database operation off the caller's thread. Each public method wraps its
 * parameters in a DatabaseWorkerThread with an operation code, hands it to ThreadPoolUtil and
 * returns at once. The worker opens the one shared SQLiteDatabase held by the singleton on first
 * use, then inserts, reads or deletes a row by id. For reads and deletes it reports back through
 * the parameters' AdDatabaseCallback. Failures are logged and swallowed, so callers see no
 * callback or a null row, never an exception.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseParametersBean;
import com.pelvolio.ad.sdk.core.adnewrequest.util.ThreadPoolUtil;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.util.IoUtil;
import com.pelvolio.ad.sdk.core.util.LogUtil;
import com.pelvolio.ad.sdk.core.util.StringUtil;

/**
 * 功能：数据库操作管理者
 */
public class AdDatabaseManager {
    private static final String TAG = "AdDatabaseManager";

    /**
     * Operation codes chosen by the public methods and dispatched in DatabaseWorkerThread.run; any
     * other value does nothing.
     */
    private static final int DATABASE_INIT = 1;//初始化数据库
    private static final int DATABASE_READ = 2;//读数据
    private static final int DATABASE_WRITE = 3;//写数据
    private static final int DATABASE_DELETE = 4;//删除数据

    /**
     * Opened by the first job that finds it null and never closed by this class. It stays null if
     * opening fails, and every later job tries to open it again.
     */
    private SQLiteDatabase db;

    /**
     * The JVM creates DATA_MANAGER_AD only when getInstance first touches this holder class, which
     * gives a lazy singleton without explicit locking.
     */
    static class AD_DATABASE_CLASS_INSTANCE {
        private static final AdDatabaseManager DATA_MANAGER_AD = new AdDatabaseManager();

        private AD_DATABASE_CLASS_INSTANCE() {
        }
    }

    private AdDatabaseManager() {
    }

    public static AdDatabaseManager getInstance() {
        return AD_DATABASE_CLASS_INSTANCE.DATA_MANAGER_AD;
    }

    /**
     * Optional warm-up: the other jobs open the database themselves when needed, so calling this
     * only moves the open earlier.
     */
    public void initDatabase() {
        AdDatabaseParametersBean adDatabaseParametersBean = new AdDatabaseParametersBean();
        ThreadPoolUtil.execute(new DatabaseWorkerThread(DATABASE_INIT, adDatabaseParametersBean));
    }

    /**
     * getAdDatabaseBean must be set, because the worker reads its id, file name and report. No
     * callback fires for writes.
     */
    public void insertData(AdDatabaseParametersBean adDatabaseParametersBean) {
        ThreadPoolUtil.execute(new DatabaseWorkerThread(DATABASE_WRITE, adDatabaseParametersBean));
    }

    /**
     * The callback, if set, receives the row as it was just before deletion.
     */
    public void deleteData(AdDatabaseParametersBean adDatabaseParametersBean) {
        ThreadPoolUtil.execute(new DatabaseWorkerThread(DATABASE_DELETE, adDatabaseParametersBean));
    }

    /**
     * Passes the matching row, or null when none matches, to disposeGetResult together with the
     * parameters' AdRequestBean.
     */
    public void getData(AdDatabaseParametersBean adDatabaseParametersBean) {
        ThreadPoolUtil.execute(new DatabaseWorkerThread(DATABASE_READ, adDatabaseParametersBean));
    }

    /**
     * 功能：在线程池中执行AdDatabaseManager中的数据库操作
     */
    class DatabaseWorkerThread implements Runnable {
        /**
         * One of the DATABASE_ codes and fixed for this job.
         */
        int type;
        AdDatabaseParametersBean adDatabaseParametersBean;

        DatabaseWorkerThread(int type, AdDatabaseParametersBean adDatabaseParametersBean) {
            this.adDatabaseParametersBean = adDatabaseParametersBean;
            this.type = type;
        }

        @Override
        public void run() {
            // Every branch except INIT opens the database first if needed and then checks db
            // again, so a failed open skips the operation and its callback.
            switch (type) {
                case DATABASE_INIT:
                    initDatabaseWorker();
                    break;
                case DATABASE_WRITE:
                    if (db == null) {
                        initDatabaseWorker();
                    }

                    if (db != null) {
                        insertDataWorker(adDatabaseParametersBean.getAdDatabaseBean());
                    }

                    break;
                case DATABASE_DELETE:
                    if (db == null) {
                        initDatabaseWorker();
                    }

                    if (db != null) {
                        // Reads before deleting so the callback can still receive the removed
                        // data; swapping the two calls would always pass null.
                        AdDatabaseBean adDatabaseBean = getDataWorker(adDatabaseParametersBean.getAdId());
                        deleteDataWorker(adDatabaseParametersBean.getAdId());
                        if (adDatabaseParametersBean.getDisposeDatabaseCallback() != null) {
                            adDatabaseParametersBean.getDisposeDatabaseCallback().disposeDeleteResult(adDatabaseParametersBean.getAdId(), adDatabaseParametersBean.getAdType(), adDatabaseBean, adDatabaseParametersBean.getAdRequestBean());
                        }

                    }

                    break;
                case DATABASE_READ:
                    if (db == null) {
                        initDatabaseWorker();
                    }

                    if (db != null) {
                        AdDatabaseBean adDatabaseBean = getDataWorker(adDatabaseParametersBean.getAdId());
                        if (adDatabaseParametersBean.getDisposeDatabaseCallback() != null) {
                            LogUtil.i("IMAGE_AD", "ad database read callback ! begin");
                            adDatabaseParametersBean.getDisposeDatabaseCallback().disposeGetResult(adDatabaseParametersBean.getAdRequestBean(), adDatabaseBean);
                        }

                    }
                    break;
            }
        }
    }

    /**
     * 功能：初始化数据库，创建数据库
     */
    private void initDatabaseWorker() {
        try {
            // The check makes later calls reuse the open database instead of opening another one.
            // getWritableDatabase triggers AdDatabaseHelper.onCreate when the database is new.
            if (db == null) {
                // Uses the Context held by KlAdSdkLoader, so that loader needs a context before
                // the first job runs.
                db = new AdDatabaseHelper(KlAdSdkLoader.getInstance().getContext(), AdDatabaseHelper.DATA_BASE_NAME, null, AdDatabaseHelper.VERSION).getWritableDatabase();
            }
        } catch (Exception e) {
            Log.i(TAG, "initDatabaseWorker is error !");
        }
    }

    /**
     * 功能：存储数据
     */
    private void insertDataWorker(AdDatabaseBean adDatabaseBean) {
        // Delete-then-insert replaces the row: without the delete, inserting an id already present
        // would be rejected by the primary key and the old row would remain.
        deleteDataWorker(adDatabaseBean.getId());
        insert(adDatabaseBean);
    }

    /**
     * 功能：真正执行存储数据的方法
     */
    private void insert(AdDatabaseBean adDatabaseBean) {
        try {
            ContentValues values = new ContentValues();
            values.put(AdDatabaseHelper.KEY_ID, adDatabaseBean.getId());
            values.put(AdDatabaseHelper.KEY_FILENAME, adDatabaseBean.getFileName());
            // The stored value is whatever IoUtil.adRequestToByteArray returns for the report;
            // getDataWorker turns it back with IoUtil.byteArrayToAdRequest.
            values.put(AdDatabaseHelper.KEY_REPORT, IoUtil.adRequestToByteArray(adDatabaseBean.getAdReportBean()));
            db.insert(AdDatabaseHelper.DATA_BASE_NAME, null, values);
        } catch (Exception e) {
            Log.i(TAG, "insert Database is error !");
        }
    }

    /**
     * 功能：删除数据
     */
    private void deleteDataWorker(long adId) {
        try {
            String whereClause = AdDatabaseHelper.KEY_ID + "=?";
            // The id is passed as a bound text argument, e.g. "42" for id 42. SQLite applies
            // numeric affinity to it when comparing with the int key column, so it still matches
            // the row with id 42.
            String[] whereArgs = {String.valueOf(adId)};
            db.delete(AdDatabaseHelper.DATA_BASE_NAME, whereClause, whereArgs);
        } catch (Exception e) {
            Log.i(TAG, "deleteDataWorker is error !");
        }
    }

    /**
     * 功能：读取数据
     */
    private AdDatabaseBean getDataWorker(long id) {
        AdDatabaseBean adDatabaseBean = null;
        try {
            LogUtil.i("IMAGE_AD", "ad database getDataWorker begin");
            // Unlike delete, the id here is written into the query text rather than bound as an
            // argument; as a long it can only contribute digits and a sign.
            String getDataSql = StringUtil.join("SELECT * FROM ", AdDatabaseHelper.DATA_BASE_NAME, " WHERE ", AdDatabaseHelper.KEY_ID, "=", id);
            Cursor cursor = db.rawQuery(getDataSql, null);
            if (cursor != null) {
                // Keeps the last row the cursor returns. Since id is the primary key, at most one
                // row matches, and with no match the method returns null.
                while (cursor.moveToNext()) {
                    adDatabaseBean = new AdDatabaseBean();
                    // Indexes 0, 1 and 2 follow the column order id, filename, report set in
                    // AdDatabaseHelper.onCreate, which SELECT * returns; reordering that schema
                    // would break these reads.
                    adDatabaseBean.setId(cursor.getInt(0));
                    adDatabaseBean.setFileName(cursor.getString(1));
                    adDatabaseBean.setAdReportBean(IoUtil.byteArrayToAdRequest(cursor.getBlob(2)));
                }
                cursor.close();
            }
            LogUtil.i("IMAGE_AD", "ad database getDataWorker end");
        } catch (Exception e) {
            // Returns whatever bean was assigned before the failure, which is null if the query
            // itself failed.
            Log.i(TAG, "getDataWorker is error !");
        }

        return adDatabaseBean;
    }
}
