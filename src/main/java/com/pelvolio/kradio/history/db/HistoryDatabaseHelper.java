/*
 * Opens and versions the SQLite file history.db at schema version 7, which holds the play_history
 * and audio_play_history tables. onCreate builds both tables with CREATE TABLE IF NOT EXISTS, so
 * the upgrade steps can call it again after renaming or dropping a table. onUpgrade runs one
 * upgradeToVn step per version from the old one up to DB_VERSION, all inside a single transaction,
 * and commits only when the last step reports success. onDowngrade throws all data away and
 * rebuilds. getWritableDatabase is overridden to return null instead of throwing when the open
 * fails.
 */
package com.pelvolio.kradio.history.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


/**
 * 数据库帮助类
 */

public class HistoryDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "history.db";
    private static final int DB_VERSION = 7;

    public HistoryDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Both creates use IF NOT EXISTS and swallow SQL errors, so running this again over tables
     * that already exist changes nothing and does not throw.
     */
    @Override
    public synchronized void onCreate(SQLiteDatabase db) {
        createPlayHistoryTable(db);
        createAudioPlayHistoryTable(db);
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.beginTransaction();
            boolean successed = false;

            // The loop starts at oldVersion itself, not at the next version. For example, an old
            // version of 3 runs the steps for 3, 4, 5 and 6; 7 matches no case. An old version of
            // 1 starts with the version-2 step, which wipes and recreates everything.
            for (int from = oldVersion; from <= DB_VERSION; from++) {
                switch (from) {
                    case 2:
                        successed = upgradeToV2(db);
                        break;
                    case 3:
                        successed = upgradeToV3(db);
                        break;
                    case 4:
                        successed = upgradeToV4(db);
                        break;
                    case 5:
                        successed = upgradeToV5(db);
                        break;
                    case 6:
                        successed = upgradeToV6(db);
                        break;
                    default:
                        break;
                }
            }
            // successed holds only the result of the last step that ran, and the default case
            // leaves it as it was. Each step shown returns true, so the commit happens whenever at
            // least one step ran.
            if (successed) {
                db.setVersion(DB_VERSION);
                db.setTransactionSuccessful();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Any downgrade deletes all history rows in every table and starts over with empty tables.
     */
    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAllTables(db);
        onCreate(db);
    }

    /**
     * Drops all three history tables and recreates the current ones, so no old rows survive this
     * step.
     */
    private boolean upgradeToV2(SQLiteDatabase db) {
        dropAllTables(db);
        onCreate(db);
        return true;
    }

    /**
     * Moves play_history into the current schema through a rename and copy, then lets onCreate add
     * audio_play_history if it is missing.
     */
    private boolean upgradeToV3(SQLiteDatabase db) {
        migratePlayHistory(db);
        onCreate(db);
        return true;
    }

    /**
     * Also sends play_broadcast_history through a rename and copy before recreating the current
     * tables.
     */
    private boolean upgradeToV4(SQLiteDatabase db) {
        migratePlayHistory(db);
        migrateBroadcastHistory(db);
        onCreate(db);
        return true;
    }

    /**
     * After migrating play_history and recreating the tables, removes play_broadcast_history,
     * which onCreate does not create.
     */
    private boolean upgradeToV5(SQLiteDatabase db) {
        migratePlayHistory(db);
        onCreate(db);
        dropBroadcastHistory(db);
        return true;
    }

    /**
     * Unlike the earlier steps, this one does not call onCreate. It relies on migratePlayHistory
     * to recreate play_history.
     */
    private boolean upgradeToV6(SQLiteDatabase db) {
        migratePlayHistory(db);
        return true;
    }


    /**
     * Rebuilds play_history with the current columns while keeping its rows. If the rename throws,
     * for example because play_history does not exist, nothing else happens and no table is
     * created here.
     */
    private void migratePlayHistory(SQLiteDatabase db) {
        boolean hasMigrated = false;

        try {
            db.execSQL("ALTER TABLE play_history RENAME TO temp_play_history");
            hasMigrated = true;
        } catch (SQLException e) {
            // No migration needed.
        }

        if (hasMigrated) {
            // After the rename the name play_history is free, so this DROP IF EXISTS normally does
            // nothing. It clears the name before the fresh table is created.
            dropPlayHistory(db);
            createPlayHistoryTable(db);
            try {
                // typeId, categoryId and orderMode are copied when the old table has them, and
                // written as NULL otherwise. sourceUrl takes its default NULL. If the copy throws,
                // the error is ignored and temp_play_history stays in place.
                try {
                    db.execSQL("INSERT INTO play_history(_id,type,radioId,radioTitle,pic_url,audioId,audioTitle,"
                            + "playUrl,offlinePlayUrl,playedTime,duration,isOffline,orderNum,shareUrl,timestamp,"
                            + "typeId,categoryId,orderMode) SELECT _id,type,radioId,radioTitle,pic_url,audioId,"
                            + "audioTitle,playUrl,offlinePlayUrl,playedTime,duration,isOffline,orderNum,shareUrl,"
                            + "timestamp,typeId,categoryId,orderMode FROM temp_play_history");
                } catch (SQLException e) {
                    db.execSQL("INSERT INTO play_history(_id,type,radioId,radioTitle,pic_url,audioId,audioTitle,"
                            + "playUrl,offlinePlayUrl,playedTime,duration,isOffline,orderNum,shareUrl,timestamp,"
                            + "typeId,categoryId,orderMode) SELECT _id,type,radioId,radioTitle,pic_url,audioId,"
                            + "audioTitle,playUrl,offlinePlayUrl,playedTime,duration,isOffline,orderNum,shareUrl,"
                            + "timestamp,NULL,NULL,NULL FROM temp_play_history");
                }
                // Reached only when one of the two copies succeeded, so the old rows are never
                // dropped after a failed copy.
                db.execSQL("DROP TABLE IF EXISTS temp_play_history");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Renames play_broadcast_history to a temp table, copies every row back into
     * play_broadcast_history with SELECT *, and then drops the temp table. If either statement
     * fails, the error is swallowed and the temp table stays.
     */
    private void migrateBroadcastHistory(SQLiteDatabase db) {
        boolean hasMigrated = false;

        try {
            db.execSQL("ALTER TABLE play_broadcast_history RENAME TO temp_play_broadcast_history");
            hasMigrated = true;
        } catch (SQLException e) {
            // No migration needed.
        }

        if (hasMigrated) {
            try {
                db.execSQL("INSERT INTO play_broadcast_history" +
                        " SELECT * FROM temp_play_broadcast_history");
                db.execSQL("DROP TABLE IF EXISTS temp_play_broadcast_history");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Any failure while opening, creating or upgrading is printed and null is returned.
     * HistoryManager2 stores this value as it is.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = super.getWritableDatabase();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Includes play_broadcast_history, which is no longer created, so older files lose it as well.
     */
    private void dropAllTables(SQLiteDatabase db) {
        dropPlayHistory(db);
        dropBroadcastHistory(db);
        dropAudioPlayHistory(db);
    }

    private void dropPlayHistory(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS play_history");
    }

    private void dropAudioPlayHistory(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS audio_play_history");
    }

    private void dropBroadcastHistory(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS play_broadcast_history");
    }

    /**
     * The column names here must match the INSERT column list in migratePlayHistory and the names
     * read in HistoryManager2.readHistoryItems. sourceUrl is the only column the migration never
     * copies. A failing CREATE is ignored.
     */
    private static void createPlayHistoryTable(SQLiteDatabase db) {
        StringBuffer sqlBuilder = new StringBuffer();

        sqlBuilder.append("CREATE TABLE IF NOT EXISTS ").append("play_history")
                .append("(")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("type").append(" TEXT,")
                .append("radioId").append(" TEXT,")
                .append("radioTitle").append(" TEXT,")
                .append("pic_url").append(" TEXT,")
                .append("audioId").append(" TEXT,")
                .append("audioTitle").append(" TEXT,")
                .append("playUrl").append(" TEXT,")
                .append("offlinePlayUrl").append(" TEXT,")
                .append("playedTime").append(" INTEGER,")
                .append("duration").append(" INTEGER,")
                .append("isOffline").append(" INTEGER,")
                .append("orderNum").append(" INTEGER,")
                .append("shareUrl").append(" TEXT,")
                .append("timestamp").append(" TEXT,")
                .append("typeId").append(" INTEGER,")
                .append("categoryId").append(" INTEGER,")
                .append("orderMode").append(" INTEGER,")
                .append("sourceUrl").append(" TEXT)");
        try {
            db.execSQL(sqlBuilder.toString());
        } catch (SQLException e) {
        }
    }

    /**
     * Uses the same columns as play_history except typeId, categoryId and sourceUrl, and adds
     * paramsOne and paramsTwo. Errors are swallowed the same way.
     */
    private static void createAudioPlayHistoryTable(SQLiteDatabase db) {
        StringBuffer sqlBuilder = new StringBuffer();

        sqlBuilder.append("CREATE TABLE IF NOT EXISTS ").append("audio_play_history")
                .append("(")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("type").append(" TEXT,")
                .append("radioId").append(" TEXT,")
                .append("radioTitle").append(" TEXT,")
                .append("pic_url").append(" TEXT,")
                .append("audioId").append(" TEXT,")
                .append("audioTitle").append(" TEXT,")
                .append("playUrl").append(" TEXT,")
                .append("offlinePlayUrl").append(" TEXT,")
                .append("playedTime").append(" INTEGER,")
                .append("duration").append(" INTEGER,")
                .append("isOffline").append(" INTEGER,")
                .append("orderNum").append(" INTEGER,")
                .append("shareUrl").append(" TEXT,")
                .append("timestamp").append(" TEXT,")
                .append("orderMode").append(" INTEGER,")
                .append("paramsOne").append(" TEXT,")
                .append("paramsTwo").append(" TEXT)");
        try {
            db.execSQL(sqlBuilder.toString());
        } catch (SQLException e) {
        }

    }
}
