/*
 * Stores, reads, marks and deletes statistics events in the SQLite table through one writable
 * connection held by a process-wide singleton. Every public method is synchronized on that
 * instance, so inserts from the manager's background task do not interleave with reads and deletes
 * from the upload service's thread. Rows of type 0 form the pending upload queue that getEvents
 * reads; a row of another type, such as the activation record, is looked up singly through
 * getActiveEvent.
 */
package com.pelvolio.ad.sdk.core.statistics;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDbManager {

    private Context mContext;

    private static volatile StatisticsDbManager sStatisticsDbManager;

    private SQLiteDatabase mDatabase;

    public static StatisticsDbManager getInstance(Context context) {
        if (sStatisticsDbManager == null) {
            synchronized (StatisticsDbManager.class) {
                if (sStatisticsDbManager == null) {
                    // An Activity is swapped for its application context so the singleton does not
                    // hold on to the Activity; other contexts are kept as given.
                    if (context instanceof Activity) {
                        context = context.getApplicationContext();
                    }
                    sStatisticsDbManager = new StatisticsDbManager(context);
                }
            }
        }

        return sStatisticsDbManager;
    }

    private StatisticsDbManager(Context context) {
        if (context != null) {
            mContext = context;
            // mDatabase stays null when the context is null or when DBOpenHelper returns null
            // after a failed open.
            mDatabase = new DBOpenHelper(mContext).getWritableDatabase();

        }
    }

    public synchronized void addEvent(Event event) {
        if (event == null) {
            return;
        }

        ContentValues model = new ContentValues();
        model.put(DBConstant.FIELD_STATISTIC_TYPE, event.getType());
        // An event whose URL is empty, or whose getUrl throws a fastjson JSONException, is dropped
        // and no row is written.
        String url = "";
        try {
            url = event.getUrl();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        model.put(DBConstant.FIELD_STATISTIC_VALUE, url);
        model.put(DBConstant.FIELD_STATISTIC_ACTIVE, event.getActive());

        try {
            // Insert failures are printed and swallowed, so callers cannot tell whether the row
            // was stored.
            mDatabase.insert(DBConstant.TABLE_STATISTIC_LIST, null, model);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public synchronized void addEvents(List<Event> events) {
        // The list itself must not be null; each element goes through addEvent, which skips null
        // elements.
        for (Event event : events) {
            addEvent(event);
        }
    }

    public synchronized ArrayList<Event> getEvents() {
        Cursor cursor = null;
        try {
            // Only type 0 rows are returned. Columns are read by position in the order DBConstant
            // creates them, and the active column is not copied into the events.
            String sql = StringUtil.join("SELECT * FROM ", DBConstant.TABLE_STATISTIC_LIST, " WHERE ", DBConstant.FIELD_STATISTIC_TYPE,
                    "=", 0);
            cursor = mDatabase.rawQuery(sql, null);
            if (cursor != null) {
                ArrayList<Event> events = new ArrayList<>();
                while (cursor.moveToNext()) {
                    Event event = new Event();
                    event.setId(cursor.getLong(0));
                    event.setType(cursor.getInt(1));
                    event.setUrl(cursor.getString(2));
                    if (event != null) {
                        events.add(event);
                    }
                }
                // An empty list is returned when no rows match; null is returned only when the
                // query throws or the cursor is null.
                return events;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    public synchronized Event getActiveEvent(int type) {
        Cursor cursor = null;
        try {
            String sql = StringUtil.join("SELECT * FROM ", DBConstant.TABLE_STATISTIC_LIST, " WHERE ", DBConstant.FIELD_STATISTIC_TYPE,
                    "=", type);
            cursor = mDatabase.rawQuery(sql, null);
            if (cursor != null) {
                Event event = null;
                // When several rows share the type, each one overwrites the last, so the final row
                // in cursor order is returned; no matching rows gives null.
                while (cursor.moveToNext()) {
                    event = getEventByCursor(cursor);
                }
                return event;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    private Event getEventByCursor(Cursor cursor) {
        Event event = new Event();
        event.setId(cursor.getLong(0));
        event.setType(cursor.getInt(1));
        event.setUrl(cursor.getString(2));
        event.setActive(cursor.getString(3));
        return event;
    }

    public synchronized void deleteEvents(long id) {
        String sql = StringUtil.join("DELETE FROM ", DBConstant.TABLE_STATISTIC_LIST, " WHERE ", DBConstant.FIELD_STATISTIC_ID, "=", id);
        try {
            mDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateActive(int type) {
        // This sets active to 1 on every row of the given type, not on a single row.
        String sql = StringUtil.join("UPDATE ", DBConstant.TABLE_STATISTIC_LIST, " SET ", DBConstant.FIELD_STATISTIC_ACTIVE, "=", "1 WHERE type=" + type);
        try {
            mDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

}
