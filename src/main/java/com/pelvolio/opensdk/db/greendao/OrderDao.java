/*
 * Maps Order entities to and from rows of the "ORDER" SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the eleven-column schema. The Properties ordinals fix column
 * positions that every other method must agree on: the two bindValues overloads write parameter
 * ordinal + 1, and the two readEntity methods read cursor column offset + ordinal. Primitive
 * fields live in NOT NULL INTEGER columns and are always bound, while String fields live in
 * nullable TEXT columns and are bound only when non-null. No primary key is declared, so the key
 * type is Void, key reads return null and hasKey is false.
 */
package com.pelvolio.opensdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.opensdk.api.purchase.model.Order;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "ORDER".
 */
public class OrderDao extends AbstractDao<Order, Void> {

    /**
     * Holds the bare table name; ORDER is an SQL keyword, so the SQL built below wraps it in
     * double quotes to use it as a table name.
     */
    public static final String TABLENAME = "ORDER";

    /**
     * Properties of entity Order.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it is the cursor column offset and the bind parameter
         * minus one. For example, BillNo has ordinal 3, so it binds at parameter 4 and is read at
         * offset + 3. The false flag marks no property as the primary key.
         */
        public final static Property ProductType = new Property(0, int.class, "productType", false, "PRODUCT_TYPE");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property BillNo = new Property(3, String.class, "billNo", false, "BILL_NO");
        public final static Property PayType = new Property(4, int.class, "payType", false, "PAY_TYPE");
        public final static Property Plantform = new Property(5, int.class, "plantform", false, "PLANTFORM");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property VipEffectiveDate = new Property(8, String.class, "vipEffectiveDate", false, "VIP_EFFECTIVE_DATE");
        public final static Property VipExpireDate = new Property(9, String.class, "vipExpireDate", false, "VIP_EXPIRE_DATE");
        public final static Property StatusDesc = new Property(10, String.class, "statusDesc", false, "STATUS_DESC");
    }


    public OrderDao(DaoConfig config) {
        super(config);
    }
    
    public OrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS "ORDER" (...), so calling it
        // on an existing table does nothing; with false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. Only the primitive-backed columns
        // carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER\" (" + //
                "\"PRODUCT_TYPE\" INTEGER NOT NULL ," + // 0: productType
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"BILL_NO\" TEXT," + // 3: billNo
                "\"PAY_TYPE\" INTEGER NOT NULL ," + // 4: payType
                "\"PLANTFORM\" INTEGER NOT NULL ," + // 5: plantform
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"VIP_EFFECTIVE_DATE\" TEXT," + // 8: vipEffectiveDate
                "\"VIP_EXPIRE_DATE\" TEXT," + // 9: vipExpireDate
                "\"STATUS_DESC\" TEXT);"); // 10: statusDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With true this builds DROP TABLE IF EXISTS "ORDER", so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER\"";
        db.execSQL(sql);
    }

    /**
     * Uses the same indices and null checks as the SQLiteStatement overload. Keep both in step
     * when DaoConfig column changes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Order entity) {
        stmt.clearBindings();
        // productType and id are primitives, so they are bound without a check; the int is widened
        // to long for bindLong.
        stmt.bindLong(1, entity.getProductType());
        stmt.bindLong(2, entity.getId());
 
        // Parameter 3 is Title's ordinal 2 plus 1. A null title is not bound and stays cleared, so
        // the row stores NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String billNo = entity.getBillNo();
        if (billNo != null) {
            stmt.bindString(4, billNo);
        }
        // payType, plantform and status are ints that cannot be null, so parameters 5 to 7 are
        // always set.
        stmt.bindLong(5, entity.getPayType());
        stmt.bindLong(6, entity.getPlantform());
        stmt.bindLong(7, entity.getStatus());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String vipEffectiveDate = entity.getVipEffectiveDate();
        if (vipEffectiveDate != null) {
            stmt.bindString(9, vipEffectiveDate);
        }
 
        String vipExpireDate = entity.getVipExpireDate();
        if (vipExpireDate != null) {
            stmt.bindString(10, vipExpireDate);
        }
 
        String statusDesc = entity.getStatusDesc();
        if (statusDesc != null) {
            stmt.bindString(11, statusDesc);
        }
    }

    /**
     * Binds the same values and indices as the DatabaseStatement overload, but on Android's
     * SQLiteStatement type directly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Order entity) {
        // Bindings stay on DaoConfig SQLiteStatement until cleared. Null strings are skipped below, so
        // clearing first makes them NULL instead of DaoConfig value left from an earlier row.
        stmt.clearBindings();
        // Parameters 1 and 2 are always set because the getters return primitives.
        stmt.bindLong(1, entity.getProductType());
        stmt.bindLong(2, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String billNo = entity.getBillNo();
        if (billNo != null) {
            stmt.bindString(4, billNo);
        }
        stmt.bindLong(5, entity.getPayType());
        stmt.bindLong(6, entity.getPlantform());
        stmt.bindLong(7, entity.getStatus());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String vipEffectiveDate = entity.getVipEffectiveDate();
        if (vipEffectiveDate != null) {
            stmt.bindString(9, vipEffectiveDate);
        }
 
        String vipExpireDate = entity.getVipExpireDate();
        if (vipExpireDate != null) {
            stmt.bindString(10, vipExpireDate);
        }
 
        String statusDesc = entity.getStatusDesc();
        if (statusDesc != null) {
            stmt.bindString(11, statusDesc);
        }
    }

    /**
     * There is no primary key, so there is never DaoConfig key to read. getKey and hasKey follow the same
     * rule.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Order readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding this entity's first column, and the rest follow in
        // Properties order. A stored NULL in DaoConfig text column becomes null.
        Order entity = new Order( //
            cursor.getInt(offset + 0), // productType
            cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // billNo
            cursor.getInt(offset + 4), // payType
            cursor.getInt(offset + 5), // plantform
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vipEffectiveDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vipExpireDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // statusDesc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        // Refills an existing entity in place instead of constructing one. It uses the same
        // offsets as the constructor-based readEntity, so a column move must change both.
        entity.setProductType(cursor.getInt(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        // isNull is checked first, so a NULL title becomes null in the entity rather than whatever
        // getString returns for it.
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBillNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPayType(cursor.getInt(offset + 4));
        entity.setPlantform(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVipEffectiveDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVipExpireDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatusDesc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Order entity, long rowId) {
        // The insert's rowId is discarded because there is no key field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Order entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    public boolean hasKey(Order entity) {
        // id is an ordinary NOT NULL column, not a key, so this returns false even when id holds a
        // value.
        return false;
    }
    
}
