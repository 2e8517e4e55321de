/*
 * Defines the name and column names of the one SQLite table that buffers statistics events, and
 * builds its CREATE statement; DBOpenHelper calls createTable when the database is first made or
 * rebuilt.
 */
package com.pelvolio.ad.sdk.core.statistics;

import android.database.sqlite.SQLiteDatabase;

public class DBConstant {

    /**
     * 报活表
     */
    public static final String TABLE_STATISTIC_LIST = "statistic_list";

    /**
     * 自增id字段
     */
    public static final String FIELD_STATISTIC_ID = "_id";

    /**
     * 类型
     */
    public static final String FIELD_STATISTIC_TYPE = "type";

    /**
     * 上报的值
     */
    public static final String FIELD_STATISTIC_VALUE = "value";

    /**
     * 报活值
     */
    public static final String FIELD_STATISTIC_ACTIVE = "active";

    /**
     * 创建表操作
     */
    public static class TableCreateFactory {

        /**
         * 根据表名，新建表操作
         */
        public static void createTable(SQLiteDatabase db, String tableName) {
            // Only the statistics table name is recognised; any other name leaves the database
            // untouched.
            if (TABLE_STATISTIC_LIST.equals(tableName)) {
                createTableStatisticList(db);
            }
        }

        private static void createTableStatisticList(SQLiteDatabase db) {
            StringBuffer sqlBuffer = new StringBuffer();
            // The column order here (_id, type, value, active) is what StatisticsDbManager relies
            // on when it reads cursor columns by index 0 to 3.
            sqlBuffer.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_STATISTIC_LIST).append("(").
                    append(FIELD_STATISTIC_ID)
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT,").
                    append(FIELD_STATISTIC_TYPE).append(" INTEGER,").
                    append(FIELD_STATISTIC_VALUE).append(" TEXT,").
                    append(FIELD_STATISTIC_ACTIVE).append(" TEXT")
                    .append(")");
            db.execSQL(sqlBuffer.toString());
        }

    }

}
