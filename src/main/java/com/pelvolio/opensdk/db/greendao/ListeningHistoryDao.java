/*
 * Maps ListeningHistory objects to rows of the LISTENING_HISTORY table, which has 18 columns and
 * no primary key. createTable and dropTable run the DDL, the two bindValues overloads copy entity
 * fields into statement parameters 1 to 18, and the two readEntity overloads copy cursor columns
 * offset+0 to offset+17 back into an entity. Properties, the DDL, the bind indexes and the read
 * offsets all rely on one column order. Nullable strings are written as SQL NULL and read back as
 * Java null, while numeric fields use NOT NULL INTEGER columns. The key methods report that no
 * entity has a key.
 */
package com.pelvolio.opensdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.opensdk.api.history.model.ListeningHistory;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The key type is Void because the table has no primary key, so each key hook below returns null
 * or false.
 */
public class ListeningHistoryDao extends AbstractDao<ListeningHistory, Void> {

    /**
     * This name must match the quoted table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "LISTENING_HISTORY";

    /**
     * Properties of entity ListeningHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, the same as in the DDL and in readEntity;
         * false marks the column as not the primary key, and the last argument is the column name
         * used by query builders.
         */
        public final static Property AudioId = new Property(0, String.class, "audioId", false,
                "AUDIO_ID");
        public final static Property AudioTitle = new Property(1, String.class, "audioTitle", false,
                "AUDIO_TITLE");
        /**
         * Fields of primitive type map to INTEGER NOT NULL columns, while String fields map to
         * nullable TEXT.
         */
        public final static Property CreateTime = new Property(2, long.class, "createTime", false,
                "CREATE_TIME");
        public final static Property Duration = new Property(3, int.class, "duration", false,
                "DURATION");
        public final static Property OrderNum = new Property(4, int.class, "orderNum", false,
                "ORDER_NUM");
        public final static Property PicUrl = new Property(5, String.class, "picUrl", false, "PIC_URL");
        public final static Property PlayUrl = new Property(6, String.class, "playUrl", false, "PLAY_URL");
        public final static Property PlayedTime = new Property(7, long.class, "playedTime", false,
                "PLAYED_TIME");
        public final static Property RadioId = new Property(8, String.class, "radioId", false, "RADIO_ID");
        public final static Property RadioTitle = new Property(9, String.class, "radioTitle", false,
                "RADIO_TITLE");
        public final static Property ShareUrl = new Property(10, String.class, "shareUrl", false,
                "SHARE_URL");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
        public final static Property UpdateTime = new Property(13, long.class, "updateTime", false,
                "UPDATE_TIME");
        public final static Property TimeStamp = new Property(14, long.class, "timeStamp", false,
                "TIME_STAMP");
        public final static Property Fine = new Property(15, int.class, "fine", false,
                "FINE");
        /**
         * VIP at position 16 binds to parameter 17 and is read from offset+16.
         */
        public final static Property Vip = new Property(16, int.class, "vip", false, "VIP");
        public final static Property Online = new Property(17, int.class, "online", false, "ONLINE");
    }


    /**
     * This constructor takes no session, unlike the one DaoSession uses.
     */
    public ListeningHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this constructor with its own cloned config and with itself.
     */
    public ListeningHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, DaoConfig repeated call leaves an existing table untouched. A new column
        // therefore never reaches an existing table this way.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes every position below. Inserting DaoConfig column means shifting the
        // Properties ordinals, the bind indexes (1 to 18) and the read offsets (0 to 17) together.
        db.execSQL("CREATE TABLE " + constraint + "\"LISTENING_HISTORY\" (" +
                "\"AUDIO_ID\" TEXT," + // 0: audioId
                "\"AUDIO_TITLE\" TEXT," + // 1: audioTitle
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 4: orderNum
                "\"PIC_URL\" TEXT," + // 5: picUrl
                "\"PLAY_URL\" TEXT," + // 6: playUrl
                "\"PLAYED_TIME\" INTEGER NOT NULL ," + // 7: playedTime
                "\"RADIO_ID\" TEXT," + // 8: radioId
                "\"RADIO_TITLE\" TEXT," + // 9: radioTitle
                "\"SHARE_URL\" TEXT," + // 10: shareUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"TYPE\" INTEGER NOT NULL ," + // 12: type
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 13: updateTime
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 14: timeStamp
                "\"FINE\" INTEGER NOT NULL ," + // 15: fine
                "\"VIP\" INTEGER NOT NULL ," + // 16: vip
                "\"ONLINE\" INTEGER NOT NULL );"); // 17: online
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping DaoConfig table that was never created does not fail. DevOpenHelper
        // relies on this.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTENING_HISTORY\"";
        // No IF EXISTS and no table present makes this statement throw.
        db.execSQL(sql);
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ListeningHistory entity) {
        // Reset first so that a null string, which is skipped below, is written as NULL and not as
        // the value the previous entity left on this reused statement.
        stmt.clearBindings();
 
        // Each parameter index is the column position plus one, because statement parameters start
        // at 1; for example AUDIO_ID at position 0 binds to 1.
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(1, audioId);
        }
 
        String audioTitle = entity.getAudioTitle();
        if (audioTitle != null) {
            stmt.bindString(2, audioTitle);
        }
        // Numeric fields bind with no null check, matching their NOT NULL columns; int values
        // widen to long through bindLong.
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getOrderNum());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(6, picUrl);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(7, playUrl);
        }
        stmt.bindLong(8, entity.getPlayedTime());
 
        String radioId = entity.getRadioId();
        if (radioId != null) {
            stmt.bindString(9, radioId);
        }
 
        String radioTitle = entity.getRadioTitle();
        if (radioTitle != null) {
            stmt.bindString(10, radioTitle);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(11, shareUrl);
        }
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getType());
        stmt.bindLong(14, entity.getUpdateTime());
        stmt.bindLong(15, entity.getTimeStamp());
        stmt.bindLong(16, entity.getFine());
        stmt.bindLong(17, entity.getVip());
        // ONLINE, the last column at position 17, takes the last parameter, 18.
        stmt.bindLong(18, entity.getOnline());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListeningHistory entity) {
        // Without this, DaoConfig skipped null string would keep whatever value was last bound to that
        // index on this statement, instead of going in as SQL NULL.
        stmt.clearBindings();
 
        // The binding order is the same as in the DatabaseStatement overload, so both must change
        // together.
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(1, audioId);
        }
 
        String audioTitle = entity.getAudioTitle();
        if (audioTitle != null) {
            stmt.bindString(2, audioTitle);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getOrderNum());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(6, picUrl);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(7, playUrl);
        }
        stmt.bindLong(8, entity.getPlayedTime());
 
        String radioId = entity.getRadioId();
        if (radioId != null) {
            stmt.bindString(9, radioId);
        }
 
        String radioTitle = entity.getRadioTitle();
        if (radioTitle != null) {
            stmt.bindString(10, radioTitle);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(11, shareUrl);
        }
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getType());
        stmt.bindLong(14, entity.getUpdateTime());
        stmt.bindLong(15, entity.getTimeStamp());
        stmt.bindLong(16, entity.getFine());
        stmt.bindLong(17, entity.getVip());
        stmt.bindLong(18, entity.getOnline());
    }

    /** @inheritdoc */

    @Override
    public ListeningHistory readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0, audioId is
        // column 0 and online is column 17. The arguments are passed by position and must follow
        // the parameter order of the ListeningHistory constructor. String columns check isNull so
        // SQL NULL comes back as null, and NOT NULL columns are read directly.
        ListeningHistory entity = new ListeningHistory(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // audioId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // audioTitle
            cursor.getLong(offset + 2), // createTime
            cursor.getInt(offset + 3), // duration
            cursor.getInt(offset + 4), // orderNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // playUrl
            cursor.getLong(offset + 7), // playedTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // radioId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // radioTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareUrl
            cursor.getInt(offset + 11), // status
            cursor.getInt(offset + 12), // type
            cursor.getLong(offset + 13), // updateTime
            cursor.getLong(offset + 14), // timeStamp
            cursor.getInt(offset + 15), // fine
            cursor.getInt(offset + 16), // vip
            cursor.getInt(offset + 17) // online
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListeningHistory entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // other overload.
        entity.setAudioId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAudioTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setOrderNum(cursor.getInt(offset + 4));
        entity.setPicUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlayUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayedTime(cursor.getLong(offset + 7));
        entity.setRadioId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRadioTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        entity.setUpdateTime(cursor.getLong(offset + 13));
        entity.setTimeStamp(cursor.getLong(offset + 14));
        entity.setFine(cursor.getInt(offset + 15));
        entity.setVip(cursor.getInt(offset + 16));
        entity.setOnline(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ListeningHistory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ListeningHistory entity) {
        // There is no key column, so no entity ever has DaoConfig key through this DAO.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ListeningHistory entity) {
        // Returns false for every entity, which matches getKey returning null.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity of this type and is reported to AbstractDao.
        return true;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this returns null whatever the cursor and offset.
        return null;
    }
}
