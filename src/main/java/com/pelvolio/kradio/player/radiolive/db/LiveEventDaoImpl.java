/*
 * Stores LiveEvent objects, each carrying an optional LiveDetails, in the t_live_event table and
 * reads them back through Room's support classes. The constructor builds the insert adapter and
 * the shared statements once against a single RoomDatabase. bindEvent is the one place that fills
 * the 63 column parameters, so the column lists in the SQL strings and the bind indexes have to
 * stay in the same order. insertAll and deleteAll each run inside their own transaction.
 * getAllEvents returns LiveData whose compute() rereads the whole table ordered by timestamp, and
 * Room's invalidation tracker triggers that again after t_live_event changes.
 */
package com.pelvolio.kradio.player.radiolive.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pelvolio.kradio.player.radiolive.impl.LiveDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 直播事件数据库的操作
 */

@SuppressWarnings("unchecked")
public class LiveEventDaoImpl implements LiveEventDao {
    /**
     * Built once in the constructor and reused for every insertAll call. Its SQL uses INSERT OR
     * REPLACE, so when a new row collides with an existing row on a uniqueness constraint of
     * t_live_event, SQLite drops the old row and keeps the new one instead of aborting the insert.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteByLiveIdStatement;
    /**
     * Shared statement that empties the table. It is checked out and returned around each
     * deleteAll call through acquire() and release(), so the compiled statement can be reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * The database that every adapter, statement and query in this class runs against. insertAll
     * and deleteAll open their transactions on it, and getAllEvents registers its observer with
     * its invalidation tracker.
     */
    private final RoomDatabase database;

    /**
     * Only builds the adapters and statements. No SQL is compiled here: each SharedSQLiteStatement
     * compiles its createQuery() text when it is first acquired by a DAO method.
     */
    public LiveEventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LiveEvent>(database) {
            @Override
            public String createQuery() {
                // The position of a column in this list is its parameter index: radio_id is 1,
                // live_id 2, program_id 7, liveName 21 and rtmpUrl 63. The first 20 columns come
                // from LiveEvent itself and the other 43 from its LiveDetails. The three VALUES
                // groups hold 20, 20 and 23 placeholders, 63 in all. A new column has to be added
                // to this list, to the placeholders and to bindEvent at the matching index.
                return "INSERT OR REPLACE INTO `t_live_event`(`radio_id`,`live_id`,`live_url`,`live_title`," +
                        "`live_pic`,`live_start_time`,`program_id`,`program_title`,`program_pic`,`comperes`," +
                        "`duration`,`event_code`,`tips_text`,`tips_icon`,`tips_url`,`playback_end_time`," +
                        "`has_playback`,`timestamp`,`extend_long`,`extend_text`," +
                        "`liveName`,`liveId`,`livePic`,`liveDesc`,`programId`,`programName`,`programPic`,`programDesc`," +
                        "`begintime`,`endtime`,`ld_status`,`showStartTime`,`ld_period`,`ld_comperes`,`ld_guests`,`albumId`," +
                        "`liveUrl`,`shareUrl`,`onLineNum`,`isCanSubscribe`,`isAlreadySubscribe`,`subscribeNum`,`bgColor`," +
                        "`programLikedNum`,`programSharedNum`,`programFollowedNum`,`ld_uid`,`ld_avatar`,`isVanchor`,`ld_gender`,`backLiveUrl`," +
                        "`timeLength`,`startTime`,`finshTime`,`serveTime`,`ld_duration`,`canPlayBack`,`pushHost`,`accessKey`,`lockType`,`isAlreadyFollowed`,`roomId`,`rtmpUrl`)" +
                        " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LiveEvent value) {
                // bindEvent fills all 63 placeholders of this statement, so nothing else needs
                // binding before the adapter executes the insert.
                bindEvent(statement, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LiveEvent>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `t_live_event` SET `radio_id` = ?,`live_id` = ?,`live_url` = ?,`live_title` = ?,`live_pic` = ?," +
                        "`live_start_time` = ?,`program_id` = ?,`program_title` = ?,`program_pic` = ?,`comperes` = ?,`duration` = ?,`event_code` = ?,`tips_text` = ?,`tips_icon` = ?," +
                        "`tips_url` = ?,`playback_end_time` = ?,`has_playback` = ?,`timestamp` = ?,`extend_long` = ?,`extend_text` = ?," +
                        "`liveName` = ?,`liveId` = ?,`livePic` = ?,`liveDesc` = ?,`programId` = ?,`programName` = ?,`programPic` = ?,`programDesc` = ?,`begintime` = ?,`endtime` = ?,`ld_status` = ?,`showStartTime` = ?," +
                        "`ld_period` = ?,`ld_comperes` = ?,`ld_guests` = ?,`albumId` = ?,`liveUrl` = ?,`shareUrl` = ?,`onLineNum` = ?,`isCanSubscribe` = ?,`isAlreadySubscribe` = ?,`subscribeNum` = ?,`bgColor` = ?," +
                        "`programLikedNum` = ?,`programSharedNum` = ?,`programFollowedNum` = ?,`ld_uid` = ?,`ld_avatar` = ?,`isVanchor` = ?,`ld_gender` = ?,`backLiveUrl` = ?,`timeLength` = ?,`startTime` = ?," +
                        "`finshTime` = ?,`serveTime` = ?,`ld_duration` = ?,`canPlayBack` = ?,`pushHost` = ?,`accessKey` = ?,`lockType` = ?,`isAlreadyFollowed` = ?,`roomId` = ?,`rtmpUrl` = ? WHERE `radio_id` = ? AND `live_id` = ? AND `program_id` = ?";

            }

            @Override
            public void bind(SupportSQLiteStatement statement, LiveEvent value) {
                bindEvent(statement, value);
                statement.bindLong(64, value.getRadioId());
                statement.bindLong(65, value.getLiveId());
                statement.bindLong(66, value.getProgramId());
            }
        };
        this.deleteByLiveIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_live_event WHERE live_id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so running this statement removes every row of
                // t_live_event, whatever its radio, live or program id.
                final String query = "DELETE FROM t_live_event";
                return query;
            }
        };

    }


    /**
     * Binds the 63 event and detail columns in the order of the insert and update SQL.
     */
    private static void bindEvent(SupportSQLiteStatement statement, LiveEvent value) {
        // Parameters 1, 2, 6, 7, 11, 12, 16, 18 and 19 are numeric fields and are bound with no
        // null check. Each String field is tested first, so bindString is only ever called with a
        // non-null value and an absent string becomes SQL NULL. Indexes count from 1, as SQLite
        // parameters do.
        statement.bindLong(1, value.getRadioId());
        statement.bindLong(2, value.getLiveId());
        if (value.getLiveUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getLiveUrl());
        }
        if (value.getLiveTitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getLiveTitle());
        }
        if (value.getLivePic() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getLivePic());
        }
        statement.bindLong(6, value.getLiveStartTime());
        statement.bindLong(7, value.getProgramId());
        if (value.getProgramTitle() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getProgramTitle());
        }
        if (value.getProgramPic() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getProgramPic());
        }
        if (value.getComperes() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getComperes());
        }
        statement.bindLong(11, value.getDuration());
        statement.bindLong(12, value.getEventCode());
        if (value.getTipsText() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.getTipsText());
        }
        if (value.getTipsIcon() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.getTipsIcon());
        }
        if (value.getTipsUrl() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, value.getTipsUrl());
        }
        statement.bindLong(16, value.getPlaybackEndTime());
        // The boolean is stored as 1 or 0. getAllEvents turns it back with != 0, so any nonzero
        // value stored in has_playback reads as true.
        statement.bindLong(17, value.isHasPlayback() ? 1 : 0);
        statement.bindLong(18, value.getTimestamp());
        statement.bindLong(19, value.getExtendLong());
        if (value.getExtendText() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, value.getExtendText());
        }
        // Parameters 21 to 63 come from details. When details is null, all 43 are bound as NULL,
        // and getAllEvents depends on exactly that: it rebuilds a LiveDetails only if at least one
        // of those columns is non-null. For example, an event saved without details reads back
        // with getDetails() == null.
        LiveDetails details = value.getDetails();
        if (details != null) {
            if (details.liveName == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, details.liveName);
            }
            // Numeric detail fields are bound directly, so a LiveDetails whose numbers are all
            // zero still writes 0, not NULL, into columns such as 22 and 25. That makes its row
            // read back as a non-null LiveDetails.
            statement.bindLong(22, details.liveId);
            if (details.livePic == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, details.livePic);
            }
            if (details.liveDesc == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, details.liveDesc);
            }
            statement.bindLong(25, details.programId);
            if (details.programName == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, details.programName);
            }
            if (details.programPic == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, details.programPic);
            }
            if (details.programDesc == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, details.programDesc);
            }
            if (details.begintime == null) {
                statement.bindNull(29);
            } else {
                statement.bindString(29, details.begintime);
            }
            if (details.endtime == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, details.endtime);
            }
            // The int-valued detail fields, such as status, period, isVanchor, gender,
            // canPlayBack, lockType and isAlreadyFollowed, widen to long here. getAllEvents reads
            // them back with getInt.
            statement.bindLong(31, details.status);
            if (details.showStartTime == null) {
                statement.bindNull(32);
            } else {
                statement.bindString(32, details.showStartTime);
            }
            statement.bindLong(33, details.period);
            if (details.comperes == null) {
                statement.bindNull(34);
            } else {
                statement.bindString(34, details.comperes);
            }
            if (details.guests == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, details.guests);
            }
            // albumId (36) and the counters onLineNum through subscribeNum (39 to 42) are bound as
            // longs and read back with getLong, so they keep their full range.
            statement.bindLong(36, details.albumId);
            if (details.liveUrl == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, details.liveUrl);
            }
            if (details.shareUrl == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, details.shareUrl);
            }
            statement.bindLong(39, details.onLineNum);
            statement.bindLong(40, details.isCanSubscribe);
            statement.bindLong(41, details.isAlreadySubscribe);
            statement.bindLong(42, details.subscribeNum);
            if (details.bgColor == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, details.bgColor);
            }
            statement.bindLong(44, details.programLikedNum);
            statement.bindLong(45, details.programSharedNum);
            statement.bindLong(46, details.programFollowedNum);
            // details.uid and details.avatar are stored in ld_uid and ld_avatar, the names the
            // SELECT side looks up.
            statement.bindLong(47, details.uid);
            if (details.avatar == null) {
                statement.bindNull(48);
            } else {
                statement.bindString(48, details.avatar);
            }
            statement.bindLong(49, details.isVanchor);
            statement.bindLong(50, details.gender);
            if (details.backLiveUrl == null) {
                statement.bindNull(51);
            } else {
                statement.bindString(51, details.backLiveUrl);
            }
            if (details.timeLength == null) {
                statement.bindNull(52);
            } else {
                statement.bindString(52, details.timeLength);
            }
            // startTime, finshTime, serveTime and duration fill 53 to 56. details.duration goes to
            // ld_duration, which is a separate column from the event's own duration at index 11.
            statement.bindLong(53, details.startTime);
            statement.bindLong(54, details.finshTime);
            statement.bindLong(55, details.serveTime);
            statement.bindLong(56, details.duration);
            statement.bindLong(57, details.canPlayBack);
            if (details.pushHost == null) {
                statement.bindNull(58);
            } else {
                statement.bindString(58, details.pushHost);
            }
            if (details.accessKey == null) {
                statement.bindNull(59);
            } else {
                statement.bindString(59, details.accessKey);
            }
            statement.bindLong(60, details.lockType);
            statement.bindLong(61, details.isAlreadyFollowed);
            statement.bindLong(62, details.roomId);
            if (details.rtmpUrl == null) {
                statement.bindNull(63);
            } else {
                statement.bindString(63, details.rtmpUrl);
            }
        } else {
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
            statement.bindNull(45);
            statement.bindNull(46);
            statement.bindNull(47);
            statement.bindNull(48);
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
            statement.bindNull(57);
            statement.bindNull(58);
            statement.bindNull(59);
            statement.bindNull(60);
            statement.bindNull(61);
            statement.bindNull(62);
            statement.bindNull(63);
        }
    }

    /**
     * Writes the whole list in one transaction. Either every element is stored, or, if insert()
     * throws partway, the transaction is not marked successful and the rows already written in it
     * are rolled back when endTransaction() runs. Once a write commits, Room's invalidation
     * tracker sees the change to t_live_event, and any active LiveData from getAllEvents
     * recomputes.
     */
    @Override
    public void insertAll(List<LiveEvent> deviceDataList) {
        // setTransactionSuccessful() is reached only when insert() has gone through the whole list
        // without throwing. endTransaction() runs on every path, including when insert() throws.
        this.database.beginTransaction();
        try {
            // Each element is bound through bindEvent and executed in list order. If two elements
            // collide on a uniqueness constraint, the later one replaces the earlier, because of
            // the INSERT OR REPLACE clause.
            this.insertionAdapter.insert(deviceDataList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties t_live_event inside a single transaction. After it commits, observers of
     * getAllEvents are invalidated and recompute to an empty list.
     */
    @Override
    public void deleteAll() {
        // The statement is taken before the try and handed back through release(stmt) in finally,
        // after endTransaction(). It is returned even when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The number of rows deleted is returned by executeUpdateDelete but is not used, so
            // callers cannot tell an empty table from a full one.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Returns a live view of the table, not a snapshot. The query runs when the LiveData becomes
     * active and again after each invalidation of t_live_event. Each run delivers a new list, so
     * callers never share a list between emissions.
     */
    @Override
    public LiveData<List<LiveEvent>> getAllEvents() {
        // Rows come back with the smallest timestamp first. Rows with equal timestamps have no
        // defined order in SQL, so their relative order may differ between runs.
        final java.lang.String _sql = "SELECT * FROM t_live_event  ORDER BY timestamp ASC";
        // The SQL has no placeholders, so zero arguments are requested. This pooled query object
        // lives as long as the returned ComputableLiveData, is reused by every compute() and is
        // only handed back in finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each call to compute() reruns the query and rebuilds the whole list from scratch.
        return new ComputableLiveData<List<LiveEvent>>() {
            // Held in a field because the tracker registers it weakly. Without this strong
            // reference from the ComputableLiveData, the observer could be garbage-collected and
            // invalidations would stop arriving while the LiveData is still in use.
            private InvalidationTracker.Observer observer;

            @Override
            protected List<LiveEvent> compute() {
                // The observer is created and registered only on the first call to compute(), and later
                // calls reuse it. One LiveData therefore registers at most once for t_live_event.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("t_live_event") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // The set of table names passed in is not looked at; any report for
                            // t_live_event leads to invalidate().
                            invalidate();
                        }
                    };
                    // Weak registration means the tracker does not keep this LiveData alive. Once
                    // nothing else references the ComputableLiveData, the observer can be
                    // collected along with it and stops being notified.
                    LiveEventDaoImpl.this.database.getInvalidationTracker().addWeakObserver(observer);
                }
                // Runs the query on whatever thread is executing compute(). The query selects
                // every column, so the cursor carries all 63 columns of each row.
                final Cursor _cursor = LiveEventDaoImpl.this.database.query(_statement);
                try {
                    // Column positions are resolved by name once per compute(), not once per row.
                    // getColumnIndexOrThrow throws if a name is absent from the cursor, so a
                    // column renamed in the table has to be renamed in this lookup as well.
                    final int _cursorIndexOfRadioId = _cursor.getColumnIndexOrThrow("radio_id");
                    final int _cursorIndexOfLiveId = _cursor.getColumnIndexOrThrow("live_id");
                    final int _cursorIndexOfLiveUrl = _cursor.getColumnIndexOrThrow("live_url");
                    final int _cursorIndexOfLiveTitle = _cursor.getColumnIndexOrThrow("live_title");
                    final int _cursorIndexOfLivePic = _cursor.getColumnIndexOrThrow("live_pic");
                    final int _cursorIndexOfLiveStartTime = _cursor.getColumnIndexOrThrow("live_start_time");
                    final int _cursorIndexOftProgramId = _cursor.getColumnIndexOrThrow("program_id");
                    final int _cursorIndexOfProgramTitle = _cursor.getColumnIndexOrThrow("program_title");
                    final int _cursorIndexOfProgramPic = _cursor.getColumnIndexOrThrow("program_pic");
                    final int _cursorIndexOfComperes = _cursor.getColumnIndexOrThrow("comperes");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("event_code");
                    final int _cursorIndexOfTipsText = _cursor.getColumnIndexOrThrow("tips_text");
                    final int _cursorIndexOfTipsIcon = _cursor.getColumnIndexOrThrow("tips_icon");
                    final int _cursorIndexOfTipsUrl = _cursor.getColumnIndexOrThrow("tips_url");
                    final int _cursorIndexOfPlaybackEndTime = _cursor.getColumnIndexOrThrow("playback_end_time");
                    final int _cursorIndexOfHasPlayback = _cursor.getColumnIndexOrThrow("has_playback");
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfExtendLong = _cursor.getColumnIndexOrThrow("extend_long");
                    final int _cursorIndexOfExtendText = _cursor.getColumnIndexOrThrow("extend_text");


                    // Several detail columns carry an ld_ prefix, for example ld_status,
                    // ld_comperes and ld_duration. That keeps them apart from event columns such
                    // as comperes and duration, which are read separately above for the LiveEvent
                    // itself.
                    final int liveNameIndex = _cursor.getColumnIndexOrThrow("liveName");
                    final int liveIdIndex = _cursor.getColumnIndexOrThrow("liveId");
                    final int livePicIndex = _cursor.getColumnIndexOrThrow("livePic");
                    final int liveDescIndex = _cursor.getColumnIndexOrThrow("liveDesc");
                    final int programIdIndex = _cursor.getColumnIndexOrThrow("programId");
                    final int programNameIndex = _cursor.getColumnIndexOrThrow("programName");
                    final int programPicIndex = _cursor.getColumnIndexOrThrow("programPic");
                    final int programDescIndex = _cursor.getColumnIndexOrThrow("programDesc");
                    final int begintimeIndex = _cursor.getColumnIndexOrThrow("begintime");
                    final int endtimeIndex = _cursor.getColumnIndexOrThrow("endtime");
                    final int ld_statusIndex = _cursor.getColumnIndexOrThrow("ld_status");
                    final int showStartTimeIndex = _cursor.getColumnIndexOrThrow("showStartTime");
                    final int ld_periodIndex = _cursor.getColumnIndexOrThrow("ld_period");
                    final int ld_comperesIndex = _cursor.getColumnIndexOrThrow("ld_comperes");
                    final int ld_guestsIndex = _cursor.getColumnIndexOrThrow("ld_guests");
                    final int albumIdIndex = _cursor.getColumnIndexOrThrow("albumId");
                    final int liveUrlIndex = _cursor.getColumnIndexOrThrow("liveUrl");
                    final int shareUrlIndex = _cursor.getColumnIndexOrThrow("shareUrl");
                    final int onLineNumIndex = _cursor.getColumnIndexOrThrow("onLineNum");
                    final int isCanSubscribeIndex = _cursor.getColumnIndexOrThrow("isCanSubscribe");
                    final int isAlreadySubscribeIndex = _cursor.getColumnIndexOrThrow("isAlreadySubscribe");
                    final int subscribeNumIndex = _cursor.getColumnIndexOrThrow("subscribeNum");
                    final int bgColorIndex = _cursor.getColumnIndexOrThrow("bgColor");
                    final int programLikedNumIndex = _cursor.getColumnIndexOrThrow("programLikedNum");
                    final int programSharedNumIndex = _cursor.getColumnIndexOrThrow("programSharedNum");
                    final int programFollowedNumIndex = _cursor.getColumnIndexOrThrow("programFollowedNum");
                    final int ld_uidIndex = _cursor.getColumnIndexOrThrow("ld_uid");
                    final int ld_avatarIndex = _cursor.getColumnIndexOrThrow("ld_avatar");
                    final int isVanchorIndex = _cursor.getColumnIndexOrThrow("isVanchor");
                    final int ld_genderIndex = _cursor.getColumnIndexOrThrow("ld_gender");
                    final int backLiveUrlIndex = _cursor.getColumnIndexOrThrow("backLiveUrl");
                    final int timeLengthIndex = _cursor.getColumnIndexOrThrow("timeLength");
                    final int startTimeIndex = _cursor.getColumnIndexOrThrow("startTime");
                    final int finshTimeIndex = _cursor.getColumnIndexOrThrow("finshTime");
                    final int serveTimeIndex = _cursor.getColumnIndexOrThrow("serveTime");
                    final int ld_durationIndex = _cursor.getColumnIndexOrThrow("ld_duration");
                    final int canPlayBackIndex = _cursor.getColumnIndexOrThrow("canPlayBack");
                    final int pushHostIndex = _cursor.getColumnIndexOrThrow("pushHost");
                    final int accessKeyIndex = _cursor.getColumnIndexOrThrow("accessKey");
                    final int lockTypeIndex = _cursor.getColumnIndexOrThrow("lockType");
                    final int isAlreadyFollowedIndex = _cursor.getColumnIndexOrThrow("isAlreadyFollowed");
                    final int roomIdIndex = _cursor.getColumnIndexOrThrow("roomId");
                    final int rtmpUrlIndex = _cursor.getColumnIndexOrThrow("rtmpUrl");

                    // The list is sized from the cursor's row count. An empty table gives an empty
                    // list, never null.
                    final List<LiveEvent> _result = new ArrayList<LiveEvent>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext() lands on
                    // row one, and the loop ends when moveToNext() returns false after the last
                    // row.
                    while (_cursor.moveToNext()) {
                        LiveDetails details = null;
                        // details stays null only when all 43 detail columns are NULL, which is
                        // what bindEvent writes for an event with no details. A single non-null
                        // value is enough to build a LiveDetails. For example, a row with liveId 0
                        // and every other detail column NULL still gets one.
                        if (!(_cursor.isNull(liveNameIndex) && _cursor.isNull(liveIdIndex)
                                && _cursor.isNull(livePicIndex) && _cursor.isNull(liveDescIndex)
                                && _cursor.isNull(programIdIndex) && _cursor.isNull(programNameIndex)
                                && _cursor.isNull(programPicIndex) && _cursor.isNull(programDescIndex)
                                && _cursor.isNull(begintimeIndex) && _cursor.isNull(endtimeIndex)
                                && _cursor.isNull(ld_statusIndex) && _cursor.isNull(showStartTimeIndex)
                                && _cursor.isNull(ld_periodIndex) && _cursor.isNull(ld_comperesIndex)
                                && _cursor.isNull(ld_guestsIndex) && _cursor.isNull(albumIdIndex)
                                && _cursor.isNull(liveUrlIndex) && _cursor.isNull(shareUrlIndex)
                                && _cursor.isNull(onLineNumIndex) && _cursor.isNull(isCanSubscribeIndex)
                                && _cursor.isNull(isAlreadySubscribeIndex) && _cursor.isNull(subscribeNumIndex)
                                && _cursor.isNull(bgColorIndex) && _cursor.isNull(programLikedNumIndex)
                                && _cursor.isNull(programSharedNumIndex) && _cursor.isNull(programFollowedNumIndex)
                                && _cursor.isNull(ld_uidIndex) && _cursor.isNull(ld_avatarIndex)
                                && _cursor.isNull(isVanchorIndex) && _cursor.isNull(ld_genderIndex)
                                && _cursor.isNull(backLiveUrlIndex) && _cursor.isNull(timeLengthIndex)
                                && _cursor.isNull(startTimeIndex) && _cursor.isNull(finshTimeIndex)
                                && _cursor.isNull(serveTimeIndex) && _cursor.isNull(ld_durationIndex)
                                && _cursor.isNull(canPlayBackIndex) && _cursor.isNull(pushHostIndex)
                                && _cursor.isNull(accessKeyIndex) && _cursor.isNull(lockTypeIndex)
                                && _cursor.isNull(isAlreadyFollowedIndex) && _cursor.isNull(roomIdIndex) && _cursor.isNull(rtmpUrlIndex))) {
                            // Once a LiveDetails is built, every detail column is copied into it,
                            // including the NULL ones. String columns that are NULL give null
                            // through getString.
                            details = new LiveDetails();
                            details.liveName = _cursor.getString(liveNameIndex);
                            details.liveId = _cursor.getLong(liveIdIndex);
                            details.livePic = _cursor.getString(livePicIndex);
                            details.liveDesc = _cursor.getString(liveDescIndex);
                            details.programId = _cursor.getLong(programIdIndex);
                            details.programName = _cursor.getString(programNameIndex);
                            details.programPic = _cursor.getString(programPicIndex);
                            details.programDesc = _cursor.getString(programDescIndex);
                            details.begintime = _cursor.getString(begintimeIndex);
                            details.endtime = _cursor.getString(endtimeIndex);
                            details.status = _cursor.getInt(ld_statusIndex);
                            details.showStartTime = _cursor.getString(showStartTimeIndex);
                            details.period = _cursor.getInt(ld_periodIndex);
                            details.comperes = _cursor.getString(ld_comperesIndex);
                            details.guests = _cursor.getString(ld_guestsIndex);
                            details.albumId = _cursor.getLong(albumIdIndex);
                            details.liveUrl = _cursor.getString(liveUrlIndex);
                            details.shareUrl = _cursor.getString(shareUrlIndex);
                            details.onLineNum = _cursor.getLong(onLineNumIndex);
                            details.isCanSubscribe = _cursor.getLong(isCanSubscribeIndex);
                            details.isAlreadySubscribe = _cursor.getLong(isAlreadySubscribeIndex);
                            details.subscribeNum = _cursor.getLong(subscribeNumIndex);
                            details.bgColor = _cursor.getString(bgColorIndex);
                            details.programLikedNum = _cursor.getLong(programLikedNumIndex);
                            details.programSharedNum = _cursor.getLong(programSharedNumIndex);
                            details.programFollowedNum = _cursor.getLong(programFollowedNumIndex);
                            details.uid = _cursor.getLong(ld_uidIndex);
                            details.avatar = _cursor.getString(ld_avatarIndex);
                            details.isVanchor = _cursor.getInt(isVanchorIndex);
                            details.gender = _cursor.getInt(ld_genderIndex);
                            details.backLiveUrl = _cursor.getString(backLiveUrlIndex);
                            details.timeLength = _cursor.getString(timeLengthIndex);
                            details.startTime = _cursor.getLong(startTimeIndex);
                            details.finshTime = _cursor.getLong(finshTimeIndex);
                            details.serveTime = _cursor.getLong(serveTimeIndex);
                            details.duration = _cursor.getLong(ld_durationIndex);
                            details.canPlayBack = _cursor.getInt(canPlayBackIndex);
                            details.pushHost = _cursor.getString(pushHostIndex);
                            details.accessKey = _cursor.getString(accessKeyIndex);
                            details.lockType = _cursor.getInt(lockTypeIndex);
                            details.isAlreadyFollowed = _cursor.getInt(isAlreadyFollowedIndex);
                            details.roomId = _cursor.getLong(roomIdIndex);
                            details.rtmpUrl = _cursor.getString(rtmpUrlIndex);
                        }
                        // The event's own 20 columns are copied one-to-one with the setters,
                        // mirroring indexes 1 to 20 of bindEvent.
                        final LiveEvent _item;
                        _item = new LiveEvent();
                        _item.setRadioId(_cursor.getLong(_cursorIndexOfRadioId));
                        _item.setLiveId(_cursor.getLong(_cursorIndexOfLiveId));
                        _item.setLiveUrl(_cursor.getString(_cursorIndexOfLiveUrl));
                        _item.setLiveTitle(_cursor.getString(_cursorIndexOfLiveTitle));
                        _item.setLivePic(_cursor.getString(_cursorIndexOfLivePic));
                        _item.setLiveStartTime(_cursor.getLong(_cursorIndexOfLiveStartTime));
                        _item.setProgramId(_cursor.getLong(_cursorIndexOftProgramId));
                        _item.setProgramTitle(_cursor.getString(_cursorIndexOfProgramTitle));
                        _item.setProgramPic(_cursor.getString(_cursorIndexOfProgramPic));
                        _item.setComperes(_cursor.getString(_cursorIndexOfComperes));
                        _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                        _item.setEventCode(_cursor.getInt(_cursorIndexOfEventCode));
                        _item.setTipsText(_cursor.getString(_cursorIndexOfTipsText));
                        _item.setTipsIcon(_cursor.getString(_cursorIndexOfTipsIcon));
                        _item.setTipsUrl(_cursor.getString(_cursorIndexOfTipsUrl));
                        _item.setPlaybackEndTime(_cursor.getLong(_cursorIndexOfPlaybackEndTime));
                        final int _tmp;
                        // has_playback was stored as 1 or 0. Comparing with != 0 turns it back
                        // into the boolean, and any nonzero value counts as true.
                        _tmp = _cursor.getInt(_cursorIndexOfHasPlayback);
                        _item.setHasPlayback(_tmp != 0);
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _item.setExtendLong(_cursor.getLong(_cursorIndexOfExtendLong));
                        _item.setExtendText(_cursor.getString(_cursorIndexOfExtendText));
                        // The value attached is either null, when all detail columns were NULL, or
                        // the LiveDetails filled above from this same row.
                        _item.setDetails(details);
                        _result.add(_item);
                    }
                    // Returning a new list here hands the LiveData a fresh value. The shared query
                    // object is not released at this point because the next compute() reruns it.
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a column lookup throws.
                    // The underlying RoomSQLiteQuery stays held for later runs.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Hands the pooled query back only when this ComputableLiveData is
                // garbage-collected. Until then, every recompute reuses the same RoomSQLiteQuery
                // instance.
                _statement.release();
            }
        }.getLiveData();
    }
}
