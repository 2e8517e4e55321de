/*
 * Sets up the SQLite schema for six entity tables at schema version 1 and hands out DaoSession
 * objects that work on one shared database. The constructor registers each DAO class, which builds
 * the daoConfigMap that newSession passes to every session it creates. createAllTables and
 * dropAllTables call each DAO's static DDL method in turn. OpenHelper creates every table on a
 * database's first open. DevOpenHelper also handles any version change by dropping all tables and
 * creating them again. Callers open a database, wrap it in a DaoMaster, and then call newSession.
 */
package com.pelvolio.opensdk.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO开启主类
 *
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both OpenHelper constructors pass this to the platform helper, so raising it makes existing
     * databases go through onUpgrade, which in DevOpenHelper deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if its table already exists, so this
        // suits only a database that lacks these tables.
        SubscribeInfoDao.createTable(db, ifNotExists);
        ListeningHistoryDao.createTable(db, ifNotExists);
        OrderDao.createTable(db, ifNotExists);
        QRCodeInfoDao.createTable(db, ifNotExists);
        VipMealsDao.createTable(db, ifNotExists);
        PurchasedItemDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        SubscribeInfoDao.dropTable(db, ifExists);
        ListeningHistoryDao.dropTable(db, ifExists);
        OrderDao.dropTable(db, ifExists);
        QRCodeInfoDao.dropTable(db, ifExists);
        VipMealsDao.dropTable(db, ifExists);
        PurchasedItemDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed before
        // the session is built on it.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // The platform SQLiteDatabase is wrapped in StandardDatabase so that both constructors share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap under the DAO class, and DaoSession
        // looks each one up by that same class.
        registerDaoClass(SubscribeInfoDao.class);
        registerDaoClass(ListeningHistoryDao.class);
        registerDaoClass(OrderDao.class);
        registerDaoClass(QRCodeInfoDao.class);
        registerDaoClass(VipMealsDao.class);
        registerDaoClass(PurchasedItemDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope gives every DAO in the new session its own identity scope, which that
        // session's clear() empties.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on a missing table, and onCreate then rebuilds
            // all six empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }

    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            // Runs only when the platform helper finds no schema yet, and logs the version that is
            // being created.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
