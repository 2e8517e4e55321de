/*
 * Creates the single-table SQLite store that AdDatabaseManager opens. The same constant names both
 * the database and its one table, which has an id key, a file name column and a report column.
 * SQLiteOpenHelper calls onCreate only when the database does not yet exist, so the table is built
 * once, on first open.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 功能：数据库创建管理者
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATA_BASE_NAME = "kao_la_data";
    public static final String KEY_ID = "id";
    public static final String KEY_FILENAME = "filename";
    public static final String KEY_REPORT = "report";

    public static final int VERSION = 1;

    /**
     * Package-private, so only code in this package, such as AdDatabaseManager, can create the
     * helper.
     */
    AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second insert with the same id is rejected;
        // AdDatabaseManager deletes a row before writing it to replace it.
        String createTABLE = "create table " + DATA_BASE_NAME + "(" + KEY_ID + " int primary key not null, " +
                KEY_FILENAME + " TEXT, " + KEY_REPORT + " TEXT)";
        db.execSQL(createTABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
