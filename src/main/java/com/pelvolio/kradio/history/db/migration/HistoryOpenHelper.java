package com.pelvolio.kradio.history.db.migration;

import android.content.Context;

import com.pelvolio.kradio.history.db.greendao.HistoryDaoMaster;
import com.pelvolio.kradio.history.db.greendao.SongHistoryDao;
import com.pelvolio.opensdk.db.helper.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public final class HistoryOpenHelper extends HistoryDaoMaster.HistoryOpenHelper {
    public HistoryOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Every schema version change, whatever oldVersion and newVersion are, goes through
     * MigrationHelper for SongHistoryDao only.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, SongHistoryDao.class);
    }
}
