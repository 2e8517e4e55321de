/*
 * Maps SongHistory objects to rows of the SONG_HISTORY table in SQLite. Each field has one
 * position used in four places: its ordinal in Properties, its column in createTable, its 1-based
 * parameter in both bindValues overloads, and its offset in both readEntity methods. Adding or
 * moving a field therefore means changing all of them in step. The base class calls bindValues to
 * write a row, readEntity to build or refill an object from a cursor, and updateKeyAfterInsert to
 * copy the new row id back into the entity.
 */
package com.pelvolio.kradio.history.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.kradio.history.db.entity.SongHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type because the key column _id holds the entity's id, a boxed Long that stays
 * null until the row is inserted.
 */
public class SongHistoryDao extends AbstractDao<SongHistory, Long> {

    /**
     * Table name; it matches the quoted name in createTable's SQL.
     */
    public static final String TABLENAME = "SONG_HISTORY";

    /**
     * Column descriptors for building queries. The first argument is the field's ordinal, which
     * equals its cursor column when reading from offset 0, and only the first entry passes true to
     * mark the primary key.
     */
    public static class Properties {
        /**
         * Named identifier, but it maps the entity property id to column _id, the same column
         * readKey reads.
         */
        public final static Property identifier = new Property(0, Long.class, "id", true, "_id");
        public final static Property userOwnRule = new Property(1, int.class, "userOwnRule", false, "USER_OWN_RULE");
        public final static Property albumId = new Property(2, int.class, "albumId", false, "ALBUM_ID");
        public final static Property albumMid = new Property(3, String.class, "albumMid", false, "ALBUM_MID");
        public final static Property albumName = new Property(4, String.class, "albumName", false, "ALBUM_NAME");
        public final static Property albumPic = new Property(5, String.class, "albumPic", false, "ALBUM_PIC");
        public final static Property genre = new Property(6, String.class, "genre", false, "GENRE");
        public final static Property hot = new Property(7, int.class, "hot", false, "HOT");
        public final static Property isOnly = new Property(8, int.class, "isOnly", false, "IS_ONLY");
        public final static Property kSongId = new Property(9, int.class, "kSongId", false, "K_SONG_ID");
        public final static Property kSongMid = new Property(10, String.class, "kSongMid", false, "K_SONG_MID");
        public final static Property language = new Property(11, String.class, "language", false, "LANGUAGE");
        public final static Property pingpong = new Property(12, String.class, "pingpong", false, "PINGPONG");
        public final static Property playable = new Property(13, int.class, "playable", false, "PLAYABLE");
        public final static Property publicTime = new Property(14, String.class, "publicTime", false, "PUBLIC_TIME");
        public final static Property recommendReason = new Property(15, String.class, "recommendReason", false, "RECOMMEND_REASON");
        public final static Property singerId = new Property(16, int.class, "singerId", false, "SINGER_ID");
        public final static Property singerMid = new Property(17, String.class, "singerMid", false, "SINGER_MID");
        public final static Property singerName = new Property(18, String.class, "singerName", false, "SINGER_NAME");
        public final static Property singerPic = new Property(19, String.class, "singerPic", false, "SINGER_PIC");
        public final static Property sizeTry = new Property(20, int.class, "sizeTry", false, "SIZE_TRY");
        public final static Property songH5Url = new Property(21, String.class, "songH5Url", false, "SONG_H5_URL");
        /**
         * songId is a boxed Long, unlike the int ids, so it can be absent; its column is declared
         * UNIQUE rather than NOT NULL.
         */
        public final static Property songId = new Property(22, Long.class, "songId", false, "SONG_ID");
        public final static Property songMid = new Property(23, String.class, "songMid", false, "SONG_MID");
        public final static Property songName = new Property(24, String.class, "songName", false, "SONG_NAME");
        public final static Property songPlayTime = new Property(25, int.class, "songPlayTime", false, "SONG_PLAY_TIME");
        public final static Property songPlayUrl = new Property(26, String.class, "songPlayUrl", false, "SONG_PLAY_URL");
        public final static Property songPlayUrlHq = new Property(27, String.class, "songPlayUrlHq", false, "SONG_PLAY_URL_HQ");
        public final static Property songPlayUrlSq = new Property(28, String.class, "songPlayUrlSq", false, "SONG_PLAY_URL_SQ");
        public final static Property songPlayUrlStandard = new Property(29, String.class, "songPlayUrlStandard", false, "SONG_PLAY_URL_STANDARD");
        public final static Property songSize = new Property(30, int.class, "songSize", false, "SONG_SIZE");
        public final static Property songSizeHq = new Property(31, int.class, "songSizeHq", false, "SONG_SIZE_HQ");
        public final static Property songSizeSq = new Property(32, int.class, "songSizeSq", false, "SONG_SIZE_SQ");
        public final static Property songSizeStandard = new Property(33, int.class, "songSizeStandard", false, "SONG_SIZE_STANDARD");
        public final static Property tryBegin = new Property(34, int.class, "tryBegin", false, "TRY_BEGIN");
        public final static Property tryEnd = new Property(35, int.class, "tryEnd", false, "TRY_END");
        public final static Property unplayableCode = new Property(36, int.class, "unplayableCode", false, "UNPLAYABLE_CODE");
        public final static Property unplayableMsg = new Property(37, String.class, "unplayableMsg", false, "UNPLAYABLE_MSG");
        /**
         * The only primitive long field; readEntity reads it with getLong, while every int field
         * is read with getInt.
         */
        public final static Property timestamps = new Property(38, long.class, "timestamps", false, "TIMESTAMPS");
    }


    /**
     * Takes its config, with the identity scope already set, from HistoryDaoSession.
     */
    public SongHistoryDao(DaoConfig config, HistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the table with one column per Properties entry, in the same order. Primitive fields
     * get NOT NULL because bindValues always binds them, while String and Long fields may stay
     * NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table raises an
        // SQL error instead of skipping it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id gets a new rowid that
        // SQLite does not reuse after deletes. SONG_ID UNIQUE rejects a second row with the same
        // songId, though SQLite lets several rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_OWN_RULE\" INTEGER NOT NULL ," +
                "\"ALBUM_ID\" INTEGER NOT NULL ," +
                "\"ALBUM_MID\" TEXT," +
                "\"ALBUM_NAME\" TEXT," +
                "\"ALBUM_PIC\" TEXT," +
                "\"GENRE\" TEXT," +
                "\"HOT\" INTEGER NOT NULL ," +
                "\"IS_ONLY\" INTEGER NOT NULL ," +
                "\"K_SONG_ID\" INTEGER NOT NULL ," +
                "\"K_SONG_MID\" TEXT," +
                "\"LANGUAGE\" TEXT," +
                "\"PINGPONG\" TEXT," +
                "\"PLAYABLE\" INTEGER NOT NULL ," +
                "\"PUBLIC_TIME\" TEXT," +
                "\"RECOMMEND_REASON\" TEXT," +
                "\"SINGER_ID\" INTEGER NOT NULL ," +
                "\"SINGER_MID\" TEXT," +
                "\"SINGER_NAME\" TEXT," +
                "\"SINGER_PIC\" TEXT," +
                "\"SIZE_TRY\" INTEGER NOT NULL ," +
                "\"SONG_H5_URL\" TEXT," +
                "\"SONG_ID\" INTEGER UNIQUE ," +
                "\"SONG_MID\" TEXT," +
                "\"SONG_NAME\" TEXT," +
                "\"SONG_PLAY_TIME\" INTEGER NOT NULL ," +
                "\"SONG_PLAY_URL\" TEXT," +
                "\"SONG_PLAY_URL_HQ\" TEXT," +
                "\"SONG_PLAY_URL_SQ\" TEXT," +
                "\"SONG_PLAY_URL_STANDARD\" TEXT," +
                "\"SONG_SIZE\" INTEGER NOT NULL ," +
                "\"SONG_SIZE_HQ\" INTEGER NOT NULL ," +
                "\"SONG_SIZE_SQ\" INTEGER NOT NULL ," +
                "\"SONG_SIZE_STANDARD\" INTEGER NOT NULL ," +
                "\"TRY_BEGIN\" INTEGER NOT NULL ," +
                "\"TRY_END\" INTEGER NOT NULL ," +
                "\"UNPLAYABLE_CODE\" INTEGER NOT NULL ," +
                "\"UNPLAYABLE_MSG\" TEXT," +
                "\"TIMESTAMPS\" INTEGER NOT NULL );");
    }

    /**
     * Fills a prepared statement from the entity in column order. The parameter index is the
     * ordinal plus one, because SQLite parameters start at 1 while Properties ordinals start at 0;
     * for example, songId has ordinal 22 and binds to parameter 23.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongHistory entity) {
        // If the statement is reused, a parameter skipped below for a null value would otherwise
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the next _id. A set id writes that
        // exact row id, and a plain insert then fails if that id already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally; an unset int field is stored as 0, which NOT
        // NULL accepts.
        stmt.bindLong(2, entity.getUserOwnRule());
        stmt.bindLong(3, entity.getAlbumId());

        // Each String is bound only when non-null; a null leaves its parameter cleared, so the
        // column stores NULL and readEntity returns null for it.
        String albumMid = entity.getAlbumMid();
        if (albumMid != null) {
            stmt.bindString(4, albumMid);
        }

        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(5, albumName);
        }

        String albumPic = entity.getAlbumPic();
        if (albumPic != null) {
            stmt.bindString(6, albumPic);
        }

        String genre = entity.getGenre();
        if (genre != null) {
            stmt.bindString(7, genre);
        }
        // hot, isOnly and kSongId are ints widened by bindLong; read back with getInt, they return
        // the same value.
        stmt.bindLong(8, entity.getHot());
        stmt.bindLong(9, entity.getIsOnly());
        stmt.bindLong(10, entity.getKSongId());

        String kSongMid = entity.getKSongMid();
        if (kSongMid != null) {
            stmt.bindString(11, kSongMid);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(12, language);
        }

        String pingpong = entity.getPingpong();
        if (pingpong != null) {
            stmt.bindString(13, pingpong);
        }
        stmt.bindLong(14, entity.getPlayable());

        String publicTime = entity.getPublicTime();
        if (publicTime != null) {
            stmt.bindString(15, publicTime);
        }

        String recommendReason = entity.getRecommendReason();
        if (recommendReason != null) {
            stmt.bindString(16, recommendReason);
        }
        stmt.bindLong(17, entity.getSingerId());

        String singerMid = entity.getSingerMid();
        if (singerMid != null) {
            stmt.bindString(18, singerMid);
        }

        String singerName = entity.getSingerName();
        if (singerName != null) {
            stmt.bindString(19, singerName);
        }

        String singerPic = entity.getSingerPic();
        if (singerPic != null) {
            stmt.bindString(20, singerPic);
        }
        stmt.bindLong(21, entity.getSizeTry());

        String songH5Url = entity.getSongH5Url();
        if (songH5Url != null) {
            stmt.bindString(22, songH5Url);
        }

        // A null songId is stored as NULL, which the UNIQUE column allows in many rows; a repeated
        // non-null songId makes the write fail.
        Long songId = entity.getSongId();
        if (songId != null) {
            stmt.bindLong(23, songId);
        }

        String songMid = entity.getSongMid();
        if (songMid != null) {
            stmt.bindString(24, songMid);
        }

        String songName = entity.getSongName();
        if (songName != null) {
            stmt.bindString(25, songName);
        }
        // songPlayTime binds at 26, between the name and the URL strings, matching its ordinal 25
        // in the table.
        stmt.bindLong(26, entity.getSongPlayTime());

        String songPlayUrl = entity.getSongPlayUrl();
        if (songPlayUrl != null) {
            stmt.bindString(27, songPlayUrl);
        }

        String songPlayUrlHq = entity.getSongPlayUrlHq();
        if (songPlayUrlHq != null) {
            stmt.bindString(28, songPlayUrlHq);
        }

        String songPlayUrlSq = entity.getSongPlayUrlSq();
        if (songPlayUrlSq != null) {
            stmt.bindString(29, songPlayUrlSq);
        }

        String songPlayUrlStandard = entity.getSongPlayUrlStandard();
        if (songPlayUrlStandard != null) {
            stmt.bindString(30, songPlayUrlStandard);
        }
        // The four size fields and the try and unplayable codes are ints bound back to back at 31
        // to 37, matching ordinals 30 to 36.
        stmt.bindLong(31, entity.getSongSize());
        stmt.bindLong(32, entity.getSongSizeHq());
        stmt.bindLong(33, entity.getSongSizeSq());
        stmt.bindLong(34, entity.getSongSizeStandard());
        stmt.bindLong(35, entity.getTryBegin());
        stmt.bindLong(36, entity.getTryEnd());
        stmt.bindLong(37, entity.getUnplayableCode());

        String unplayableMsg = entity.getUnplayableMsg();
        if (unplayableMsg != null) {
            stmt.bindString(38, unplayableMsg);
        }
        // Parameter 39 is the last of the 39 columns, matching ordinal 38 for timestamps.
        stmt.bindLong(39, entity.getTimestamps());
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's Database wrapper. Both
     * overloads must use the same indexes, or the two write paths would put values in different
     * columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SongHistory entity) {
        // Cleared for the same reason: a parameter skipped for a null value must not keep an
        // earlier value.
        stmt.clearBindings();

        // A null id leaves _id for SQLite to assign, as in the other overload.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserOwnRule());
        stmt.bindLong(3, entity.getAlbumId());

        String albumMid = entity.getAlbumMid();
        if (albumMid != null) {
            stmt.bindString(4, albumMid);
        }

        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(5, albumName);
        }

        String albumPic = entity.getAlbumPic();
        if (albumPic != null) {
            stmt.bindString(6, albumPic);
        }

        String genre = entity.getGenre();
        if (genre != null) {
            stmt.bindString(7, genre);
        }
        stmt.bindLong(8, entity.getHot());
        stmt.bindLong(9, entity.getIsOnly());
        stmt.bindLong(10, entity.getKSongId());

        String kSongMid = entity.getKSongMid();
        if (kSongMid != null) {
            stmt.bindString(11, kSongMid);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(12, language);
        }

        String pingpong = entity.getPingpong();
        if (pingpong != null) {
            stmt.bindString(13, pingpong);
        }
        stmt.bindLong(14, entity.getPlayable());

        String publicTime = entity.getPublicTime();
        if (publicTime != null) {
            stmt.bindString(15, publicTime);
        }

        String recommendReason = entity.getRecommendReason();
        if (recommendReason != null) {
            stmt.bindString(16, recommendReason);
        }
        stmt.bindLong(17, entity.getSingerId());

        String singerMid = entity.getSingerMid();
        if (singerMid != null) {
            stmt.bindString(18, singerMid);
        }

        String singerName = entity.getSingerName();
        if (singerName != null) {
            stmt.bindString(19, singerName);
        }

        String singerPic = entity.getSingerPic();
        if (singerPic != null) {
            stmt.bindString(20, singerPic);
        }
        stmt.bindLong(21, entity.getSizeTry());

        String songH5Url = entity.getSongH5Url();
        if (songH5Url != null) {
            stmt.bindString(22, songH5Url);
        }

        // songId at 23 follows the same null rule as above, so both write paths treat a missing
        // song id alike.
        Long songId = entity.getSongId();
        if (songId != null) {
            stmt.bindLong(23, songId);
        }

        String songMid = entity.getSongMid();
        if (songMid != null) {
            stmt.bindString(24, songMid);
        }

        String songName = entity.getSongName();
        if (songName != null) {
            stmt.bindString(25, songName);
        }
        stmt.bindLong(26, entity.getSongPlayTime());

        String songPlayUrl = entity.getSongPlayUrl();
        if (songPlayUrl != null) {
            stmt.bindString(27, songPlayUrl);
        }

        String songPlayUrlHq = entity.getSongPlayUrlHq();
        if (songPlayUrlHq != null) {
            stmt.bindString(28, songPlayUrlHq);
        }

        String songPlayUrlSq = entity.getSongPlayUrlSq();
        if (songPlayUrlSq != null) {
            stmt.bindString(29, songPlayUrlSq);
        }

        String songPlayUrlStandard = entity.getSongPlayUrlStandard();
        if (songPlayUrlStandard != null) {
            stmt.bindString(30, songPlayUrlStandard);
        }
        stmt.bindLong(31, entity.getSongSize());
        stmt.bindLong(32, entity.getSongSizeHq());
        stmt.bindLong(33, entity.getSongSizeSq());
        stmt.bindLong(34, entity.getSongSizeStandard());
        stmt.bindLong(35, entity.getTryBegin());
        stmt.bindLong(36, entity.getTryEnd());
        stmt.bindLong(37, entity.getUnplayableCode());

        String unplayableMsg = entity.getUnplayableMsg();
        if (unplayableMsg != null) {
            stmt.bindString(38, unplayableMsg);
        }
        // Ends at 39, the same last index as the SQLiteStatement overload.
        stmt.bindLong(39, entity.getTimestamps());
    }

    /**
     * Reads only the key, from the column at offset, which is where this table's columns begin in
     * the cursor; with offset 0, the key is column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL _id comes back as null instead of being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one row, passing constructor arguments in ordinal order. Column i
     * sits at offset + i, so with offset 5, as when five other columns come first, the key is read
     * at 5 and timestamps at 43.
     */
    @Override
    public SongHistory readEntity(Cursor cursor, int offset) {
        // String and Long columns are checked with isNull, so NULL comes back as null. int and
        // long columns are read directly, relying on their NOT NULL constraint.
        SongHistory entity = new SongHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // userOwnRule
                cursor.getInt(offset + 2), // albumId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // albumMid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // albumName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // albumPic
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // genre
                cursor.getInt(offset + 7), // hot
                cursor.getInt(offset + 8), // isOnly
                cursor.getInt(offset + 9), // kSongId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // kSongMid
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // language
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pingpong
                cursor.getInt(offset + 13), // playable
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // publicTime
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // recommendReason
                cursor.getInt(offset + 16), // singerId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // singerMid
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // singerName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // singerPic
                cursor.getInt(offset + 20), // sizeTry
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // songH5Url
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // songId
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // songMid
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // songName
                cursor.getInt(offset + 25), // songPlayTime
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // songPlayUrl
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // songPlayUrlHq
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // songPlayUrlSq
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // songPlayUrlStandard
                cursor.getInt(offset + 30), // songSize
                cursor.getInt(offset + 31), // songSizeHq
                cursor.getInt(offset + 32), // songSizeSq
                cursor.getInt(offset + 33), // songSizeStandard
                cursor.getInt(offset + 34), // tryBegin
                cursor.getInt(offset + 35), // tryEnd
                cursor.getInt(offset + 36), // unplayableCode
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // unplayableMsg
                cursor.getLong(offset + 38) // timestamps
        );
        return entity;
    }

    /**
     * Refills an existing entity in place from the same columns as the other readEntity, using
     * setters instead of the constructor, so anyone holding a reference to that object sees the
     * new values.
     */
    @Override
    public void readEntity(Cursor cursor, SongHistory entity, int offset) {
        // Overwrites id too, with the same null check readKey uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setUserOwnRule(cursor.getInt(offset + 1)); // userOwnRule
        entity.setAlbumId(cursor.getInt(offset + 2)); // albumId
        entity.setAlbumMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // albumMid
        entity.setAlbumName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // albumName
        entity.setAlbumPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // albumPic
        entity.setGenre(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)); // genre
        entity.setHot(cursor.getInt(offset + 7)); // hot
        entity.setIsOnly(cursor.getInt(offset + 8)); // isOnly
        entity.setKSongId(cursor.getInt(offset + 9)); // kSongId
        entity.setKSongMid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)); // kSongMid
        entity.setLanguage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)); // language
        entity.setPingpong(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)); // pingpong
        entity.setPlayable(cursor.getInt(offset + 13)); // playable
        entity.setPublicTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)); // publicTime
        entity.setRecommendReason(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)); // recommendReason
        entity.setSingerId(cursor.getInt(offset + 16)); // singerId
        entity.setSingerMid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17)); // singerMid
        entity.setSingerName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18)); // singerName
        entity.setSingerPic(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19)); // singerPic
        entity.setSizeTry(cursor.getInt(offset + 20)); // sizeTry
        entity.setSongH5Url(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21)); // songH5Url
        // songId keeps its null check here as well, so a NULL SONG_ID stays null on the entity.
        entity.setSongId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22)); // songId
        entity.setSongMid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23)); // songMid
        entity.setSongName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24)); // songName
        entity.setSongPlayTime(cursor.getInt(offset + 25)); // songPlayTime
        entity.setSongPlayUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26)); // songPlayUrl
        entity.setSongPlayUrlHq(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27)); // songPlayUrlHq
        entity.setSongPlayUrlSq(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28)); // songPlayUrlSq
        entity.setSongPlayUrlStandard(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29)); // songPlayUrlStandard
        entity.setSongSize(cursor.getInt(offset + 30)); // songSize
        entity.setSongSizeHq(cursor.getInt(offset + 31)); // songSizeHq
        entity.setSongSizeSq(cursor.getInt(offset + 32)); // songSizeSq
        entity.setSongSizeStandard(cursor.getInt(offset + 33)); // songSizeStandard
        entity.setTryBegin(cursor.getInt(offset + 34)); // tryBegin
        entity.setTryEnd(cursor.getInt(offset + 35)); // tryEnd
        entity.setUnplayableCode(cursor.getInt(offset + 36)); // unplayableCode
        entity.setUnplayableMsg(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37)); // unplayableMsg
        // timestamps, at offset + 38, is the last column; both readEntity methods must end at the
        // index that matches the bind methods' parameter 39.
        entity.setTimestamps(cursor.getLong(offset + 38)); // timestamps
    }

    /**
     * Called after an insert with the new row id. Storing the id on the entity lets later updates
     * and deletes find the row, and the same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SongHistory entity, long rowId) {
        // The row id and _id are the same value, because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's id, or null for a null entity, so the caller gets no key instead of an
     * exception.
     */
    @Override
    public Long getKey(SongHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by hand or written back by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(SongHistory entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type may be updated after they are
     * stored.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
