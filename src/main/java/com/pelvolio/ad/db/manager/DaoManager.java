/*
 * Keeps one process-wide greenDAO database. getInstance builds it lazily under double-checked
 * locking, opening a writable database through an upgrade-aware helper and wrapping it in a
 * DaoMaster. getDaoSession creates a session from that master on first use and reuses it
 * afterwards. close releases the helper and the session and clears the singleton, so the next
 * getInstance reopens the database. The dbName only takes effect while no instance exists.
 */
package com.pelvolio.ad.db.manager;

import android.app.Application;
import android.content.Context;

import com.pelvolio.ad.db.greendao.DaoMaster;
import com.pelvolio.ad.db.greendao.DaoSession;
import com.pelvolio.opensdk.db.helper.MigrationHelper;
import com.pelvolio.opensdk.db.manager.GreenDaoManager;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.log.Logging;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理GreenDao数据库的对象，采用单例模式<br>
 *
 */
public class DaoManager implements GreenDaoManager {

    /**
     * volatile makes sure that threads skipping the lock in getInstance see a fully constructed
     * instance.
     */
    private static volatile DaoManager mInstance;

    private DaoMaster mDaoMaster;

    private DaoSession mDaoSession;

    private DaoMaster.OpenHelper mHelper;

    private Application mContext;

    private DaoManager(String dbName) {
        // These are static flags, so SQL and bound-value logging is switched on for every
        // QueryBuilder, and only when Logging.isDebug() is true.
        QueryBuilder.LOG_SQL = Logging.isDebug();
        QueryBuilder.LOG_VALUES = Logging.isDebug();

        mContext = ComponentKit.getInstance().getApplication();
        mHelper = new SQLiteUpdateOpenHelper(mContext, dbName);
        // Opening the writable database here creates or upgrades the schema synchronously, inside
        // the constructor.
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
    }

    /**
     * A later call with a different dbName still returns the existing instance.
     */
    public static DaoManager getInstance(String dbName) {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager(dbName);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取数据库操作对象
     *
     * @return
     */
    @Override
    public DaoSession getDaoSession() {
        // Creation is lazy and not synchronized; once a session exists, it is returned on every
        // call until closeDaoSession clears it.
        if (mDaoSession == null) {
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * 退出所有对象
     */
    @Override
    public void close() {
        // The helper is closed before the session's cache is cleared. The singleton is dropped so
        // the next getInstance opens the database again.
        closeHelper();
        closeDaoSession();
        synchronized (DaoManager.class) {
            // The identity check keeps a newer instance, created after this one was dropped, from
            // being cleared.
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            // Clearing empties the session's cached entities before the reference is dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * 升级数据库时迁移表数据
     */
    private class SQLiteUpdateOpenHelper extends DaoMaster.OpenHelper {

        SQLiteUpdateOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
            List<Class> daoClasses = new ArrayList<>();
            // A temporary session on the database being upgraded lists every DAO class, so newly
            // added DAOs are included in the migration without changes here.
            for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
                daoClasses.add(dao.getClass());
            }
            // The collected DAO classes are passed as an array so MigrationHelper can migrate each
            // of their tables.
            MigrationHelper.migrate(db, daoClasses.toArray(new Class[]{}));
        }
    }
}
