/*
 * Maps ReportParamEntity objects to rows of the REPORT_PARAM_ENTITY table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates and loads entities. createTable
 * and dropTable issue the table's DDL. Both bindValues overloads write the entity into statement
 * parameters 1 to 13, and readKey and the two readEntity methods read the same columns back from a
 * cursor, starting at a given offset. After an insert, updateKeyAfterInsert stores the generated
 * row id in the entity, so getKey and hasKey report it from then on. Column order is a shared
 * contract: the schema, Properties, both bindValues and both readEntity methods must change
 * together, or fields land in the wrong columns.
 */
package com.pelvolio.ad.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.ad.api.internal.model.ReportParamEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 自动生成的包含查询对象数据库并转换的Dao类
 */
public class ReportParamEntityDao extends AbstractDao<ReportParamEntity, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "REPORT_PARAM_ENTITY";

    /**
     * 获取TABLE_NAME相应的字段
     */
    public static class Properties {
        /**
         * Each ordinal from 0 to 12 is also the column's position in createTable and its cursor
         * offset in readEntity; only id is the primary key, and it is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreativeId = new Property(1, Long.class, "creativeId", false, "CREATIVE_ID");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        /**
         * Properties with primitive long or int types map to NOT NULL columns, while boxed Long
         * and String properties map to nullable ones.
         */
        public final static Property MemberId = new Property(3, long.class, "memberId", false, "MEMBER_ID");
        public final static Property SecondaryMemberIds = new Property(4, String.class, "secondaryMemberIds", false, "SECONDARY_MEMBER_IDS");
        public final static Property MediaId = new Property(5, long.class, "mediaId", false, "MEDIA_ID");
        public final static Property AdZoneId = new Property(6, long.class, "adZoneId", false, "AD_ZONE_ID");
        public final static Property CampaignId = new Property(7, long.class, "campaignId", false, "CAMPAIGN_ID");
        public final static Property AdGroupId = new Property(8, long.class, "adGroupId", false, "AD_GROUP_ID");
        public final static Property CustomerId = new Property(9, long.class, "customerId", false, "CUSTOMER_ID");
        public final static Property TransType = new Property(10, int.class, "transType", false, "TRANS_TYPE");
        public final static Property Cost = new Property(11, long.class, "cost", false, "COST");
        public final static Property CbCarousel = new Property(12, int.class, "cbCarousel", false, "CB_CAROUSEL");
    }


    public ReportParamEntityDao(DaoConfig config) {
        super(config);
    }

    public ReportParamEntityDao(DaoConfig config, com.pelvolio.ad.db.greendao.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     *
     * @param db               创建数据库相关操作的数据库操作接口
     * @param ifNotExists: true：如果不存在该表，则创建该表；false：无论是否存在，均创建该表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, a plain CREATE TABLE is sent, and SQLite rejects it if the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When _id is bound as NULL, SQLite assigns it; AUTOINCREMENT keeps ids of deleted rows
        // from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_PARAM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATIVE_ID\" INTEGER," + // 1: creativeId
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 3: memberId
                "\"SECONDARY_MEMBER_IDS\" TEXT," + // 4: secondaryMemberIds
                "\"MEDIA_ID\" INTEGER NOT NULL ," + // 5: mediaId
                "\"AD_ZONE_ID\" INTEGER NOT NULL ," + // 6: adZoneId
                "\"CAMPAIGN_ID\" INTEGER NOT NULL ," + // 7: campaignId
                "\"AD_GROUP_ID\" INTEGER NOT NULL ," + // 8: adGroupId
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," + // 9: customerId
                "\"TRANS_TYPE\" INTEGER NOT NULL ," + // 10: transType
                "\"COST\" INTEGER NOT NULL ," + // 11: cost
                "\"CB_CAROUSEL\" INTEGER NOT NULL );"); // 12: cbCarousel
    }

    /**
     * 删除表
     *
     * @param db       删除数据库相关操作的数据库操作接口
     * @param ifExists true：表不存在时不报错；false：表不存在时报错
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "REPORT_PARAM_ENTITY".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_PARAM_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * 将实体的字段绑定到语句
     *
     * @param stmt
     * @param entity
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportParamEntity entity) {
        // The statement is reused across entities and null fields are left unbound, so without
        // this an entity with a null sessionId would inherit the previous entity's value.
        stmt.clearBindings();

        // A null id stays unbound, which inserts NULL into _id and lets SQLite generate the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long creativeId = entity.getCreativeId();
        if (creativeId != null) {
            stmt.bindLong(2, creativeId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        // Primitive getters cannot return null, so these values are bound unconditionally, as the
        // NOT NULL columns require.
        stmt.bindLong(4, entity.getMemberId());

        String secondaryMemberIds = entity.getSecondaryMemberIds();
        if (secondaryMemberIds != null) {
            stmt.bindString(5, secondaryMemberIds);
        }
        stmt.bindLong(6, entity.getMediaId());
        stmt.bindLong(7, entity.getAdZoneId());
        stmt.bindLong(8, entity.getCampaignId());
        stmt.bindLong(9, entity.getAdGroupId());
        stmt.bindLong(10, entity.getCustomerId());
        // The int fields transType and cbCarousel are widened to long for binding.
        stmt.bindLong(11, entity.getTransType());
        stmt.bindLong(12, entity.getCost());
        stmt.bindLong(13, entity.getCbCarousel());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on Android's SQLiteStatement;
     * the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportParamEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long creativeId = entity.getCreativeId();
        if (creativeId != null) {
            stmt.bindLong(2, creativeId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        stmt.bindLong(4, entity.getMemberId());

        String secondaryMemberIds = entity.getSecondaryMemberIds();
        if (secondaryMemberIds != null) {
            stmt.bindString(5, secondaryMemberIds);
        }
        stmt.bindLong(6, entity.getMediaId());
        stmt.bindLong(7, entity.getAdZoneId());
        stmt.bindLong(8, entity.getCampaignId());
        stmt.bindLong(9, entity.getAdGroupId());
        stmt.bindLong(10, entity.getCustomerId());
        stmt.bindLong(11, entity.getTransType());
        stmt.bindLong(12, entity.getCost());
        stmt.bindLong(13, entity.getCbCarousel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column, so the result is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 将Cursor数据转换为实体
     *
     * @param cursor Cursor数据
     * @return 实体
     */
    @Override
    public ReportParamEntity readEntity(Cursor cursor, int offset) {
        // The offset allows this entity's columns to start partway through a wider row. With
        // offset 0, id is read from column 0 and cbCarousel from column 12. The argument order
        // must match the entity constructor.
        ReportParamEntity entity = new ReportParamEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // creativeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
                cursor.getLong(offset + 3), // memberId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // secondaryMemberIds
                cursor.getLong(offset + 5), // mediaId
                cursor.getLong(offset + 6), // adZoneId
                cursor.getLong(offset + 7), // campaignId
                cursor.getLong(offset + 8), // adGroupId
                cursor.getLong(offset + 9), // customerId
                cursor.getInt(offset + 10), // transType
                cursor.getLong(offset + 11), // cost
                cursor.getInt(offset + 12) // cbCarousel
        );
        return entity;
    }

    /**
     * 将cursor转移到对象
     *
     * @param cursor 游标
     * @param entity 传输数据实体
     * @param offset 偏移量
     */
    @Override
    public void readEntity(Cursor cursor, ReportParamEntity entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column order as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreativeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read without an isNull check.
        entity.setMemberId(cursor.getLong(offset + 3));
        entity.setSecondaryMemberIds(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaId(cursor.getLong(offset + 5));
        entity.setAdZoneId(cursor.getLong(offset + 6));
        entity.setCampaignId(cursor.getLong(offset + 7));
        entity.setAdGroupId(cursor.getLong(offset + 8));
        entity.setCustomerId(cursor.getLong(offset + 9));
        entity.setTransType(cursor.getInt(offset + 10));
        entity.setCost(cursor.getLong(offset + 11));
        entity.setCbCarousel(cursor.getInt(offset + 12));
    }

    /**
     * 插入后将行id写回实体
     *
     * @param entity     数据库实体
     * @param rowId 行id
     * @return 返回插入id
     */
    @Override
    protected final Long updateKeyAfterInsert(ReportParamEntity entity, long rowId) {
        // The key produced by the insert is written back to the entity. For example, if the insert
        // returns row id 42, the entity's id becomes 42, hasKey turns true, and later updates
        // target _id 42.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * 获取数据库本地id
     *
     * @param entity 数据库实体
     * @return 返回本地保存的id
     */
    @Override
    public Long getKey(ReportParamEntity entity) {
        // A null entity yields null instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportParamEntity entity) {
        // True once the entity has an id, whether it was set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update and refresh on entities of this type.
        return true;
    }

}
