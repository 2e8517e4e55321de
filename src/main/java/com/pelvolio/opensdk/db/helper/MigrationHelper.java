package com.pelvolio.opensdk.db.helper;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades tables and keeps their rows: each table is renamed, created again in its new form and
 * the columns both forms share are copied back.
 */
public final class MigrationHelper {

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean exists = columns(db, table).size() > 0;
            if (exists) {
                // Clears any leftover temp table first, since the rename would fail if that name
                // were taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // The true argument asks for IF NOT EXISTS; the old table has been renamed away,
                // so a fresh one is made.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            if (exists) {
                List<String> old = columns(db, temp);
                List<String> common = new ArrayList<>();
                for (org.greenrobot.greendao.Property property : config.properties) {
                    // Only columns present in both forms are copied; new columns get their
                    // defaults and dropped ones are lost. Example: old (A, B) and new (A, C) copy
                    // only A.
                    if (old.contains(property.columnName)) {
                        common.add("\"" + property.columnName + "\"");
                    }
                }
                if (!common.isEmpty()) {
                    String cols = android.text.TextUtils.join(",", common);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
