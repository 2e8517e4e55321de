/*
 * Concrete LiveEventDatabase that tells Room how to create, open, check and clear its single
 * t_live_event table, and that hands out the table's DAO. createOpenHelper wraps a RoomOpenHelper
 * delegate around the platform open helper. On a new file the delegate creates the table and
 * records the schema's identity hash. On open it stores the database and starts the invalidation
 * tracker. On migration it compares the live table with the expected column list. The DAO is built
 * once per database and then shared, and clearAllTables empties the table inside a transaction.
 * The delegate fills in state that RoomDatabase keeps, namely mDatabase, and reads mCallbacks.
 */
package com.pelvolio.kradio.player.radiolive.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class LiveEventDatabase_Impl extends LiveEventDatabase {
    /**
     * Volatile, so the unlocked read in liveEventDao sees a fully built DAO published by another
     * thread.
     */
    private volatile LiveEventDao liveEventDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1, matching the @Database annotation on LiveEventDatabase. The identity
        // hash passed after the delegate must be identical to the one createAllTables writes.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The first twenty columns are LiveEvent's own fields, with primitives stored as
                // INTEGER NOT NULL. The rest come from the embedded LiveDetails and allow NULL, so
                // a row whose details is null can still be inserted. The composite primary key
                // allows only one row per radio, live and program id triple.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_live_event` (`radio_id` INTEGER NOT NULL, `live_id` INTEGER NOT NULL, `live_url` TEXT, `live_title` TEXT, `live_pic` TEXT, `live_start_time` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `program_title` TEXT, `program_pic` TEXT, `comperes` TEXT, `duration` INTEGER NOT NULL, `event_code` INTEGER NOT NULL, `tips_text` TEXT, `tips_icon` TEXT, `tips_url` TEXT, `playback_end_time` INTEGER NOT NULL, `has_playback` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `extend_long` INTEGER NOT NULL, `extend_text` TEXT, `liveName` TEXT, `liveId` INTEGER, `livePic` TEXT, `liveDesc` TEXT, `programId` INTEGER, `programName` TEXT, `programPic` TEXT, `programDesc` TEXT, `begintime` TEXT, `endtime` TEXT, `ld_status` INTEGER, `showStartTime` TEXT, `ld_period` INTEGER, `ld_comperes` TEXT, `ld_guests` TEXT, `albumId` INTEGER, `liveUrl` TEXT, `shareUrl` TEXT, `onLineNum` INTEGER, `isCanSubscribe` INTEGER, `isAlreadySubscribe` INTEGER, `subscribeNum` INTEGER, `bgColor` TEXT, `programLikedNum` INTEGER, `programSharedNum` INTEGER, `programFollowedNum` INTEGER, `ld_uid` INTEGER, `ld_avatar` TEXT, `isVanchor` INTEGER, `ld_gender` INTEGER, `backLiveUrl` TEXT, `timeLength` TEXT, `startTime` INTEGER, `finshTime` INTEGER, `serveTime` INTEGER, `ld_duration` INTEGER, `canPlayBack` INTEGER, `pushHost` TEXT, `accessKey` TEXT, `lockType` INTEGER, `isAlreadyFollowed` INTEGER, `roomId` INTEGER, `rtmpUrl` TEXT, PRIMARY KEY(`radio_id`, `live_id`, `program_id`))");
                // Room's bookkeeping table. Row 42 holds the identity hash, which Room compares on
                // later opens to tell whether the schema of the file matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"19055e833134e82f1a022315b9145573\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Removes the only user table so that createAllTables can rebuild it from scratch;
                // all of its rows are lost.
                _db.execSQL("DROP TABLE IF EXISTS `t_live_event`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after the tables exist and forwards to each callback added on the builder,
                // in the order they were registered.
                if (LiveEventDatabase_Impl.this.mCallbacks != null) {
                    int _size = LiveEventDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LiveEventDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database must be stored and the tracker set up before the callbacks run, so
                // that code in a callback can already query and observe.
                LiveEventDatabase_Impl.this.mDatabase = _db;
                LiveEventDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LiveEventDatabase_Impl.this.mCallbacks != null) {
                    int _size = LiveEventDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LiveEventDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The expected schema: each column's name, SQL type, NOT NULL flag and position in
                // the primary key. Positions 1, 2 and 3 fix the key order as radio_id, live_id,
                // program_id, and 0 marks a column that is not part of the key.
                HashMap<String, TableInfo.Column> _columnsLiveEvent = new HashMap<String, TableInfo.Column>(63);
                _columnsLiveEvent.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 1));
                _columnsLiveEvent.put("live_id", new TableInfo.Column("live_id", "INTEGER", true, 2));
                _columnsLiveEvent.put("live_url", new TableInfo.Column("live_url", "TEXT", false, 0));
                _columnsLiveEvent.put("live_title", new TableInfo.Column("live_title", "TEXT", false, 0));
                _columnsLiveEvent.put("live_pic", new TableInfo.Column("live_pic", "TEXT", false, 0));
                _columnsLiveEvent.put("live_start_time", new TableInfo.Column("live_start_time", "INTEGER", true, 0));
                _columnsLiveEvent.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 3));
                _columnsLiveEvent.put("program_title", new TableInfo.Column("program_title", "TEXT", false, 0));
                _columnsLiveEvent.put("program_pic", new TableInfo.Column("program_pic", "TEXT", false, 0));
                _columnsLiveEvent.put("comperes", new TableInfo.Column("comperes", "TEXT", false, 0));
                _columnsLiveEvent.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsLiveEvent.put("event_code", new TableInfo.Column("event_code", "INTEGER", true, 0));
                _columnsLiveEvent.put("tips_text", new TableInfo.Column("tips_text", "TEXT", false, 0));
                _columnsLiveEvent.put("tips_icon", new TableInfo.Column("tips_icon", "TEXT", false, 0));
                _columnsLiveEvent.put("tips_url", new TableInfo.Column("tips_url", "TEXT", false, 0));
                _columnsLiveEvent.put("playback_end_time", new TableInfo.Column("playback_end_time", "INTEGER", true, 0));
                _columnsLiveEvent.put("has_playback", new TableInfo.Column("has_playback", "INTEGER", true, 0));
                _columnsLiveEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsLiveEvent.put("extend_long", new TableInfo.Column("extend_long", "INTEGER", true, 0));
                _columnsLiveEvent.put("extend_text", new TableInfo.Column("extend_text", "TEXT", false, 0));
                _columnsLiveEvent.put("liveName", new TableInfo.Column("liveName", "TEXT", false, 0));
                _columnsLiveEvent.put("liveId", new TableInfo.Column("liveId", "INTEGER", false, 0));
                _columnsLiveEvent.put("livePic", new TableInfo.Column("livePic", "TEXT", false, 0));
                _columnsLiveEvent.put("liveDesc", new TableInfo.Column("liveDesc", "TEXT", false, 0));
                _columnsLiveEvent.put("programId", new TableInfo.Column("programId", "INTEGER", false, 0));
                _columnsLiveEvent.put("programName", new TableInfo.Column("programName", "TEXT", false, 0));
                _columnsLiveEvent.put("programPic", new TableInfo.Column("programPic", "TEXT", false, 0));
                _columnsLiveEvent.put("programDesc", new TableInfo.Column("programDesc", "TEXT", false, 0));
                _columnsLiveEvent.put("begintime", new TableInfo.Column("begintime", "TEXT", false, 0));
                _columnsLiveEvent.put("endtime", new TableInfo.Column("endtime", "TEXT", false, 0));
                _columnsLiveEvent.put("ld_status", new TableInfo.Column("ld_status", "INTEGER", false, 0));
                _columnsLiveEvent.put("showStartTime", new TableInfo.Column("showStartTime", "TEXT", false, 0));
                _columnsLiveEvent.put("ld_period", new TableInfo.Column("ld_period", "INTEGER", false, 0));
                _columnsLiveEvent.put("ld_comperes", new TableInfo.Column("ld_comperes", "TEXT", false, 0));
                _columnsLiveEvent.put("ld_guests", new TableInfo.Column("ld_guests", "TEXT", false, 0));
                _columnsLiveEvent.put("albumId", new TableInfo.Column("albumId", "INTEGER", false, 0));
                _columnsLiveEvent.put("liveUrl", new TableInfo.Column("liveUrl", "TEXT", false, 0));
                _columnsLiveEvent.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
                _columnsLiveEvent.put("onLineNum", new TableInfo.Column("onLineNum", "INTEGER", false, 0));
                _columnsLiveEvent.put("isCanSubscribe", new TableInfo.Column("isCanSubscribe", "INTEGER", false, 0));
                _columnsLiveEvent.put("isAlreadySubscribe", new TableInfo.Column("isAlreadySubscribe", "INTEGER", false, 0));
                _columnsLiveEvent.put("subscribeNum", new TableInfo.Column("subscribeNum", "INTEGER", false, 0));
                _columnsLiveEvent.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0));
                _columnsLiveEvent.put("programLikedNum", new TableInfo.Column("programLikedNum", "INTEGER", false, 0));
                _columnsLiveEvent.put("programSharedNum", new TableInfo.Column("programSharedNum", "INTEGER", false, 0));
                _columnsLiveEvent.put("programFollowedNum", new TableInfo.Column("programFollowedNum", "INTEGER", false, 0));
                _columnsLiveEvent.put("ld_uid", new TableInfo.Column("ld_uid", "INTEGER", false, 0));
                _columnsLiveEvent.put("ld_avatar", new TableInfo.Column("ld_avatar", "TEXT", false, 0));
                _columnsLiveEvent.put("isVanchor", new TableInfo.Column("isVanchor", "INTEGER", false, 0));
                _columnsLiveEvent.put("ld_gender", new TableInfo.Column("ld_gender", "INTEGER", false, 0));
                _columnsLiveEvent.put("backLiveUrl", new TableInfo.Column("backLiveUrl", "TEXT", false, 0));
                _columnsLiveEvent.put("timeLength", new TableInfo.Column("timeLength", "TEXT", false, 0));
                _columnsLiveEvent.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
                _columnsLiveEvent.put("finshTime", new TableInfo.Column("finshTime", "INTEGER", false, 0));
                _columnsLiveEvent.put("serveTime", new TableInfo.Column("serveTime", "INTEGER", false, 0));
                _columnsLiveEvent.put("ld_duration", new TableInfo.Column("ld_duration", "INTEGER", false, 0));
                _columnsLiveEvent.put("canPlayBack", new TableInfo.Column("canPlayBack", "INTEGER", false, 0));
                _columnsLiveEvent.put("pushHost", new TableInfo.Column("pushHost", "TEXT", false, 0));
                _columnsLiveEvent.put("accessKey", new TableInfo.Column("accessKey", "TEXT", false, 0));
                _columnsLiveEvent.put("lockType", new TableInfo.Column("lockType", "INTEGER", false, 0));
                _columnsLiveEvent.put("isAlreadyFollowed", new TableInfo.Column("isAlreadyFollowed", "INTEGER", false, 0));
                _columnsLiveEvent.put("roomId", new TableInfo.Column("roomId", "INTEGER", false, 0));
                _columnsLiveEvent.put("rtmpUrl", new TableInfo.Column("rtmpUrl", "TEXT", false, 0));
                // The table declares no foreign keys and no indices, so empty sets are what the
                // check must find.
                HashSet<TableInfo.ForeignKey> _foreignKeysLiveEvent = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesLiveEvent = new HashSet<TableInfo.Index>(0);
                TableInfo _infoLiveEvent = new TableInfo("t_live_event", _columnsLiveEvent, _foreignKeysLiveEvent, _indicesLiveEvent);
                // Reads the actual columns of the table as it exists after a migration.
                TableInfo _existingLiveEvent = TableInfo.read(_db, "t_live_event");
                // Any difference aborts opening with this exception: a changed type, nullability
                // or key position, or an added or missing column. A migration must therefore
                // reproduce exactly the table that createAllTables builds.
                if (!_infoLiveEvent.equals(_existingLiveEvent)) {
                    throw new IllegalStateException("Migration didn't properly handle t_live_event(com.pelvolio.kradio.player.radiolive.db.LiveEvent).\n" +
                            " Expected:\n" + _infoLiveEvent + "\n" +
                            " Found:\n" + _existingLiveEvent);
                }
            }
        }, "19055e833134e82f1a022315b9145573");
        // Reuses the file name and the open-helper factory from the builder's configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction makes the delete all-or-nothing. If execSQL throws, the transaction
            // is never marked successful, so endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_live_event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only t_live_event is tracked, so observers are told about changes to this one table.
        return new InvalidationTracker(this, "t_live_event");
    }

    /**
     * Double-checked locking. The common path returns the cached DAO without locking, and the
     * synchronized re-check keeps two racing first callers from building two DAOs.
     */
    @Override
    public LiveEventDao liveEventDao() {
        if (this.liveEventDaoInstance != null) {
            return this.liveEventDaoInstance;
        }
        synchronized (this) {
            if (this.liveEventDaoInstance == null) {
                this.liveEventDaoInstance = new LiveEventDaoImpl(this);
            }
        }
        return this.liveEventDaoInstance;
    }
}
