/*
 * Process-wide holder of the history database: a lazily built singleton that opens the database
 * file through HistoryOpenHelper on first use and keeps one DaoMaster and one DaoSession shared by
 * every manager.
 */
package com.pelvolio.kradio.history.db.manager;

import android.app.Application;

import com.pelvolio.kradio.history.db.greendao.HistoryDaoMaster;
import com.pelvolio.kradio.history.db.greendao.HistoryDaoSession;
import com.pelvolio.kradio.history.db.migration.HistoryOpenHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbManager {

    private HistoryDaoMaster.HistoryOpenHelper openHelper;
    private HistoryDaoMaster daoMaster;
    private HistoryDaoSession daoSession;
    
    /**
     * Read when the singleton is first created, so the application delegate must already hold the
     * Application.
     */
    private final Application application = AppDelegate.getInstance().getApplication();
    /**
     * Both logging flags are static, so turning them off affects every greenDAO query in the
     * process.
     */
    private DbManager() {
        // 关闭QueryBuilder的静态调试开关
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
    }

    public static DbManager getInstance() {
        return DbManagerHolder.INSTANCE;
    }

    public HistoryDaoMaster getDaoMaster() {
        if (daoMaster == null) {
            openHelper = new HistoryOpenHelper(application, "kradio.db");
            // getWritableDatabase creates or upgrades the file at this point, so the first call
            // may be slow.
            daoMaster = new HistoryDaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }


    public HistoryDaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    private static final class DbManagerHolder {
        /**
         * Built on the first call to getInstance, through class initialisation of the holder.
         */
        private static final DbManager INSTANCE = new DbManager();
    }
}
