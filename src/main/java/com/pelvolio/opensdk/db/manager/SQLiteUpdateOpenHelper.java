/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and, on a schema version change,
 * migrates the ListeningHistory table with MigrationHelper.
 */
package com.pelvolio.opensdk.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelvolio.opensdk.db.greendao.DaoMaster;
import com.pelvolio.opensdk.db.greendao.ListeningHistoryDao;
import com.pelvolio.opensdk.db.helper.MigrationHelper;

public class SQLiteUpdateOpenHelper extends DaoMaster.OpenHelper {

    public SQLiteUpdateOpenHelper(Context context, String name) {
        super(context, name);
    }

    public SQLiteUpdateOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database database, int oldVersion, int newVersion) {
        // Runs for any version change passed to onUpgrade; oldVersion and newVersion are not
        // consulted, and ListeningHistoryDao is the only DAO passed.
        MigrationHelper.migrate(database, ListeningHistoryDao.class);
    }
}
