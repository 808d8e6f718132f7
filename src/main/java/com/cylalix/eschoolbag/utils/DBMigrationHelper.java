/*
 * Upgrades greenDAO tables to a new schema without losing rows: each table is copied to a
 * temporary table, dropped and created again by its DAO, and the columns that the old and new
 * table share are copied back. A new NOT NULL column that the old table lacks is filled with 0
 * (numeric types) or "" (others), bound as parameters. DBUserUpdateHelper runs it for USER_INFO.
 */
package com.cylalix.eschoolbag.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.zenbetro.filepicker.util.LogUtil;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DBMigrationHelper {

    private static final String TAG = "DBMigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * A single shared instance is enough because the helper keeps no state between calls; every
     * list it builds lives only inside one migrate call.
     */
    private static final DBMigrationHelper sInstance = new DBMigrationHelper();

    public static DBMigrationHelper getInstance() {
        return sInstance;
    }

    /**
     * The four passes must run in this order. Every old table is copied before any table is
     * dropped, all tables are dropped before any is created, and rows go back only after every new
     * table exists. A DAO whose table did not exist before is created empty and never restored.
     */
    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        List<String> copied = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            // Clears a temp table left from an earlier run, so the CREATE ... AS SELECT below does
            // not fail because the name is already taken.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            // With no old table there is nothing to copy, so the table is left out of the copied
            // list and restore skips it.
            if (tableExists(db, table)) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                copied.add(table);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The flag true means dropTable(db, ifExists), so a DAO whose table never existed does
            // not fail here.
            callDaoStatic(daoClass, "dropTable", db, true);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The flag false means createTable(db, ifNotExists) runs plain CREATE TABLE; it relies
            // on the drop pass above having removed the table, otherwise SQLite throws.
            callDaoStatic(daoClass, "createTable", db, false);
        }
        for (String table : tables) {
            if (copied.contains(table)) {
                restore(db, table);
            }
        }
    }

    private void restore(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        List<String[]> newColumns = columns(db, table);
        List<String> oldNames = new ArrayList<>();
        for (String[] column : columns(db, temp)) {
            oldNames.add(column[0]);
        }
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        // The column lists follow the new schema. Old columns missing from it are never selected,
        // so their data is lost.
        for (String[] column : newColumns) {
            String name = column[0];
            if (oldNames.contains(name)) {
                into.add("\"" + name + "\"");
                select.add("\"" + name + "\"");
            } else if ("1".equals(column[2])) {
                into.add("\"" + name + "\"");
                select.add("?");
                String type = column[1].toUpperCase();
                // Each ? is added in the same loop as its argument, so the binding order matches.
                // For example, INTEGER or REAL gets 0, while TEXT or BLOB gets "".
                args.add(type.contains("INT") || type.contains("REAL") || type.contains("NUM") ? (Object) 0 : "");
            }
        }
        // The list is empty only when the new table shares no column with the old one and has no
        // NOT NULL column; then no rows come back, but the temp table is still dropped.
        if (!into.isEmpty()) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT "
                    + TextUtils.join(",", select) + " FROM \"" + temp + "\"", args.toArray());
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
        LogUtil.d(TAG, "migrated " + table + ": " + into);
    }

    /** name, declared type and notnull ("1"/"0") of each column. */
    private List<String[]> columns(Database db, String table) {
        List<String[]> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (c.moveToNext()) {
                list.add(new String[]{c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("type")), c.getString(c.getColumnIndex("notnull"))});
            }
        }
        return list;
    }

    private boolean tableExists(Database db, String table) {
        // The name is bound as a parameter; sqlite_master covers the main schema, so a temporary
        // table of the same name is not counted.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /**
     * Looks up the static (Database, boolean) method that greenDAO generates on each DAO. Any
     * failure, such as a missing method, stops the migration with the cause attached.
     */
    private void callDaoStatic(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            // The receiver is null because the method is static.
            method.invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException(name + " failed for " + daoClass.getSimpleName(), e);
        }
    }
}
