/*
 * Converts SubscribeInfo objects to rows of the SQLite table SUBSCRIBE_INFO and converts rows
 * back, for greenDAO's AbstractDao, which calls these methods when it inserts, updates and loads
 * entities. createTable and dropTable manage the schema. Four things must stay in step: the
 * Properties positions, the column order in createTable, the cursor offsets in readEntity, and the
 * parameter indexes in bindValues. Adding or moving one column therefore means editing all four.
 * The table has no key column, so the Void key type and every key method (readKey, getKey,
 * updateKeyAfterInsert, hasKey) report no key.
 */
package com.pelvolio.opensdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SUBSCRIBE_INFO".
*/
public class SubscribeInfoDao extends AbstractDao<SubscribeInfo, Void> {

    /**
     * Must match the quoted table name written out in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "SUBSCRIBE_INFO";

    /**
     * Properties of entity SubscribeInfo, referencing its column names.
    */
    public static class Properties {
        /**
         * The Property arguments are position, Java type, field name, primary-key flag and column
         * name. Id has a false flag, so despite its name it is not a key, and as a primitive long
         * it can never hold null.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property NewNum = new Property(5, int.class, "newNum", false, "NEW_NUM");
        public final static Property NewTitle = new Property(6, String.class, "newTitle", false, "NEW_TITLE");
        public final static Property UpdateNum = new Property(7, int.class, "updateNum", false, "UPDATE_NUM");
        public final static Property IsOnline = new Property(8, int.class, "isOnline", false, "IS_ONLINE");
        public final static Property HasCopyright = new Property(9, int.class, "hasCopyright", false, "HAS_COPYRIGHT");
        /**
         * Time is a nullable TEXT column, separate from the INTEGER column UpdateTime.
         */
        public final static Property Time = new Property(10, String.class, "time", false, "TIME");
        public final static Property Desc = new Property(11, String.class, "desc", false, "DESC");
        public final static Property CountNum = new Property(12, int.class, "countNum", false, "COUNT_NUM");
        public final static Property Comperes = new Property(13, String.class, "comperes", false, "COMPERES");
        public final static Property Fine = new Property(14, int.class, "fine", false, "FINE");
        public final static Property Vip = new Property(15, int.class, "vip", false, "VIP");
        public final static Property PlayCount = new Property(16, int.class, "playCount", false, "PLAY_COUNT");
        public final static Property AlbumName = new Property(17, String.class, "albumName", false, "ALBUM_NAME");
        public final static Property Freq = new Property(18, String.class, "freq", false, "FREQ");
    }


    /**
     * Builds the DAO from table metadata alone, without a DaoSession.
     */
    public SubscribeInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also keeps the owning session.
     */
    public SubscribeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS", so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are NOT NULL because bindValues always binds them.
        // Text columns allow NULL because DaoConfig null string is skipped when binding. No primary key or
        // UNIQUE constraint is declared, so ID is an ordinary column and repeated ids are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIBE_INFO\" (" +
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"IMG\" TEXT," + // 3: img
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 4: updateTime
                "\"NEW_NUM\" INTEGER NOT NULL ," + // 5: newNum
                "\"NEW_TITLE\" TEXT," + // 6: newTitle
                "\"UPDATE_NUM\" INTEGER NOT NULL ," + // 7: updateNum
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 8: isOnline
                "\"HAS_COPYRIGHT\" INTEGER NOT NULL ," + // 9: hasCopyright
                "\"TIME\" TEXT," + // 10: time
                "\"DESC\" TEXT," + // 11: desc
                "\"COUNT_NUM\" INTEGER NOT NULL ," + // 12: countNum
                "\"COMPERES\" TEXT," + // 13: comperes
                "\"FINE\" INTEGER NOT NULL ," + // 14: fine
                "\"VIP\" INTEGER NOT NULL ," + // 15: vip
                "\"PLAY_COUNT\" INTEGER NOT NULL ," + // 16: playCount
                "\"ALBUM_NAME\" TEXT," + // 17: albumName
                "\"FREQ\" TEXT);"); // 18: freq
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, dropping DaoConfig table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIBE_INFO\"";
        // All stored subscriptions are lost when the table is dropped.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeInfo entity) {
        // Clears values from an earlier bind, so skipped null strings end up as NULL. Both
        // bindValues overloads must bind the same indexes, because either can be called depending
        // on the statement type in use.
        stmt.clearBindings();
        // SQL parameter indexes start at 1, so the column at position n binds at index n+1. For
        // example, id at position 0 binds at 1 and freq at position 18 binds at 19.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // A null name is not bound, so the cleared parameter stays NULL, which the nullable NAME
        // column accepts.
        if (name != null) {
            stmt.bindString(2, name);
        }
        // The int value is widened to long for bindLong; SQLite keeps it as an INTEGER.
        stmt.bindLong(3, entity.getType());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        // updateTime is already a long and is bound unchanged.
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getNewNum());
 
        String newTitle = entity.getNewTitle();
        if (newTitle != null) {
            stmt.bindString(7, newTitle);
        }
        stmt.bindLong(8, entity.getUpdateNum());
        stmt.bindLong(9, entity.getIsOnline());
        stmt.bindLong(10, entity.getHasCopyright());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
        stmt.bindLong(13, entity.getCountNum());
 
        String comperes = entity.getComperes();
        if (comperes != null) {
            stmt.bindString(14, comperes);
        }
        stmt.bindLong(15, entity.getFine());
        stmt.bindLong(16, entity.getVip());
        stmt.bindLong(17, entity.getPlayCount());
 
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(18, albumName);
        }
 
        String freq = entity.getFreq();
        if (freq != null) {
            stmt.bindString(19, freq);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeInfo entity) {
        // Resets every parameter to NULL. A string skipped below because it is null is then stored
        // as NULL rather than as DaoConfig value left from an earlier bind on this statement.
        stmt.clearBindings();
        // The parameter order here follows the createTable column order, starting with ID at index
        // 1.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getNewNum());
 
        String newTitle = entity.getNewTitle();
        if (newTitle != null) {
            stmt.bindString(7, newTitle);
        }
        stmt.bindLong(8, entity.getUpdateNum());
        stmt.bindLong(9, entity.getIsOnline());
        stmt.bindLong(10, entity.getHasCopyright());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
        stmt.bindLong(13, entity.getCountNum());
 
        String comperes = entity.getComperes();
        if (comperes != null) {
            stmt.bindString(14, comperes);
        }
        stmt.bindLong(15, entity.getFine());
        stmt.bindLong(16, entity.getVip());
        stmt.bindLong(17, entity.getPlayCount());
 
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(18, albumName);
        }
 
        String freq = entity.getFreq();
        if (freq != null) {
            stmt.bindString(19, freq);
        }
    }

    /**
     * The table has no key column, so there is never DaoConfig key to read; Void admits only null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SubscribeInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and column i is read at
        // offset+i. With offset 0, name is read at 1; with offset 5, name is read at 6. Numeric
        // columns are read directly because createTable declares them NOT NULL, while text columns
        // map NULL to null.
        SubscribeInfo entity = new SubscribeInfo(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.getLong(offset + 4), // updateTime
            cursor.getInt(offset + 5), // newNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newTitle
            cursor.getInt(offset + 7), // updateNum
            cursor.getInt(offset + 8), // isOnline
            cursor.getInt(offset + 9), // hasCopyright
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // desc
            cursor.getInt(offset + 12), // countNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // comperes
            cursor.getInt(offset + 14), // fine
            cursor.getInt(offset + 15), // vip
            cursor.getInt(offset + 16), // playCount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // albumName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // freq
        );
        // A new object is returned on every call; nothing here caches it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubscribeInfo entity, int offset) {
        // Fills an existing object from the same offsets as the constructor form. Every field is
        // overwritten, so none keeps its earlier value.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setNewNum(cursor.getInt(offset + 5));
        entity.setNewTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateNum(cursor.getInt(offset + 7));
        entity.setIsOnline(cursor.getInt(offset + 8));
        entity.setHasCopyright(cursor.getInt(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountNum(cursor.getInt(offset + 12));
        entity.setComperes(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFine(cursor.getInt(offset + 14));
        entity.setVip(cursor.getInt(offset + 15));
        entity.setPlayCount(cursor.getInt(offset + 16));
        entity.setAlbumName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFreq(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SubscribeInfo entity, long rowId) {
        // The rowid that SQLite assigns on insert is ignored, so the entity's id field is not
        // changed by an insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SubscribeInfo entity) {
        // Every entity gets a null key, matching the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SubscribeInfo entity) {
        // Always false, so no entity here counts as having DaoConfig key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities may be refreshed in place, which is the case handled by
        // the three-argument readEntity.
        return true;
    }
    
}
