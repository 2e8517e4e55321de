/*
 * Reads and clears the play_history SQLite table through one process-wide instance. That instance
 * opens a writable database when it is created and reuses it for every call. queryAll runs a
 * newest-first query capped at 100 rows and passes the cursor to readHistoryItems, which turns
 * each row into a HistoryItem2. The cursor is then closed whether or not reading succeeded.
 * clearAll deletes every row of the same table.
 */
package com.pelvolio.kradio.history.storage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvolio.kradio.history.db.HistoryDatabaseHelper;
import com.pelvolio.kradio.common.history.HistoryItem2;

import java.util.ArrayList;

public class HistoryDbManager {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile HistoryDbManager instance;
    private SQLiteDatabase database;
    private Context context;
    private HistoryDatabaseHelper helper;

    private HistoryDbManager(Context context) {
        if (context == null)
            throw new IllegalArgumentException("context is Null!");
        this.context = context;
        helper = new HistoryDatabaseHelper(this.context);
        // Opened once here; queryAll and clearAll both use this handle.
        database = helper.getWritableDatabase();
    }

    public static HistoryDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryDbManager.class) {
                if (instance == null) {
                    // Only the first call's context is kept; later callers get the same instance
                    // whatever context they pass. An Activity is swapped for its application
                    // context so the singleton does not hold on to the Activity.
                    instance = new HistoryDbManager(context instanceof Activity ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isCursorEmpty(Cursor cursor) {
        try {
            // A null cursor, zero rows or zero columns count as empty. If counting throws, false
            // is returned and reading is attempted anyway.
            return cursor == null || cursor.getCount() <= 0 || cursor.getColumnCount() <= 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void clearAll() {
        database.delete("play_history", null, null);
    }

    public ArrayList<HistoryItem2> queryAll() {
        ArrayList<HistoryItem2> list = null;
        Cursor rawQuery = null;
        try {
            // Sorted by timestamp, newest first, with at most 100 rows, so entries older than the
            // hundredth are not returned.
            rawQuery = database.rawQuery("SELECT * FROM play_history ORDER BY timestamp DESC LIMIT 100", null);
            list = readHistoryItems(rawQuery);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeCursor(rawQuery);
        }
        // Null when the query or the mapping throws; an empty list when the table has no rows.
        return list;
    }

    private ArrayList<HistoryItem2> readHistoryItems(Cursor cursor) {
        ArrayList<HistoryItem2> list = new ArrayList<>();
        if (isCursorEmpty(cursor)) {
            return list;
        }

        cursor.moveToFirst();
        do {
            final HistoryItem2 item = new HistoryItem2();

            item.setType(cursor.getString(
                    cursor.getColumnIndex("type")));
            item.setRadioId(cursor.getString(
                    cursor.getColumnIndex("radioId")));
            item.setRadioTitle(cursor.getString(
                    cursor.getColumnIndex("radioTitle")));

            item.setAudioId(cursor.getString(
                    cursor.getColumnIndex("audioId")));
            item.setAudioTitle(cursor.getString(
                    cursor.getColumnIndex("audioTitle")));
            item.setPlayUrl(cursor.getString(
                    cursor.getColumnIndex("playUrl")));
            item.setOfflinePlayUrl(cursor.getString(
                    cursor.getColumnIndex("offlinePlayUrl")));

            item.setPlayedTime(cursor.getLong(
                    cursor.getColumnIndex("playedTime")));
            item.setDuration(cursor.getLong(
                    cursor.getColumnIndex("duration")));
            // Only a stored 1 means offline; any other stored value reads as false.
            boolean isOffline = cursor.getInt(
                    cursor.getColumnIndex("isOffline")) == 1;
            item.setOffline(isOffline);

            int categoryId = 0;
            int orderMode = 0;
            int typeId = -1;
            // The three reads share one try, so a failure keeps the default for that column and
            // for the ones after it. For example, if typeId fails, orderMode keeps its read value
            // while typeId stays -1 and categoryId stays 0.
            try {
                orderMode = cursor.getInt(cursor.getColumnIndex("orderMode"));
                typeId = cursor.getInt(cursor.getColumnIndex("typeId"));
                categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // Only 0 and -1 are kept; any other value, such as 2, is reset to 0.
            if (orderMode != 0 && orderMode != -1)
                orderMode = 0;

            item.setCategoryId(categoryId);
            item.setOrderMode(orderMode);
            item.setTypeId(typeId);

            item.setOrderNum(cursor.getLong(
                    cursor.getColumnIndex("orderNum")));
            item.setTimeStamp(cursor.getLong(
                    cursor.getColumnIndex("timestamp")));
            item.setPicUrl(cursor.getString(
                    cursor.getColumnIndex("pic_url")));
            item.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
            item.setSourceUrl(cursor.getString(
                    cursor.getColumnIndex("sourceUrl")));
            list.add(item);
        } while (cursor.moveToNext());
        return list;
    }
}
