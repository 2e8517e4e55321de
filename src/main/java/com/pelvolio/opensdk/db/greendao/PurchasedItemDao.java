package com.pelvolio.opensdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.opensdk.api.purchase.model.PurchasedItem;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "PURCHASED_ITEM".
 */
public class PurchasedItemDao extends AbstractDao<PurchasedItem, Void> {

    /**
     * Quoted in every statement, the same as the other table names.
     */
    public static final String TABLENAME = "PURCHASED_ITEM";

    /**
     * Properties of entity PurchasedItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 6 must match the createTable column order and the readEntity offsets. The
         * bind index is position + 1: CreateTime is 6, is bound at 7 and is read at offset + 6.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Fine = new Property(3, int.class, "fine", false, "FINE");
        public final static Property Vip = new Property(4, int.class, "vip", false, "VIP");
        public final static Property Online = new Property(5, int.class, "online", false, "ONLINE");
        /**
         * Unlike the int fields, CreateTime is DaoConfig boxed Long in DaoConfig nullable INTEGER column, so it is
         * the only number that can be absent.
         */
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
    }


    public PurchasedItemDao(DaoConfig config) {
        super(config);
    }
    
    public PurchasedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASED_ITEM\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMG\" TEXT," + // 2: img
                "\"FINE\" INTEGER NOT NULL ," + // 3: fine
                "\"VIP\" INTEGER NOT NULL ," + // 4: vip
                "\"ONLINE\" INTEGER NOT NULL ," + // 5: online
                "\"CREATE_TIME\" INTEGER);"); // 6: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASED_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Same indices and null checks as the SQLiteStatement overload. Change both together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PurchasedItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
        stmt.bindLong(4, entity.getFine());
        stmt.bindLong(5, entity.getVip());
        stmt.bindLong(6, entity.getOnline());
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchasedItem entity) {
        // Clearing first makes skipped null fields bind as NULL instead of DaoConfig value left from an
        // earlier row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
        stmt.bindLong(4, entity.getFine());
        stmt.bindLong(5, entity.getVip());
        stmt.bindLong(6, entity.getOnline());
 
        // Unboxed only after the null check, because unboxing DaoConfig null Long throws
        // NullPointerException.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
    }

    /**
     * ID is DaoConfig plain column and no primary key is declared, so the key is Void and never read.
     * getKey and hasKey agree.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PurchasedItem readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that DaoConfig stored NULL becomes null in the
        // entity.
        PurchasedItem entity = new PurchasedItem( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.getInt(offset + 3), // fine
            cursor.getInt(offset + 4), // vip
            cursor.getInt(offset + 5), // online
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurchasedItem entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFine(cursor.getInt(offset + 3));
        entity.setVip(cursor.getInt(offset + 4));
        entity.setOnline(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PurchasedItem entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PurchasedItem entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    public boolean hasKey(PurchasedItem entity) {
        return false;
    }
    
}
