package com.telrelix.huiservers.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades greenDAO tables and keeps their rows: each table is renamed, created anew by its DAO, the columns
 * that both versions have are copied back, and the old table is dropped.
 */
public class MigrationHelper {

    private static final MigrationHelper instance = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            String temp = "\"" + config.tablename + "_TEMP\"";
            List<String> oldColumns = columns(db, config.tablename);
            db.execSQL("DROP TABLE IF EXISTS " + temp);
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + temp);
            }
            try {
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (oldColumns.isEmpty()) {
                continue;
            }
            List<String> common = new ArrayList<>();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            String names = TextUtils.join(",", common);
            if (!common.isEmpty()) {
                db.execSQL("INSERT INTO " + table + " (" + names + ") SELECT " + names + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return columns;
    }
}
