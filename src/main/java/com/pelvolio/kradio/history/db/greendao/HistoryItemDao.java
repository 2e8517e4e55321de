/*
 * Maps HistoryItem2 objects to rows of the SQLite table HISTORY_ITEM through greenDAO's
 * AbstractDao, with 23 columns and no primary key (key type Void). createTable builds the schema.
 * Both bindValues overloads copy entity fields into statement parameters 1 to 23. The two
 * readEntity methods copy cursor columns back, either into a new object or into an existing one.
 * The column order in Properties, the CREATE TABLE text, the bind indexes and the cursor offsets
 * must all agree, so a column added or moved in one place must be changed in all four.
 */
package com.pelvolio.kradio.history.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.kradio.common.history.HistoryItem2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_ITEM".
*/
public class HistoryItemDao extends AbstractDao<HistoryItem2, Void> {

    /**
     * Must match the table name hard-coded in the createTable SQL, which does not use this
     * constant.
     */
    public static final String TABLENAME = "HISTORY_ITEM";

    /**
     * Properties of entity HistoryItem2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's position: bind index is ordinal plus one,
         * and the cursor index is offset plus ordinal. For example RadioId, ordinal 1, is bound at
         * index 2 and read at offset + 1. The fourth argument false marks none of these columns as
         * a primary key.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        /**
         * The RADIO_ID column is declared UNIQUE, so inserting a second row with the same non-null
         * radioId violates the constraint. SQLite still allows several rows whose radioId is NULL.
         */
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
         * Booleans such as this one and IsPlaying are stored as INTEGER 0 or 1, not as a text or
         * boolean type.
         */
        public final static Property IsOffline = new Property(10, boolean.class, "isOffline", false, "IS_OFFLINE");
        public final static Property TimeStamp = new Property(11, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property OrderNum = new Property(12, long.class, "orderNum", false, "ORDER_NUM");
        public final static Property OfflinePlayUrl = new Property(13, String.class, "offlinePlayUrl", false, "OFFLINE_PLAY_URL");
        public final static Property ShareUrl = new Property(14, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property CategoryId = new Property(15, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ParamOne = new Property(16, String.class, "paramOne", false, "PARAM_ONE");
        public final static Property ParamTwo = new Property(17, String.class, "paramTwo", false, "PARAM_TWO");
        public final static Property SourceUrl = new Property(18, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property OrderMode = new Property(19, int.class, "orderMode", false, "ORDER_MODE");
        public final static Property IsPlaying = new Property(20, boolean.class, "isPlaying", false, "IS_PLAYING");
        public final static Property Fine = new Property(21, int.class, "fine", false, "FINE");
        public final static Property Vip = new Property(22, int.class, "vip", false, "VIP");
    }


    /**
     * The session is handed straight to AbstractDao; this class keeps no fields of its own beyond
     * the static metadata.
     */
    public HistoryItemDao(DaoConfig config, HistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so running it
        // against an existing table does nothing. With false, SQLite raises an error if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitive fields are NOT NULL, while String columns may hold NULL. No
        // primary key column is declared, so rows are identified only by SQLite's implicit rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ITEM\" (" + //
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
                "\"VIP\" INTEGER NOT NULL );"); // 22: vip
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryItem2 entity) {
        // Statements are reused across entities, and a null String below is simply left unbound.
        // Without clearing, a value bound for the previous entity would stay at that index instead
        // of becoming NULL.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            // Parameter indexes are 1-based, so type (ordinal 0) goes to index 1.
            stmt.bindString(1, type);
        }
 
        String radioId = entity.getRadioId();
        if (radioId != null) {
            stmt.bindString(2, radioId);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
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
        // The boolean is turned into 1 or 0, which readEntity turns back with a non-zero test.
        stmt.bindLong(11, entity.getIsOffline() ? 1L: 0L);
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
        stmt.bindLong(21, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(22, entity.getFine());
        stmt.bindLong(23, entity.getVip());
    }

    /**
     * Mirrors the DatabaseStatement overload above for Android's SQLiteStatement. Any change to
     * the binding order has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryItem2 entity) {
        // Clearing matters here for the same reason as in the other overload, because null strings
        // are skipped.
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
        stmt.bindLong(11, entity.getIsOffline() ? 1L: 0L);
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
        stmt.bindLong(21, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(22, entity.getFine());
        stmt.bindLong(23, entity.getVip());
    }

    /**
     * With no key column, the rowId SQLite returns after an insert is not stored on the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(HistoryItem2 entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Every entity reports a null key, because the table has no primary key to read from.
     */
    @Override
    public Void getKey(HistoryItem2 entity) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Always false, for the same reason: no entity is ever treated as having a key.
     */
    @Override    
    public boolean hasKey(HistoryItem2 entity) {
        // Unsupported or missing PK type
        return false;
    }

    /**
     * Returning true lets entities of this type go through the DAO's update path.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public HistoryItem2 readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading column i at offset + i so this entity's
        // columns can start partway through a wider row. With offset 0, vip is read from index 22.
        // Only TEXT columns get an isNull check; numeric columns are NOT NULL and are read
        // directly.
        HistoryItem2 entity = new HistoryItem2( //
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
       // The returned object is new and is not linked to any key, since readKey yields null.
       return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryItem2 entity, int offset) {
        // Fills an existing instance in place, using the same column-to-field mapping as the
        // constructor call above. Each setter is overwritten, and a NULL text column sets the
        // field to null rather than keeping its old value.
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
        // Any non-zero stored value reads as true, so only 0 gives false.
        entity.setIsOffline(cursor.getShort(offset + 10) != 0);
        entity.setTimeStamp(cursor.getLong(offset + 11));
        entity.setOrderNum(cursor.getLong(offset + 12));
        entity.setOfflinePlayUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShareUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCategoryId(cursor.getInt(offset + 15));
        entity.setParamOne(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setParamTwo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSourceUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOrderMode(cursor.getInt(offset + 19));
        // isPlaying is decoded the same way as isOffline, from the 0 or 1 written by bindValues at
        // index 21.
        entity.setIsPlaying(cursor.getShort(offset + 20) != 0);
        entity.setFine(cursor.getInt(offset + 21));
        entity.setVip(cursor.getInt(offset + 22));
     }
    
    /**
     * There is no key column to read, so every row yields a null key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Unsupported or missing PK type
        return null;
    }    
}
