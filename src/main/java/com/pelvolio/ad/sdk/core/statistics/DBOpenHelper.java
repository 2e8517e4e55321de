/*
 * Opens the SQLite file at schema version 2 and creates the statistics table on first use.
 * Upgrading to version 2 drops and recreates that table, and so does any downgrade, so buffered
 * rows are lost in both cases.
 */
package com.pelvolio.ad.sdk.core.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "PelvolioAd.db";

    public static final int VERSION = 2;

    public static final int DB_VERSION_1 = 1;
    public static final int DB_VERSION_2 = 2;

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        DBConstant.TableCreateFactory.createTable(db, DBConstant.TABLE_STATISTIC_LIST);

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            db.beginTransaction();
            boolean needSetVersion = false;

            // The loop runs from oldVersion up to VERSION inclusive, so an old version of 1 visits
            // 1 and then 2; only case 2 acts, and it rebuilds the table.
            for (int version = oldVersion; version <= VERSION; version++) {
                switch (version) {
                    case DB_VERSION_2:
                        needSetVersion = updateToVersion2(db);
                        break;
                    default:
                        break;
                }
            }

            // The transaction is marked successful only when a step asked for it; otherwise
            // endTransaction rolls back the work done in the loop.
            if (needSetVersion) {
                db.setVersion(VERSION);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTalbes(db);
        onCreate(db);
    }

    /**
     * 升级到版本2：删除旧表后重建
     */
    private boolean updateToVersion2(SQLiteDatabase db) {
        dropTalbes(db);
        onCreate(db);

        return true;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // A failure to open is printed and null is returned instead of an exception, so callers
        // such as StatisticsDbManager can end up holding a null database.
        SQLiteDatabase db = null;
        try {
            db = super.getWritableDatabase();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return db;
    }

    private void dropTalbes(SQLiteDatabase db) {

        db.execSQL("DROP" + " TABLE IF EXISTS " + DBConstant.TABLE_STATISTIC_LIST);

    }


}
