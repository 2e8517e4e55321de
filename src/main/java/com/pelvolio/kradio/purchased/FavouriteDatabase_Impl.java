/*
 * Implements FavouriteDatabase for Room over the single t_favourite table. createOpenHelper wires
 * a RoomOpenHelper whose delegate creates, drops and validates the schema and forwards create and
 * open events to registered callbacks. The identity hash stored in room_master_table is also
 * passed to RoomOpenHelper, which lets Room check on open that the stored schema matches this
 * code. createInvalidationTracker watches t_favourite, and clearAllTables empties it inside a
 * transaction and then compacts the file.
 */
package com.pelvolio.kradio.purchased;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class FavouriteDatabase_Impl extends FavouriteDatabase {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 here matches the version in the @Database annotation on FavouriteDatabase.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the non-null text primary key; type, is_on_line and has_copyright are
                // non-null integers, while title and cover_url may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_favourite` (`id` TEXT NOT NULL, `title` TEXT, `type` INTEGER NOT NULL, `cover_url` TEXT, `is_on_line` INTEGER NOT NULL, `has_copyright` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table, so writing the hash
                // again overwrites it rather than adding rows.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3ee2730cc2a9b1d0eeb52559ec85297e\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only t_favourite is dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `t_favourite`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (FavouriteDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FavouriteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) FavouriteDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialised before user callbacks
                // run, so those callbacks see a ready database.
                FavouriteDatabase_Impl.this.mDatabase = _db;
                FavouriteDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (FavouriteDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FavouriteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) FavouriteDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of t_favourite after a migration. Each Column takes a name, a
                // type, a not-null flag and a position in the primary key, so 1 marks id as the
                // sole key column and 0 marks the rest.
                final HashMap<String, TableInfo.Column> _columnsT_favourite = new HashMap<String, TableInfo.Column>(6);
                _columnsT_favourite.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsT_favourite.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsT_favourite.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsT_favourite.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0));
                _columnsT_favourite.put("is_on_line", new TableInfo.Column("is_on_line", "INTEGER", true, 0));
                _columnsT_favourite.put("has_copyright", new TableInfo.Column("has_copyright", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_favourite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_favourite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_favourite = new TableInfo("t_favourite", _columnsT_favourite, _foreignKeysT_favourite, _indicesT_favourite);
                final TableInfo _existingT_favourite = TableInfo.read(_db, "t_favourite");
                // Any difference from the table read from disk, in columns, foreign keys or
                // indices, throws with both descriptions.
                if (!_infoT_favourite.equals(_existingT_favourite)) {
                    throw new IllegalStateException("Migration didn't properly handle t_favourite(com.pelvolio.kradio.purchased.FavouriteItem).\n"
                            + " Expected:\n" + _infoT_favourite + "\n"
                            + " Found:\n" + _existingT_favourite);
                }
            }
        }, "3ee2730cc2a9b1d0eeb52559ec85297e");
        final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        // The helper comes from the configured factory, named after the database and calling back
        // into openHelper for create, upgrade and open.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(builder);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "t_favourite");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_favourite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint writes the write-ahead log back into the database file before
            // VACUUM. VACUUM cannot run inside a transaction, so it is skipped while an enclosing
            // one is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
