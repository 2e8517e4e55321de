/*
 * Converts VipMeals objects to rows of the SQLite table VIP_MEALS and converts rows back, for
 * greenDAO's AbstractDao. Every column is nullable and every field is a boxed or String type.
 * bindValues skips null fields, and readEntity checks isNull on each column, so a null field is
 * stored as NULL and comes back as null. The table has no key column, so the Void key type and the
 * key methods report no key.
 */
package com.pelvolio.opensdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.opensdk.api.purchase.model.VipMeals;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "VIP_MEALS".
*/
public class VipMealsDao extends AbstractDao<VipMeals, Void> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "VIP_MEALS";

    /**
     * Properties of entity VipMeals, referencing its column names.
    */
    public static class Properties {
        /**
         * Every property uses DaoConfig boxed type, so any field may be null. The order matches
         * createTable, readEntity offsets, and bindValues parameters (position plus one).
         */
        public final static Property MealId = new Property(0, Long.class, "mealId", false, "MEAL_ID");
        public final static Property MealName = new Property(1, String.class, "mealName", false, "MEAL_NAME");
        public final static Property OriginPrice = new Property(2, Long.class, "originPrice", false, "ORIGIN_PRICE");
        public final static Property DiscountPrice = new Property(3, Long.class, "discountPrice", false, "DISCOUNT_PRICE");
        public final static Property VipDays = new Property(4, Long.class, "vipDays", false, "VIP_DAYS");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property DiscountDes = new Property(6, String.class, "discountDes", false, "DISCOUNT_DES");
    }


    /**
     * Builds the DAO from table metadata alone, without a DaoSession.
     */
    public VipMealsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also keeps the owning session.
     */
    public VipMealsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing VIP_MEALS table does nothing
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, matching the boxed field types, and no primary key is
        // declared, so rows with the same MEAL_ID are all kept.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_MEALS\" (" +
                "\"MEAL_ID\" INTEGER," + // 0: mealId
                "\"MEAL_NAME\" TEXT," + // 1: mealName
                "\"ORIGIN_PRICE\" INTEGER," + // 2: originPrice
                "\"DISCOUNT_PRICE\" INTEGER," + // 3: discountPrice
                "\"VIP_DAYS\" INTEGER," + // 4: vipDays
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"DISCOUNT_DES\" TEXT);"); // 6: discountDes
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_MEALS\"";
        // All stored meals are lost when the table is dropped.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipMeals entity) {
        // Clears values from an earlier bind. Both overloads must bind the same indexes, because
        // either can be called depending on the statement type in use.
        stmt.clearBindings();
 
        // The null check has to come before bindLong, because passing a null Long there would
        // unbox it and throw a NullPointerException.
        Long mealId = entity.getMealId();
        if (mealId != null) {
            // The index is position plus one: mealId at position 0 binds at 1, and discountDes at
            // position 6 binds at 7.
            stmt.bindLong(1, mealId);
        }
 
        String mealName = entity.getMealName();
        if (mealName != null) {
            stmt.bindString(2, mealName);
        }
 
        // Prices are bound as plain INTEGER values with no conversion, and they come back the same
        // way in readEntity.
        Long originPrice = entity.getOriginPrice();
        if (originPrice != null) {
            stmt.bindLong(3, originPrice);
        }
 
        Long discountPrice = entity.getDiscountPrice();
        if (discountPrice != null) {
            stmt.bindLong(4, discountPrice);
        }
 
        Long vipDays = entity.getVipDays();
        if (vipDays != null) {
            stmt.bindLong(5, vipDays);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String discountDes = entity.getDiscountDes();
        if (discountDes != null) {
            stmt.bindString(7, discountDes);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipMeals entity) {
        // Resets all parameters to NULL. Each null field skipped below is stored as NULL rather
        // than as DaoConfig value left from an earlier bind.
        stmt.clearBindings();
 
        Long mealId = entity.getMealId();
        if (mealId != null) {
            // The parameter order here follows the createTable column order, starting with MEAL_ID
            // at index 1.
            stmt.bindLong(1, mealId);
        }
 
        String mealName = entity.getMealName();
        if (mealName != null) {
            stmt.bindString(2, mealName);
        }
 
        Long originPrice = entity.getOriginPrice();
        if (originPrice != null) {
            stmt.bindLong(3, originPrice);
        }
 
        Long discountPrice = entity.getDiscountPrice();
        if (discountPrice != null) {
            stmt.bindLong(4, discountPrice);
        }
 
        Long vipDays = entity.getVipDays();
        if (vipDays != null) {
            stmt.bindLong(5, vipDays);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String discountDes = entity.getDiscountDes();
        if (discountDes != null) {
            stmt.bindString(7, discountDes);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, and a Void can only be null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public VipMeals readEntity(Cursor cursor, int offset) {
        // isNull is checked on the numeric columns as well, so DaoConfig NULL price or day count comes
        // back as null rather than as whatever getLong returns for NULL.
        VipMeals entity = new VipMeals(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mealId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mealName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // originPrice
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // discountPrice
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // vipDays
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // discountDes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipMeals entity, int offset) {
        // Overwrites every field of an existing object from the same offsets as the constructor
        // form; each NULL column sets its field to null.
        entity.setMealId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginPrice(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDiscountPrice(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVipDays(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDiscountDes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(VipMeals entity, long rowId) {
        // The rowid that SQLite assigns on insert is ignored and the entity is left unchanged.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(VipMeals entity) {
        // Every entity gets a null key, matching the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VipMeals entity) {
        // Always false, because no meal carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities may be refreshed in place through the three-argument
        // readEntity.
        return true;
    }
    
}
