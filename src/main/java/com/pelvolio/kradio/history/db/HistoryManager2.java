/*
 * Serves as the single process-wide access point to the play_history table. getInstance builds one
 * instance on first use with double-checked locking, and that instance opens the writable database
 * once through HistoryDatabaseHelper and keeps it for its whole life. clearPlayHistory deletes
 * every row. getPlayHistory queries the 100 newest rows by timestamp and hands the cursor to
 * readHistoryItems, which maps each row to a HistoryItem2, and the cursor is then closed.
 */
package com.pelvolio.kradio.history.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvolio.kradio.common.history.HistoryItem2;

import java.util.ArrayList;

/**
 * 播放历史管理类
 */

public class HistoryManager2 {
    private Context context;

    private HistoryDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HistoryManager2 instance;

    private HistoryManager2(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is Null!");
        }

        this.context = context;
        dbHelper = new HistoryDatabaseHelper(this.context);
        // This can be null when the helper fails to open the file. clearPlayHistory would then
        // throw a NullPointerException, while getPlayHistory catches the error and returns null.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The context is used only on the first successful call; later calls ignore their argument. An
     * Activity is swapped for its application context so the singleton does not keep the Activity.
     * A null context on the first call throws IllegalArgumentException.
     */
    public static HistoryManager2 getInstance(Context ctx) {
        if (instance == null) {
            synchronized (HistoryManager2.class) {
                if (instance == null) {
                    if (ctx instanceof Activity) {
                        ctx = ctx.getApplicationContext();
                    }

                    instance = new HistoryManager2(ctx);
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

    /**
     * Returns true for a null cursor, zero rows or zero columns. If the count itself throws, the
     * error is printed and false is returned, so readHistoryItems goes on to read the rows.
     */
    private boolean isCursorEmpty(Cursor cursor){
        boolean isEmpty = false;
        try {
            if(cursor == null || cursor.getCount() <= 0 || cursor.getColumnCount() <= 0){
                isEmpty = true;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

       return isEmpty;
    }


    /**
     * 清除播放历史
     */
    public void clearPlayHistory(){
        database.delete("play_history", null, null);
    }

    /**
     * 返回播放历史列表
     * @return List
     */
    public ArrayList<HistoryItem2> getPlayHistory(){
        // Stays null when the query or the read throws. Callers therefore get null on error and an
        // empty list when there are no rows.
        ArrayList<HistoryItem2> items = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM play_history" +
                    " ORDER BY timestamp DESC" + " LIMIT 100", null);
            items = readHistoryItems(cursor);
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return items;
    }

    /**
     * 读取cursor
     * @param cursor
     * @return ArrayList<HistoryItem2>
     */
    private ArrayList<HistoryItem2> readHistoryItems(Cursor cursor){
        ArrayList<HistoryItem2> items = new ArrayList<>();
        if(isCursorEmpty(cursor)){
            return items;
        }
        // The emptiness check guarantees at least one row here, so the do-while maps the first row
        // before advancing.
        cursor.moveToFirst();
        do {
            HistoryItem2 historyItem = new HistoryItem2();
            historyItem.setType(cursor.getString(cursor.getColumnIndex("type")));
            historyItem.setRadioId(cursor.getString(cursor.getColumnIndex("radioId")));
            historyItem.setRadioTitle(cursor.getString(cursor.getColumnIndex("radioTitle")));
            historyItem.setAudioId(cursor.getString(cursor.getColumnIndex("audioId")));
            historyItem.setAudioTitle(cursor.getString(cursor.getColumnIndex("audioTitle")));
            historyItem.setPlayUrl(cursor.getString(cursor.getColumnIndex("playUrl")));
            historyItem.setOfflinePlayUrl(cursor.getString(cursor.getColumnIndex("offlinePlayUrl")));
            historyItem.setPlayedTime(cursor.getLong(cursor.getColumnIndex("playedTime")));
            historyItem.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
            // Only a stored value of exactly 1 counts as offline; 0, 2 or any other value means
            // online.
            historyItem.setOffline(cursor.getInt(cursor.getColumnIndex("isOffline")) == 1);
            // These defaults apply when a read in the try block throws. The three reads run in
            // order, so if orderMode fails, all three keep their defaults. If only categoryId
            // fails, orderMode and typeId keep the values they read.
            int ordermode = 0;
            int typeId = -1;
            int categoryId = 0;
            try {
                ordermode = cursor.getInt(cursor.getColumnIndex("orderMode"));
                typeId = cursor.getInt(cursor.getColumnIndex("typeId"));
                categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));
            } catch (Exception e){
                e.fillInStackTrace();
            }


            // Only 0 and -1 are kept as order modes; anything else falls back to 0
            if (ordermode != 0 && ordermode != -1) {
                ordermode = 0;
            }
            historyItem.setOrderMode(ordermode);
            historyItem.setTypeId(typeId);
            historyItem.setCategoryId(categoryId);
            historyItem.setOrderNum(cursor.getLong(cursor.getColumnIndex("orderNum")));
            // The timestamp column is declared TEXT but is read back as a long.
            historyItem.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
            historyItem.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
            historyItem.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
            historyItem.setSourceUrl(cursor.getString(cursor.getColumnIndex("sourceUrl")));
            items.add(historyItem);
        } while (cursor.moveToNext());

        return items;
    }
}
