/*
 * Describes the history database at schema version 1 and hands out sessions over it. On a new
 * database the open helper creates the three tables. The constructor registers the matching three
 * DAO classes, and newSession passes their configs to HistoryDaoSession, which builds the DAOs
 * from them.
 */
package com.pelvolio.kradio.history.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class HistoryDaoMaster extends AbstractDaoMaster {

    /**
     * Declared abstract, so it is used only through a subclass; it opens the named database with
     * version 1, the same version the master passes to its base class.
     */
    public static abstract class HistoryOpenHelper extends DatabaseOpenHelper {

        public HistoryOpenHelper(Context context, String name) {
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Passes false because onCreate runs only on a new, empty database, so plain CREATE
            // TABLE is enough.
            createAllTables(db, false);
        }

    }

    /**
     * With ifNotExists true, tables that already exist are left as they are, so the call can be
     * repeated.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        HistoryItemDao.createTable(db, ifNotExists);
        SongHistoryDao.createTable(db, ifNotExists);
        LoginedHistoryItemDao.createTable(db, ifNotExists);
    }

    public HistoryDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public HistoryDaoMaster(Database db) {
        super(db, 1);
        // Each registered class gets a config in daoConfigMap. HistoryDaoSession looks up all
        // three by class, so dropping one here makes its lookup there return null.
        registerDaoClass(HistoryItemDao.class);
        registerDaoClass(SongHistoryDao.class);
        registerDaoClass(LoginedHistoryItemDao.class);
    }

    @Override
    public HistoryDaoSession newSession() {
        return new HistoryDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public HistoryDaoSession newSession(IdentityScopeType type) {
        return new HistoryDaoSession(db, type, daoConfigMap);
    }

}
