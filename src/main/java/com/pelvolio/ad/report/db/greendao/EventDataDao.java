/*
 * Maps EventData objects to rows of the EVENT_DATA table for greenDAO. Static methods create and
 * drop the table, bindValues writes an entity into insert or update statements, and readEntity and
 * readKey rebuild entities from cursor columns. The Properties ordinals 0 to 4 must match the
 * CREATE TABLE column order, the bind indexes 1 to 5 and the cursor offsets. After an insert, the
 * generated row id is written back into the entity.
 */
package com.pelvolio.ad.report.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.ad.report.db.bean.EventData;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "EVENT_DATA".
 */
public class EventDataDao extends AbstractDao<EventData, Long> {

    public static final String TABLENAME = "EVENT_DATA";

    /**
     * Properties of entity EventData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id, typed Long so that a new entity can be
         * inserted without an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * creativeId, type and status are primitive and declared NOT NULL, so every bind supplies
         * a value for them.
         */
        public final static Property CreativeId = new Property(1, long.class, "creativeId", false, "CREATIVE_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property ReportData = new Property(4, String.class, "reportData", false,
                "REPORT_DATA");
    }

    public EventDataDao(DaoConfig config) {
        super(config);
    }

    public EventDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATIVE_ID\" INTEGER NOT NULL ," + // 1: creativeId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"REPORT_DATA\" TEXT);"); // 4: reportData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventData entity) {
        // Bindings are cleared first because the statement is reused; otherwise a column skipped
        // for null would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite assigns the next key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreativeId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getStatus());

        String reportData = entity.getReportData();
        // A null reportData is stored as SQL NULL by leaving parameter 5 unbound.
        if (reportData != null) {
            stmt.bindString(5, reportData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventData entity) {
        // Same binding as above for the platform statement type; keep both methods in step when
        // the columns change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreativeId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getStatus());

        String reportData = entity.getReportData();
        if (reportData != null) {
            stmt.bindString(5, reportData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the entity's first column; for example, with offset 3 the
        // key comes from column 3 and reportData from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EventData readEntity(Cursor cursor, int offset) {
        EventData entity = new EventData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // creativeId
                cursor.getInt(offset + 2), // type
                cursor.getInt(offset + 3), // status
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // reportData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EventData entity, int offset) {
        // Fills an existing entity in place, using the same column order as the constructor-based
        // read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreativeId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setReportData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(EventData entity, long rowId) {
        // rowId is the key SQLite generated; storing it lets later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows by key instead of only inserting.
        return true;
    }

}
