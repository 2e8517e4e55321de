/*
 * Supplies the Room plumbing for a database holding one table, t_favourite: an open helper whose
 * delegate creates, drops, validates and announces the schema, an invalidation tracker watching
 * that table, and a routine that empties it. createOpenHelper wraps the delegate in a
 * RoomOpenHelper, builds a SupportSQLiteOpenHelper configuration from the configured context and
 * name, and hands it to the configured factory. The table text in createAllTables and the expected
 * TableInfo in validateMigration describe the same six columns and must change together, along
 * with the identity hash passed to RoomOpenHelper and written into room_master_table.
 */
package com.pelvolio.kradio.subscribe;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class FavouriteDatabase_Impl extends FavouriteDatabase {
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper
      createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; the identity hash given as the final argument is
    // compared by RoomOpenHelper with the one stored in room_master_table when an existing
    // database is opened.
    final android.arch.persistence.room.RoomOpenHelper _openCallback = new android.arch.persistence.room.RoomOpenHelper(configuration, new android.arch.persistence.room.RoomOpenHelper.Delegate(1) {
          @Override
          public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db)
          {
            // Only id, type, is_on_line and has_copyright are NOT NULL; title and cover_url may
            // hold null, and IF NOT EXISTS keeps a repeated call from failing.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `t_favourite` (`id` TEXT NOT NULL, `title` TEXT, `type` INTEGER NOT NULL, `cover_url` TEXT, `is_on_line` INTEGER NOT NULL, `has_copyright` INTEGER NOT NULL, PRIMARY KEY(`id`))");

            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on a fixed primary key keeps a single row, so running creation
            // again overwrites the stored hash instead of adding a second one.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3ee2730cc2a9b1d0eeb52559ec85297e\")");
          }

          @Override
          public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
            // Only the favourites table is dropped; room_master_table is left in place.
            _db.execSQL("DROP TABLE IF EXISTS `t_favourite`");
          }

          @Override
          protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(_db);
              }
            }
          }

          @Override
          public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
            // The handle is stored before invalidation tracking starts, so the tracker and later
            // queries work on this opened database.
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onOpen(_db);
              }
            }
          }

          @Override
          protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
            // Each Column is name, type, not-null flag and primary-key position: id becomes ("id",
            // "TEXT", true, 1), while title becomes ("title", "TEXT", false, 0) because it is
            // nullable and outside the key.
            final HashMap<String, TableInfo.Column> _columnsTFavourite = new HashMap<String, TableInfo.Column>(6);
                _columnsTFavourite.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTFavourite.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTFavourite.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsTFavourite.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0));
                _columnsTFavourite.put("is_on_line", new TableInfo.Column("is_on_line", "INTEGER", true, 0));
                _columnsTFavourite.put("has_copyright", new TableInfo.Column("has_copyright", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTFavourite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTFavourite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTFavourite = new TableInfo("t_favourite", _columnsTFavourite, _foreignKeysTFavourite, _indicesTFavourite);
                // Reads the live table's schema; any difference in columns, foreign keys or
                // indices from the expected one throws with both descriptions so the mismatch can
                // be read.
                final TableInfo _existingTFavourite = TableInfo.read(_db, "t_favourite");
                if (! _infoTFavourite.equals(_existingTFavourite)) {
                  throw new IllegalStateException("Migration didn't properly handle t_favourite(com.pelvolio.kradio.subscribe.FavouriteItem).\n"
                          + " Expected:\n" + _infoTFavourite + "\n"
                          + " Found:\n" + _existingTFavourite);
                }
          }
        }, "3ee2730cc2a9b1d0eeb52559ec85297e");
    final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(config);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    return new android.arch.persistence.room.InvalidationTracker(this, "t_favourite");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_favourite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, so the WAL checkpoint happens whether or not
      // the delete succeeded; VACUUM cannot run inside an open transaction, hence the
      // inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
