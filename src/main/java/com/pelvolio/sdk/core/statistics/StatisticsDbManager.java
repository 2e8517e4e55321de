/*
 * Stores statistics events as JSON rows in the "statistic_list" SQLite table through one
 * process-wide instance, and reads them back for upload. addEvent turns an event into its type
 * plus a JSON string and inserts one row. getEvents reads every row and rebuilds events with
 * EventParser, and deleteEvents removes a row by id. The database handle is shared: closeDb may
 * close it and reopenDb replaces it when closed, so addEvent calls reopenDb before inserting.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.pelvolio.sdk.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDbManager {

    private static final String TAG = "StatisticsDbManager";

    private SQLiteDatabase mDatabase;

    private static volatile StatisticsDbManager sStatisticsDbManager;

    private Context mContext;


    /**
     * Double-checked locking on the volatile field creates the instance once. An Activity context
     * is swapped for its application context so the singleton does not keep an Activity. Only the
     * first caller's context is used and later arguments are ignored.
     */
    public static StatisticsDbManager getInstance(Context context) {
        if (sStatisticsDbManager == null) {
            synchronized (StatisticsDbManager.class) {
                if (sStatisticsDbManager == null) {
                    if (context instanceof Activity) {
                        context = context.getApplicationContext();
                    }
                    sStatisticsDbManager = new StatisticsDbManager(context);
                }
            }
        }
        return sStatisticsDbManager;
    }


    /**
     * Opens the writable database at once, and a null context throws here.
     */
    private StatisticsDbManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("illegal context argument");
        }
        mContext = context;
        mDatabase = new DBOpenHelper(context).getWritableDatabase();
    }

    /**
     * 添加统计上传的日志
     */
    public void addEvent(Event event) {
        if (event == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", event.getType());
        String reportData = "";
        // If toJson throws JSONException, reportData stays empty and the isEmpty check below drops
        // the event, so no row is written.
        try {
            reportData = event.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(reportData)) {
            return;
        }
        // The shared handle may have been closed by closeDb, so it is reopened before the insert.
        reopenDb();
        values.put("value", reportData);
        try {
            // Insert failures are only logged, so the caller gets no signal that the event was
            // lost.
            mDatabase.insert("statistic_list", null, values);
        } catch (Throwable e) {
            Log.d(TAG, "db insert fail,exception = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Locks on this instance for the whole batch, but addEvent itself is not synchronized. A null
     * list throws NullPointerException.
     */
    public synchronized void addEvents(List<Event> events) {
        for (Event event : events) {
            addEvent(event);
        }
    }

    /**
     * 获取全部的事件
     */
    public ArrayList<Event> getEvents() {
        Cursor cursor = null;
        try {
            // SELECT * is read by column position below: 0 as the row id, 1 as the type and 2 as
            // the JSON value, matching the table's column order.
            String queryAllSql = StringUtil.join("SELECT * FROM ",
                    "statistic_list");
            cursor = mDatabase.rawQuery(queryAllSql, null);
            if (cursor != null) {
                ArrayList<Event> events = new ArrayList<Event>();
                while (cursor.moveToNext()) {
                    // Rows that EventParser returns null for are skipped but stay in the table.
                    Event event = EventParser.parse(mContext, cursor.getLong(0), cursor.getInt(1),
                            cursor.getString(2));
                    if (event != null) {
                        events.add(event);
                    }
                }
                return events;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        // Returns null after an exception or a null cursor, and an empty list when the table has
        // no rows, so callers must handle both.
        return null;
    }

    /**
     * 删除指定的条目
     */
    public void deleteEvents(long id) {
        // The id is appended as a number, giving e.g. "DELETE FROM statistic_list WHERE _id=42".
        // SQL errors are caught and printed.
        String sql = StringUtil.join("DELETE FROM ", "statistic_list",
                " WHERE ", "_id", "=", id);
        try {
            mDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field keeps the closed handle, and reopenDb later replaces it with a new one.
     */
    public void closeDb() {
        if (mDatabase != null) {
            Log.d(TAG, "closeDb");
            mDatabase.close();
        }
    }

    /**
     * When the handle is closed, it builds a fresh DBOpenHelper from the stored context and swaps
     * in its writable database.
     */
    public void reopenDb() {
        if (!mDatabase.isOpen()) {
            Log.d(TAG, "db is closed,reopen");
            mDatabase = new DBOpenHelper(mContext).getWritableDatabase();
        }
        Log.d(TAG, "db is open,do nothing");
    }
}
