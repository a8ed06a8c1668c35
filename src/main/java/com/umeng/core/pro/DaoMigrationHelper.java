package com.umeng.core.pro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows of the given tables across a schema upgrade: each existing table is copied to a
 * temporary table, all tables are dropped and created anew through the callbacks, and the columns
 * the old and the new table share are copied back.
 */
public final class DaoMigrationHelper {

    public interface TableCallbacks {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDb, TableCallbacks callbacks,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig is built here only to read the DAO's table name.
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            // Any leftover backup from an interrupted run is dropped first, so the CREATE ... AS
            // below cannot fail on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            // A table that is new in this schema has no columns yet, so nothing is backed up and
            // the restore loop skips it.
            if (!columns(db, table).isEmpty()) {
                // The backup is TEMPORARY, so it exists only on this connection and is gone once
                // the connection closes.
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        // Both callbacks receive the same wrapped db. Create is called without IF NOT EXISTS, so
        // it relies on the drop having removed the tables.
        callbacks.onDropAllTables(db, true);
        callbacks.onCreateAllTables(db, false);
        for (String table : tables) {
            // These are the backup's columns, that is, the old schema's. A column that the new
            // schema dropped is simply not copied.
            List<String> old = columns(db, table + "_TEMP");
            if (old.isEmpty()) continue;
            // Shared columns are copied; a new NOT NULL column without a default gets 0 (or ''),
            // since the insert would fail without a value for it.
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            try (Cursor column = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (column.moveToNext()) {
                    String name = column.getString(1);
                    String value;
                    if (old.contains(name)) {
                        value = "\"" + name + "\"";
                    } else if (column.getInt(3) == 1 && column.isNull(4)) {
                        // Example: a new NOT NULL TEXT column gets '' and a new NOT NULL INTEGER
                        // column gets 0 in every restored row. A new nullable or defaulted column
                        // is left out of the insert, so SQLite fills in NULL or its default.
                        value = "TEXT".equalsIgnoreCase(column.getString(2)) ? "''" : "0";
                    } else {
                        continue;
                    }
                    into.append(into.length() == 0 ? "\"" : ",\"").append(name).append('"');
                    select.append(select.length() == 0 ? "" : ",").append(value);
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + table + "_TEMP\"");
            // The backup is dropped explicitly, so a later migration on the same connection starts
            // with no leftover.
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /**
     * Returns the names in the table's column order.
     */
    public static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }
}
