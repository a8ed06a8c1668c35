/*
 * Abstracts a SQL database behind transaction, statement compilation, raw query and SQL execution
 * calls, and exposes the underlying handle through getRawDatabase.
 */
package com.umeng.core.pro;

import android.database.Cursor;
import android.database.SQLException;

public interface DatabaseWrapper {
    void beginTransaction();

    void endTransaction();

    void close();

    void execSql(String sql) throws SQLException;

    boolean isOpen();

    SqlStatement compileStatement(String sql);

    Cursor rawQuery(String sql, String[] args);

    Object getRawDatabase();
}
