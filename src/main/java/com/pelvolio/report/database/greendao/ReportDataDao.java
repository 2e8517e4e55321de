/*
 * greenDAO mapping of ReportData to REPORT_DATA with two columns, _id and SEND_STR, at Properties
 * ordinals 0 and 1. These give statement bind indexes 1 and 2 and cursor positions offset plus 0
 * and 1. It creates and drops the table, binds entities for writes, rebuilds them from rows and
 * stores the generated key back into the entity.
 */
package com.pelvolio.report.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.report.database.ReportData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REPORT_DATA".
 */
public class ReportDataDao extends AbstractDao<ReportData, Long> {

    public static final String TABLENAME = "REPORT_DATA";

    /**
     * Properties of entity ReportData.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Adding a column means updating createTable, both bindValues overloads and both
         * readEntity methods at the same positions.
         */
        public final static Property SendStr = new Property(1, String.class, "sendStr", false, "SEND_STR");
    }

    public ReportDataDao(DaoConfig config) {
        super(config);
    }

    public ReportDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SEND_STR\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportData entity) {
        // Bindings are cleared first because the statement is reused. A null id stays unbound so
        // SQLite assigns one, and a null sendStr is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sendStr = entity.getSendStr();
        if (sendStr != null) {
            stmt.bindString(2, sendStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sendStr = entity.getSendStr();
        if (sendStr != null) {
            stmt.bindString(2, sendStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReportData readEntity(Cursor cursor, int offset) {
        // With offset 0, _id comes from column 0 and SEND_STR from column 1; a NULL in either
        // becomes a null field.
        return new ReportData(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, ReportData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReportData entity, long rowId) {
        // Writing rowId back makes hasKey return true and lets later updates target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReportData entity) {
        // Null-safe: returns null for a null entity or for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReportData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
