/*
 * Names a database and creates its tables on a given SQLite database.
 */
package com.umeng.core.pro;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseSpec {

    String getName();

    void createTables(SQLiteDatabase db);
}
