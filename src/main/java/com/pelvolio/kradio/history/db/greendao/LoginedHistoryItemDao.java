/*
 * Maps LoginedHistoryItem objects to rows of the LOGINED_HISTORY_ITEM SQLite table for greenDAO.
 * It converts each of the 23 fields to and from a column. The overridden AbstractDao callbacks
 * pass straight to public or protected helpers below, so each operation has one body. Every part
 * relies on one column order: the Properties ordinals 0 to 22, the CREATE TABLE column list, the
 * 1-based bind indexes 1 to 23 and the 0-based cursor offsets 0 to 22. The key type is Void and
 * every key helper returns null or false, so rows have no key that this DAO tracks. createTable
 * must have run on the database before rows are written or read.
 */
package com.pelvolio.kradio.history.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.kradio.history.db.entity.LoginedHistoryItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGINED_HISTORY_ITEM".
 */
public class LoginedHistoryItemDao extends AbstractDao<LoginedHistoryItem, Void> {

    /**
     * Public constant that must stay equal to the quoted table name used in createTable.
     */
    public static final String TABLENAME = "LOGINED_HISTORY_ITEM";

    /**
     * Used when greenDAO holds a platform SQLiteStatement. bindStatement repeats bindEntity's body
     * line for line, so any column change has to be made in both.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoginedHistoryItem entity) {
        bindStatement(stmt, (LoginedHistoryItem) entity);
    }

    /**
     * Used when greenDAO holds its own DatabaseStatement wrapper; delegates to bindEntity.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, LoginedHistoryItem entity) {
        bindEntity(stmt, (LoginedHistoryItem) entity);
    }

    /**
     * Returns entityKey's result, which is always null, because the table has no primary key
     * column.
     */
    @Override
    public Void getKey(LoginedHistoryItem entity) {
        return entityKey((LoginedHistoryItem) entity);
    }

    /**
     * Always false, since hasEntityKey returns false for every entity.
     */
    @Override
    public boolean hasKey(LoginedHistoryItem entity) {
        return hasEntityKey((LoginedHistoryItem) entity);
    }

    /**
     * offset is the cursor index of this entity's first column, so the 23 columns are read from
     * offset to offset + 22.
     */
    @Override
    public LoginedHistoryItem readEntity(Cursor cursor, int offset) {
        return readEntityAt(cursor, offset);
    }

    /**
     * Fills an existing instance instead of allocating one; see readEntityInto.
     */
    @Override
    public void readEntity(Cursor cursor, LoginedHistoryItem entity, int offset) {
        readEntityInto(cursor, (LoginedHistoryItem) entity, offset);
    }

    /**
     * Always null; no column is read as a key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return readKeyAt(cursor, offset);
    }

    /**
     * The SQLite rowId from the insert is discarded and nothing is written back to the entity,
     * because updateKey returns null.
     */
    @Override
    protected Void updateKeyAfterInsert(LoginedHistoryItem entity, long rowId) {
        return updateKey((LoginedHistoryItem) entity, rowId);
    }

    /**
     * Properties of entity LoginedHistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: the bind index is ordinal + 1 and the cursor
         * position is offset + ordinal. For example, RadioId has ordinal 1, binds at index 2 and
         * is read at offset + 1. The false flag marks the column as not a primary key. Adding or
         * reordering a property means changing createTable, both binders and both readers the same
         * way.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property RadioId = new Property(1, String.class, "radioId", false, "RADIO_ID");
        public final static Property TypeId = new Property(2, int.class, "typeId", false, "TYPE_ID");
        public final static Property RadioTitle = new Property(3, String.class, "radioTitle", false, "RADIO_TITLE");
        public final static Property PicUrl = new Property(4, String.class, "picUrl", false, "PIC_URL");
        public final static Property AudioId = new Property(5, String.class, "audioId", false, "AUDIO_ID");
        public final static Property AudioTitle = new Property(6, String.class, "audioTitle", false, "AUDIO_TITLE");
        public final static Property PlayUrl = new Property(7, String.class, "playUrl", false, "PLAY_URL");
        public final static Property PlayedTime = new Property(8, long.class, "playedTime", false, "PLAYED_TIME");
        public final static Property Duration = new Property(9, long.class, "duration", false, "DURATION");
        /**
         * Stored as INTEGER 0 or 1 in IS_OFFLINE, like the other boolean property isPlaying.
         */
        public final static Property isOffline = new Property(10, boolean.class, "isOffline", false, "IS_OFFLINE");
        public final static Property TimeStamp = new Property(11, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property OrderNum = new Property(12, long.class, "orderNum", false, "ORDER_NUM");
        public final static Property OfflinePlayUrl = new Property(13, String.class, "offlinePlayUrl", false, "OFFLINE_PLAY_URL");
        public final static Property ShareUrl = new Property(14, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property CategoryId = new Property(15, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ParamOne = new Property(16, String.class, "paramOne", false, "PARAM_ONE");
        public final static Property ParamTwo = new Property(17, String.class, "paramTwo", false, "PARAM_TWO");
        public final static Property SourceUrl = new Property(18, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property OrderMode = new Property(19, int.class, "orderMode", false, "ORDER_MODE");
        public final static Property isPlaying = new Property(20, boolean.class, "isPlaying", false, "IS_PLAYING");
        public final static Property Fine = new Property(21, int.class, "fine", false, "FINE");
        public final static Property Vip = new Property(22, int.class, "vip", false, "VIP");
    }

    ;

    /**
     * Hands the table config and the owning HistoryDaoSession to AbstractDao, which uses them to
     * prepare statements for this table.
     */
    public LoginedHistoryItemDao(DaoConfig config, HistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call against an existing table does nothing. With false,
        // execSQL fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The TEXT columns accept NULL. Every primitive field maps to an INTEGER NOT NULL column,
        // which fits because the binders always give those a value. RADIO_ID is UNIQUE, so a plain
        // insert of a second row with the same non-null radioId fails the constraint. SQLite still
        // allows several rows whose RADIO_ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGINED_HISTORY_ITEM\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"RADIO_ID\" TEXT UNIQUE ," + // 1: radioId
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 2: typeId
                "\"RADIO_TITLE\" TEXT," + // 3: radioTitle
                "\"PIC_URL\" TEXT," + // 4: picUrl
                "\"AUDIO_ID\" TEXT," + // 5: audioId
                "\"AUDIO_TITLE\" TEXT," + // 6: audioTitle
                "\"PLAY_URL\" TEXT," + // 7: playUrl
                "\"PLAYED_TIME\" INTEGER NOT NULL ," + // 8: playedTime
                "\"DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"IS_OFFLINE\" INTEGER NOT NULL ," + // 10: isOffline
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 11: timeStamp
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 12: orderNum
                "\"OFFLINE_PLAY_URL\" TEXT," + // 13: offlinePlayUrl
                "\"SHARE_URL\" TEXT," + // 14: shareUrl
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 15: categoryId
                "\"PARAM_ONE\" TEXT," + // 16: paramOne
                "\"PARAM_TWO\" TEXT," + // 17: paramTwo
                "\"SOURCE_URL\" TEXT," + // 18: sourceUrl
                "\"ORDER_MODE\" INTEGER NOT NULL ," + // 19: orderMode
                "\"IS_PLAYING\" INTEGER NOT NULL ," + // 20: isPlaying
                "\"FINE\" INTEGER NOT NULL ," + // 21: fine
                "\"VIP\" INTEGER NOT NULL );");
    }

    /**
     * clearBindings must run first because greenDAO reuses prepared statements. A null String
     * field is skipped rather than bound, so without the reset that slot would keep the previous
     * entity's value instead of becoming NULL.
     */
    protected final void bindEntity(DatabaseStatement stmt, LoginedHistoryItem entity) {
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }

        String radioId = entity.getRadioId();
        if (radioId != null) {
            stmt.bindString(2, radioId);
        }
        // Primitive fields are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getTypeId());

        String radioTitle = entity.getRadioTitle();
        if (radioTitle != null) {
            stmt.bindString(4, radioTitle);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }

        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(6, audioId);
        }

        String audioTitle = entity.getAudioTitle();
        if (audioTitle != null) {
            stmt.bindString(7, audioTitle);
        }

        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(8, playUrl);
        }
        stmt.bindLong(9, entity.getPlayedTime());
        stmt.bindLong(10, entity.getDuration());
        // The boolean becomes 1 or 0; the readers turn it back into a boolean by testing the
        // stored value against 0.
        stmt.bindLong(11, entity.isOfflineState() ? 1L : 0L);
        stmt.bindLong(12, entity.getTimeStamp());
        stmt.bindLong(13, entity.getOrderNum());

        String offlinePlayUrl = entity.getOfflinePlayUrl();
        if (offlinePlayUrl != null) {
            stmt.bindString(14, offlinePlayUrl);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(15, shareUrl);
        }
        stmt.bindLong(16, entity.getCategoryId());

        String paramOne = entity.getParamOne();
        if (paramOne != null) {
            stmt.bindString(17, paramOne);
        }

        String paramTwo = entity.getParamTwo();
        if (paramTwo != null) {
            stmt.bindString(18, paramTwo);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(19, sourceUrl);
        }
        stmt.bindLong(20, entity.getOrderMode());
        stmt.bindLong(21, entity.isPlayingState() ? 1L : 0L);
        stmt.bindLong(22, entity.getFine());
        stmt.bindLong(23, entity.getVip());
    }

    /**
     * Same binding as bindEntity, written against android.database.sqlite.SQLiteStatement, whose
     * bind indexes are also 1-based.
     */
    protected final void bindStatement(SQLiteStatement stmt, LoginedHistoryItem entity) {
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }

        String radioId = entity.getRadioId();
        if (radioId != null) {
            stmt.bindString(2, radioId);
        }
        stmt.bindLong(3, entity.getTypeId());

        String radioTitle = entity.getRadioTitle();
        if (radioTitle != null) {
            stmt.bindString(4, radioTitle);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }

        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(6, audioId);
        }

        String audioTitle = entity.getAudioTitle();
        if (audioTitle != null) {
            stmt.bindString(7, audioTitle);
        }

        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(8, playUrl);
        }
        stmt.bindLong(9, entity.getPlayedTime());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.isOfflineState() ? 1L : 0L);
        stmt.bindLong(12, entity.getTimeStamp());
        stmt.bindLong(13, entity.getOrderNum());

        String offlinePlayUrl = entity.getOfflinePlayUrl();
        if (offlinePlayUrl != null) {
            stmt.bindString(14, offlinePlayUrl);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(15, shareUrl);
        }
        stmt.bindLong(16, entity.getCategoryId());

        String paramOne = entity.getParamOne();
        if (paramOne != null) {
            stmt.bindString(17, paramOne);
        }

        String paramTwo = entity.getParamTwo();
        if (paramTwo != null) {
            stmt.bindString(18, paramTwo);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(19, sourceUrl);
        }
        stmt.bindLong(20, entity.getOrderMode());
        stmt.bindLong(21, entity.isPlayingState() ? 1L : 0L);
        stmt.bindLong(22, entity.getFine());
        stmt.bindLong(23, entity.getVip());
    }

    /**
     * Returns null for every row because no key column exists.
     */
    public Void readKeyAt(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Argument order must match the LoginedHistoryItem constructor's parameter order. Text columns
     * go through isNull so that SQL NULL becomes a Java null instead of a string read. NOT NULL
     * numeric columns are read directly. IS_OFFLINE and IS_PLAYING become true for any nonzero
     * value, so a stored 2 also reads as true.
     */
    public LoginedHistoryItem readEntityAt(Cursor cursor, int offset) {
        LoginedHistoryItem entity = new LoginedHistoryItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // radioId
                cursor.getInt(offset + 2), // typeId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // radioTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // audioId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // audioTitle
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playUrl
                cursor.getLong(offset + 8), // playedTime
                cursor.getLong(offset + 9), // duration
                cursor.getShort(offset + 10) != 0, // isOffline
                cursor.getLong(offset + 11), // timeStamp
                cursor.getLong(offset + 12), // orderNum
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // offlinePlayUrl
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shareUrl
                cursor.getInt(offset + 15), // categoryId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // paramOne
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // paramTwo
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sourceUrl
                cursor.getInt(offset + 19), // orderMode
                cursor.getShort(offset + 20) != 0, // isPlaying
                cursor.getInt(offset + 21), // fine
                cursor.getInt(offset + 22) // vip
        );
        // A new instance for each call. Nothing here caches or reuses entities.
        return entity;
    }

    /**
     * Overwrites all 23 fields of the given instance from the current cursor row, with the same
     * offsets and null handling as readEntityAt. No stale field values survive.
     */
    public void readEntityInto(Cursor cursor, LoginedHistoryItem entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRadioId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeId(cursor.getInt(offset + 2));
        entity.setRadioTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAudioId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAudioTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlayedTime(cursor.getLong(offset + 8));
        entity.setDuration(cursor.getLong(offset + 9));
        // Any nonzero stored value sets the offline state to true, and only 0 gives false.
        entity.setOfflineState(cursor.getShort(offset + 10) != 0);
        entity.setTimeStamp(cursor.getLong(offset + 11));
        entity.setOrderNum(cursor.getLong(offset + 12));
        entity.setOfflinePlayUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShareUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCategoryId(cursor.getInt(offset + 15));
        entity.setParamOne(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setParamTwo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSourceUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOrderMode(cursor.getInt(offset + 19));
        entity.setPlayingState(cursor.getShort(offset + 20) != 0);
        entity.setFine(cursor.getInt(offset + 21));
        entity.setVip(cursor.getInt(offset + 22));
    }

    /**
     * Returns null and ignores rowId, which is why updateKeyAfterInsert leaves the entity
     * unchanged.
     */
    protected final Void updateKey(LoginedHistoryItem entity, long rowId) {
        return null;
    }

    /**
     * Always null: an entity carries no key value.
     */
    public Void entityKey(LoginedHistoryItem entity) {
        return null;
    }

    /**
     * Always false, so AbstractDao sees every entity as having no key.
     */
    public boolean hasEntityKey(LoginedHistoryItem entity) {
        return false;
    }

    /**
     * Returns true, telling AbstractDao that entities of this type are updatable rather than
     * read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
