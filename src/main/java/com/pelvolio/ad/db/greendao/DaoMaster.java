/*
 * Ties the two DAO classes to one database at schema version 1. The constructor registers both DAO
 * classes so their configs land in the shared config map, and newSession hands that map to a new
 * DaoSession. The static helpers create or drop both tables together, and OpenHelper runs
 * createAllTables when Android creates the database. DevOpenHelper handles a version change by
 * dropping both tables and rebuilding them, which loses all stored rows.
 */
package com.pelvolio.ad.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to OpenHelper; raising it makes an existing database run
     * onUpgrade, which in DevOpenHelper wipes both tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ReportParamEntityDao.createTable(db, ifNotExists);
        AdvertisingDetailsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ReportParamEntityDao.dropTable(db, ifExists);
        AdvertisingDetailsDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens a writable database through DevOpenHelper, so a schema version change erases data, and
     * returns a session with a per-session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ReportParamEntityDao.class);
        registerDaoClass(AdvertisingDetailsDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope gives each DaoSession its own entity cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a newly created database has no tables, so the plain CREATE
            // TABLE statements succeed.
            createAllTables(db, false);
        }
    }
    
    /** A simple (non-production) {@link OpenHelper} that drops all tables and recreates them if the version changes. */
    public static class DevOpenHelper extends OpenHelper {
        
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so the upgrade works even if a table is missing, then recreates
            // both tables through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
