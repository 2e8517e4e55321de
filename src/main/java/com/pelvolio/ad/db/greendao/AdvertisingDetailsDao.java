/*
 * Maps AdvertisingDetails objects to rows of the ADVERTISING_DETAILS SQLite table and back for
 * greenDAO's AbstractDao, which owns querying, caching and statement handling. The column layout
 * appears in several places that must agree: the ordinals in Properties, the column list in
 * createTable, and the positional reads and writes in bindValues and readEntity. In those methods
 * the bind index is the ordinal plus one and the cursor index is offset plus the ordinal. Writes
 * go through the two bindValues overloads and reads through readKey and the two readEntity
 * methods. After an insert, updateKeyAfterInsert copies SQLite's row id back into the entity, and
 * the adPlayTimestamps list passes through one converter instance in both directions.
 */
package com.pelvolio.ad.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.opensdk.db.helper.DaoStringListConverter;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 *
 * DAO for table "ADVERTISING_DETAILS".
 */
public class AdvertisingDetailsDao extends AbstractDao<AdvertisingDetails, Long> {

    /**
     * Table name for the statements the base class builds; it must match the name quoted in
     * createTable and dropTable, which spell it out instead of reading this constant.
     */
    public static final String TABLENAME = "ADVERTISING_DETAILS";

    /**
     * Properties of entity AdvertisingDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position, so ImageUrl with ordinal 5 is read at cursor
         * column offset + 5 and bound at statement index 6. CreativeId is the only key, is stored
         * in _id, and is a nullable Long so that an entity not yet saved can have no id.
         */
        public final static Property CreativeId = new Property(0, Long.class, "creativeId", true, "_id");
        /**
         * int.class properties map to NOT NULL INTEGER columns that are read with getInt and no
         * isNull check, while String properties map to nullable TEXT columns.
         */
        public final static Property AdZoneId = new Property(1, int.class, "adZoneId", false, "AD_ZONE_ID");
        public final static Property AdType = new Property(2, int.class, "adType", false, "AD_TYPE");
        public final static Property Width = new Property(3, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(4, int.class, "height", false, "HEIGHT");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property AttachImageUrl = new Property(6, String.class, "attachImageUrl", false, "ATTACH_IMAGE_URL");
        public final static Property AudioUrl = new Property(7, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property ClickMonitorUrl = new Property(8, String.class, "clickMonitorUrl", false, "CLICK_MONITOR_URL");
        public final static Property PvMonitorUrl = new Property(9, String.class, "pvMonitorUrl", false, "PV_MONITOR_URL");
        public final static Property JumpSeconds = new Property(10, int.class, "jumpSeconds", false, "JUMP_SECONDS");
        public final static Property MonitorType = new Property(11, int.class, "monitorType", false, "MONITOR_TYPE");
        public final static Property ImageDuration = new Property(12, int.class, "imageDuration", false, "IMAGE_DURATION");
        public final static Property Duration = new Property(13, int.class, "duration", false, "DURATION");
        public final static Property AudioDuration = new Property(14, int.class, "audioDuration", false, "AUDIO_DURATION");
        public final static Property AttachImageDuration = new Property(15, int.class, "attachImageDuration", false, "ATTACH_IMAGE_DURATION");
        public final static Property MoreInteraction = new Property(16, int.class, "moreInteraction", false, "MORE_INTERACTION");
        public final static Property MoreInteractionIcon = new Property(17, String.class, "moreInteractionIcon", false, "MORE_INTERACTION_ICON");
        public final static Property MoreInteractionType = new Property(18, int.class, "moreInteractionType", false, "MORE_INTERACTION_TYPE");
        public final static Property MoreInteractionImage = new Property(19, String.class, "moreInteractionImage", false, "MORE_INTERACTION_IMAGE");
        public final static Property MoreInteractionDestUrl = new Property(20, String.class, "moreInteractionDestUrl", false, "MORE_INTERACTION_DEST_URL");
        public final static Property MoreInteractionDisplayDuration = new Property(21, int.class, "moreInteractionDisplayDuration", false, "MORE_INTERACTION_DISPLAY_DURATION");
        public final static Property MoreInteractionIconDisplayOption = new Property(22, int.class, "moreInteractionIconDisplayOption", false, "MORE_INTERACTION_ICON_DISPLAY_OPTION");
        public final static Property MoreInteractionText = new Property(23, String.class, "moreInteractionText", false, "MORE_INTERACTION_TEXT");
        public final static Property Jump = new Property(24, int.class, "jump", false, "JUMP");
        /**
         * Declared as String because the column holds text, although the entity field is a
         * List<String>; bindValues and readEntity convert between them through
         * adPlayTimestampsConverter.
         */
        public final static Property AdPlayTimestamps = new Property(25, String.class, "adPlayTimestamps", false, "AD_PLAY_TIMESTAMPS");
        public final static Property Subtype = new Property(26, int.class, "subtype", false, "SUBTYPE");
        public final static Property SessionId = new Property(27, String.class, "sessionId", false, "SESSION_ID");
        public final static Property AttachWidth = new Property(28, int.class, "attachWidth", false, "ATTACH_WIDTH");
        public final static Property AttachHeight = new Property(29, int.class, "attachHeight", false, "ATTACH_HEIGHT");
        public final static Property MoreInteractionWidth = new Property(30, int.class, "moreInteractionWidth", false, "MORE_INTERACTION_WIDTH");
        public final static Property MoreInteractionHeight = new Property(31, int.class, "moreInteractionHeight", false, "MORE_INTERACTION_HEIGHT");
    }

    /**
     * One converter per DAO, used by every bind and read of adPlayTimestamps to turn the entity's
     * List<String> into the single TEXT value of AD_PLAY_TIMESTAMPS and back.
     */
    private final DaoStringListConverter adPlayTimestampsConverter = new DaoStringListConverter();

    /**
     * Builds the DAO from a DaoConfig alone, with no owning session.
     */
    public AdvertisingDetailsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config so this DAO uses that session's
     * identity scope.
     */
    public AdvertisingDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE that fails if the table already exists;
        // OpenHelper.onCreate passes false because a newly created database has no tables.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the ordinals used everywhere else. A new column has to be added
        // here and mirrored in Properties, in both bindValues, in both readEntity methods and in
        // the entity constructor. INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an
        // insert that leaves _id NULL gets a fresh id. Changing this statement also needs a higher
        // DaoMaster.SCHEMA_VERSION, because an existing database only runs onUpgrade on a version
        // change.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISING_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: creativeId
                "\"AD_ZONE_ID\" INTEGER NOT NULL ," + // 1: adZoneId
                "\"AD_TYPE\" INTEGER NOT NULL ," + // 2: adType
                "\"WIDTH\" INTEGER NOT NULL ," + // 3: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 4: height
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"ATTACH_IMAGE_URL\" TEXT," + // 6: attachImageUrl
                "\"AUDIO_URL\" TEXT," + // 7: audioUrl
                "\"CLICK_MONITOR_URL\" TEXT," + // 8: clickMonitorUrl
                "\"PV_MONITOR_URL\" TEXT," + // 9: pvMonitorUrl
                "\"JUMP_SECONDS\" INTEGER NOT NULL ," + // 10: jumpSeconds
                "\"MONITOR_TYPE\" INTEGER NOT NULL ," + // 11: monitorType
                "\"IMAGE_DURATION\" INTEGER NOT NULL ," + // 12: imageDuration
                "\"DURATION\" INTEGER NOT NULL ," + // 13: duration
                "\"AUDIO_DURATION\" INTEGER NOT NULL ," + // 14: audioDuration
                "\"ATTACH_IMAGE_DURATION\" INTEGER NOT NULL ," + // 15: attachImageDuration
                "\"MORE_INTERACTION\" INTEGER NOT NULL ," + // 16: moreInteraction
                "\"MORE_INTERACTION_ICON\" TEXT," + // 17: moreInteractionIcon
                "\"MORE_INTERACTION_TYPE\" INTEGER NOT NULL ," + // 18: moreInteractionType
                "\"MORE_INTERACTION_IMAGE\" TEXT," + // 19: moreInteractionImage
                "\"MORE_INTERACTION_DEST_URL\" TEXT," + // 20: moreInteractionDestUrl
                "\"MORE_INTERACTION_DISPLAY_DURATION\" INTEGER NOT NULL ," + // 21: moreInteractionDisplayDuration
                "\"MORE_INTERACTION_ICON_DISPLAY_OPTION\" INTEGER NOT NULL ," + // 22: moreInteractionIconDisplayOption
                "\"MORE_INTERACTION_TEXT\" TEXT," + // 23: moreInteractionText
                "\"JUMP\" INTEGER NOT NULL ," + // 24: jump
                "\"AD_PLAY_TIMESTAMPS\" TEXT," + // 25: adPlayTimestamps
                "\"SUBTYPE\" INTEGER NOT NULL ," + // 26: subtype
                "\"SESSION_ID\" TEXT," + // 27: sessionId
                "\"ATTACH_WIDTH\" INTEGER NOT NULL ," + // 28: attachWidth
                "\"ATTACH_HEIGHT\" INTEGER NOT NULL ," + // 29: attachHeight
                "\"MORE_INTERACTION_WIDTH\" INTEGER NOT NULL ," + // 30: moreInteractionWidth
                "\"MORE_INTERACTION_HEIGHT\" INTEGER NOT NULL );"); // 31: moreInteractionHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop succeeds even when the table is absent, which
        // DevOpenHelper.onUpgrade relies on; with false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISING_DETAILS\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, placing each field at ordinal + 1
     * because SQLite bind indexes start at 1. This overload takes greenDAO's DatabaseStatement
     * wrapper; the SQLiteStatement overload below must stay identical to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertisingDetails entity) {
        // Statements are reused across entities, so earlier values have to be cleared first. A
        // null field below is simply not bound, and without this reset it would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so _id is NULL and SQLite assigns the next rowid;
        // a set id targets that exact row.
        Long creativeId = entity.getCreativeId();
        if (creativeId != null) {
            stmt.bindLong(1, creativeId);
        }
        // Primitive values can never be null, so they are bound unconditionally and always satisfy
        // the NOT NULL columns.
        stmt.bindLong(2, entity.getAdZoneId());
        stmt.bindLong(3, entity.getAdType());
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getHeight());
 
        // Each text field is bound only when non-null, and its cleared parameter otherwise stays
        // NULL, which readEntity turns back into null.
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String attachImageUrl = entity.getAttachImageUrl();
        if (attachImageUrl != null) {
            stmt.bindString(7, attachImageUrl);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(8, audioUrl);
        }
 
        String clickMonitorUrl = entity.getClickMonitorUrl();
        if (clickMonitorUrl != null) {
            stmt.bindString(9, clickMonitorUrl);
        }
 
        String pvMonitorUrl = entity.getPvMonitorUrl();
        if (pvMonitorUrl != null) {
            stmt.bindString(10, pvMonitorUrl);
        }
        stmt.bindLong(11, entity.getJumpSeconds());
        stmt.bindLong(12, entity.getMonitorType());
        stmt.bindLong(13, entity.getImageDuration());
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getAudioDuration());
        stmt.bindLong(16, entity.getAttachImageDuration());
        stmt.bindLong(17, entity.getMoreInteraction());
 
        String moreInteractionIcon = entity.getMoreInteractionIcon();
        if (moreInteractionIcon != null) {
            stmt.bindString(18, moreInteractionIcon);
        }
        stmt.bindLong(19, entity.getMoreInteractionType());
 
        String moreInteractionImage = entity.getMoreInteractionImage();
        if (moreInteractionImage != null) {
            stmt.bindString(20, moreInteractionImage);
        }
 
        String moreInteractionDestUrl = entity.getMoreInteractionDestUrl();
        if (moreInteractionDestUrl != null) {
            stmt.bindString(21, moreInteractionDestUrl);
        }
        stmt.bindLong(22, entity.getMoreInteractionDisplayDuration());
        stmt.bindLong(23, entity.getMoreInteractionIconDisplayOption());
 
        String moreInteractionText = entity.getMoreInteractionText();
        if (moreInteractionText != null) {
            stmt.bindString(24, moreInteractionText);
        }
        stmt.bindLong(25, entity.getJump());
 
        // The converter flattens the list to one string before binding; a null list stores NULL
        // and never reaches the converter.
        List<String> adPlayTimestamps = entity.getAdPlayTimestamps();
        if (adPlayTimestamps != null) {
            stmt.bindString(26, adPlayTimestampsConverter.convertToDatabaseValue(adPlayTimestamps));
        }
        stmt.bindLong(27, entity.getSubtype());
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(28, sessionId);
        }
        stmt.bindLong(29, entity.getAttachWidth());
        stmt.bindLong(30, entity.getAttachHeight());
        stmt.bindLong(31, entity.getMoreInteractionWidth());
        // Index 32 is the last of the 32 columns in createTable; the bind indexes must keep
        // matching that count.
        stmt.bindLong(32, entity.getMoreInteractionHeight());
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     * AbstractDao calls whichever overload fits the statement it holds, so every column change has
     * to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertisingDetails entity) {
        // Cleared for the same reason as above, so skipped null fields do not inherit values from
        // the previous bind.
        stmt.clearBindings();
 
        Long creativeId = entity.getCreativeId();
        if (creativeId != null) {
            stmt.bindLong(1, creativeId);
        }
        stmt.bindLong(2, entity.getAdZoneId());
        stmt.bindLong(3, entity.getAdType());
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getHeight());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String attachImageUrl = entity.getAttachImageUrl();
        if (attachImageUrl != null) {
            stmt.bindString(7, attachImageUrl);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(8, audioUrl);
        }
 
        String clickMonitorUrl = entity.getClickMonitorUrl();
        if (clickMonitorUrl != null) {
            stmt.bindString(9, clickMonitorUrl);
        }
 
        String pvMonitorUrl = entity.getPvMonitorUrl();
        if (pvMonitorUrl != null) {
            stmt.bindString(10, pvMonitorUrl);
        }
        stmt.bindLong(11, entity.getJumpSeconds());
        stmt.bindLong(12, entity.getMonitorType());
        stmt.bindLong(13, entity.getImageDuration());
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getAudioDuration());
        stmt.bindLong(16, entity.getAttachImageDuration());
        stmt.bindLong(17, entity.getMoreInteraction());
 
        String moreInteractionIcon = entity.getMoreInteractionIcon();
        if (moreInteractionIcon != null) {
            stmt.bindString(18, moreInteractionIcon);
        }
        stmt.bindLong(19, entity.getMoreInteractionType());
 
        String moreInteractionImage = entity.getMoreInteractionImage();
        if (moreInteractionImage != null) {
            stmt.bindString(20, moreInteractionImage);
        }
 
        String moreInteractionDestUrl = entity.getMoreInteractionDestUrl();
        if (moreInteractionDestUrl != null) {
            stmt.bindString(21, moreInteractionDestUrl);
        }
        stmt.bindLong(22, entity.getMoreInteractionDisplayDuration());
        stmt.bindLong(23, entity.getMoreInteractionIconDisplayOption());
 
        String moreInteractionText = entity.getMoreInteractionText();
        if (moreInteractionText != null) {
            stmt.bindString(24, moreInteractionText);
        }
        stmt.bindLong(25, entity.getJump());
 
        List<String> adPlayTimestamps = entity.getAdPlayTimestamps();
        if (adPlayTimestamps != null) {
            stmt.bindString(26, adPlayTimestampsConverter.convertToDatabaseValue(adPlayTimestamps));
        }
        stmt.bindLong(27, entity.getSubtype());
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(28, sessionId);
        }
        stmt.bindLong(29, entity.getAttachWidth());
        stmt.bindLong(30, entity.getAttachHeight());
        stmt.bindLong(31, entity.getMoreInteractionWidth());
        stmt.bindLong(32, entity.getMoreInteractionHeight());
    }

    /**
     * Reads only the primary key, which is the first of this entity's columns. Offset is where
     * this table's columns start in the cursor: 0 for a plain query on this table, and larger when
     * other columns come first.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong is not defined to return null for a NULL value, so isNull is checked first and a
        // missing id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdvertisingDetails readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose parameter order must match
        // the column ordinals. For example, with offset 3, imageUrl comes from cursor column 8 and
        // moreInteractionHeight from column 34. Nullable columns are tested with isNull so NULL
        // becomes null.
        AdvertisingDetails entity = new AdvertisingDetails(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // creativeId
            cursor.getInt(offset + 1), // adZoneId
            cursor.getInt(offset + 2), // adType
            cursor.getInt(offset + 3), // width
            cursor.getInt(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // attachImageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audioUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // clickMonitorUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pvMonitorUrl
            cursor.getInt(offset + 10), // jumpSeconds
            cursor.getInt(offset + 11), // monitorType
            cursor.getInt(offset + 12), // imageDuration
            cursor.getInt(offset + 13), // duration
            cursor.getInt(offset + 14), // audioDuration
            cursor.getInt(offset + 15), // attachImageDuration
            cursor.getInt(offset + 16), // moreInteraction
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // moreInteractionIcon
            cursor.getInt(offset + 18), // moreInteractionType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // moreInteractionImage
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // moreInteractionDestUrl
            cursor.getInt(offset + 21), // moreInteractionDisplayDuration
            cursor.getInt(offset + 22), // moreInteractionIconDisplayOption
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // moreInteractionText
            cursor.getInt(offset + 24), // jump
            cursor.isNull(offset + 25) ? null : adPlayTimestampsConverter.convertToEntityProperty(cursor.getString(offset + 25)), // adPlayTimestamps
            cursor.getInt(offset + 26), // subtype
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // sessionId
            cursor.getInt(offset + 28), // attachWidth
            cursor.getInt(offset + 29), // attachHeight
            cursor.getInt(offset + 30), // moreInteractionWidth
            cursor.getInt(offset + 31) // moreInteractionHeight
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row instead of creating a new
     * one, as when the base class refreshes an entity in place. It must set the same 32 fields as
     * the constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, AdvertisingDetails entity, int offset) {
        // The id is overwritten too, so afterwards the entity carries whatever key the row holds.
        entity.setCreativeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdZoneId(cursor.getInt(offset + 1));
        entity.setAdType(cursor.getInt(offset + 2));
        entity.setWidth(cursor.getInt(offset + 3));
        entity.setHeight(cursor.getInt(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttachImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAudioUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClickMonitorUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPvMonitorUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJumpSeconds(cursor.getInt(offset + 10));
        entity.setMonitorType(cursor.getInt(offset + 11));
        entity.setImageDuration(cursor.getInt(offset + 12));
        entity.setDuration(cursor.getInt(offset + 13));
        entity.setAudioDuration(cursor.getInt(offset + 14));
        entity.setAttachImageDuration(cursor.getInt(offset + 15));
        entity.setMoreInteraction(cursor.getInt(offset + 16));
        entity.setMoreInteractionIcon(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMoreInteractionType(cursor.getInt(offset + 18));
        entity.setMoreInteractionImage(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMoreInteractionDestUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMoreInteractionDisplayDuration(cursor.getInt(offset + 21));
        entity.setMoreInteractionIconDisplayOption(cursor.getInt(offset + 22));
        entity.setMoreInteractionText(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setJump(cursor.getInt(offset + 24));
        // A NULL column yields a null list; otherwise the stored text goes back through the same
        // converter bindValues used, so the two conversions must stay inverses of each other.
        entity.setAdPlayTimestamps(cursor.isNull(offset + 25) ? null : adPlayTimestampsConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setSubtype(cursor.getInt(offset + 26));
        entity.setSessionId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAttachWidth(cursor.getInt(offset + 28));
        entity.setAttachHeight(cursor.getInt(offset + 29));
        entity.setMoreInteractionWidth(cursor.getInt(offset + 30));
        entity.setMoreInteractionHeight(cursor.getInt(offset + 31));
     }
    
    /**
     * Called after an insert with the row id SQLite reports, which is either the assigned id or
     * the one that was bound. It writes that id into creativeId, and the returned value is the key
     * the base class then uses for this entity, for example in the identity scope.
     */
    @Override
    protected final Long updateKeyAfterInsert(AdvertisingDetails entity, long rowId) {
        entity.setCreativeId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that was never inserted, so the result alone
     * cannot tell these cases apart.
     */
    @Override
    public Long getKey(AdvertisingDetails entity) {
        if(entity != null) {
            return entity.getCreativeId();
        } else {
            return null;
        }
    }

    /**
     * True only when creativeId is set; unlike getKey it reads the entity directly, so the entity
     * passed here must not be null.
     */
    @Override
    public boolean hasKey(AdvertisingDetails entity) {
        return entity.getCreativeId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be modified in place, which
     * updateKeyAfterInsert and the three-argument readEntity both do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
