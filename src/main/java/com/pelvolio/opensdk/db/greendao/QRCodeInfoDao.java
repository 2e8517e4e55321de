/*
 * Maps QRCodeInfo entities to and from rows of a four-column "QRCODE_INFO" table through
 * greenDAO's AbstractDao. Every field is boxed and every column is nullable. Both bindValues
 * overloads therefore guard each of the four bindings with a null check, and both readEntity
 * methods test isNull before each read, so null round-trips as NULL in both directions. Positions
 * follow the Properties ordinals: the bind parameter is ordinal + 1 and the cursor column is
 * offset + ordinal. No primary key exists, so the Void key methods return null or false.
 */
package com.pelvolio.opensdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "QRCODE_INFO".
 */
public class QRCodeInfoDao extends AbstractDao<QRCodeInfo, Void> {

    public static final String TABLENAME = "QRCODE_INFO";

    /**
     * Properties of entity QRCodeInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Every field is boxed and every column is nullable, so DaoConfig row with all four columns NULL
         * is valid.
         */
        public final static Property Status = new Property(0, Integer.class, "status", false, "STATUS");
        /**
         * QrCodeId has ordinal 1, so it binds at parameter 2 and is read at offset + 1.
         */
        public final static Property QrCodeId = new Property(1, String.class, "qrCodeId", false, "QR_CODE_ID");
        public final static Property QrCodeImg = new Property(2, String.class, "qrCodeImg", false, "QR_CODE_IMG");
        /**
         * ExpireTime is a boxed Long written with bindLong and read with getLong in a nullable
         * INTEGER column.
         */
        public final static Property ExpireTime = new Property(3, Long.class, "expireTime", false, "EXPIRE_TIME");
    }


    public QRCodeInfoDao(DaoConfig config) {
        super(config);
    }

    public QRCodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With true the table is created only when absent; with false an existing table makes
        // execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column has NOT NULL, which matches the boxed entity fields.
        db.execSQL("CREATE TABLE " + constraint + "\"QRCODE_INFO\" (" + //
                "\"STATUS\" INTEGER," + // 0: status
                "\"QR_CODE_ID\" TEXT," + // 1: qrCodeId
                "\"QR_CODE_IMG\" TEXT," + // 2: qrCodeImg
                "\"EXPIRE_TIME\" INTEGER);"); // 3: expireTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QRCODE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRCodeInfo entity) {
        // If all four getters return null, nothing is bound after this, and an insert writes a row
        // of four NULLs.
        stmt.clearBindings();

        // status is unboxed to int for bindLong only inside the null check, because unboxing a
        // null Integer throws NullPointerException.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(1, status);
        }

        String qrCodeId = entity.getQrCodeId();
        if (qrCodeId != null) {
            stmt.bindString(2, qrCodeId);
        }

        String qrCodeImg = entity.getQrCodeImg();
        if (qrCodeImg != null) {
            stmt.bindString(3, qrCodeImg);
        }

        // expireTime follows the same rule: it is unboxed only after the null test.
        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(4, expireTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; both must keep the same
     * indices and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QRCodeInfo entity) {
        stmt.clearBindings();

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(1, status);
        }

        String qrCodeId = entity.getQrCodeId();
        if (qrCodeId != null) {
            stmt.bindString(2, qrCodeId);
        }

        String qrCodeImg = entity.getQrCodeImg();
        if (qrCodeImg != null) {
            stmt.bindString(3, qrCodeImg);
        }

        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(4, expireTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read from the cursor.
        return null;
    }

    /** @inheritdoc */
    @Override
    public QRCodeInfo readEntity(Cursor cursor, int offset) {
        // For example, at offset 0 a row (NULL, "x", NULL, 5) yields status null, qrCodeId "x",
        // qrCodeImg null and expireTime 5L. Each ternary has a boxed result type, so the null
        // branch does not throw.
        QRCodeInfo entity = new QRCodeInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // status
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qrCodeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // qrCodeImg
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // expireTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QRCodeInfo entity, int offset) {
        // Overwrites every field of the given entity, setting null wherever the column is NULL,
        // with the same offsets as the constructor-based readEntity.
        entity.setStatus(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setQrCodeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQrCodeImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpireTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(QRCodeInfo entity, long rowId) {
        // rowId is ignored because the entity has no key field to update.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(QRCodeInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /** @inheritdoc */
    @Override
    public boolean hasKey(QRCodeInfo entity) {
        // Returns false for every entity, since none of the four columns is a key.
        return false;
    }

}
