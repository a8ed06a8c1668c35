/*
 * Adapts a SQLCipher SQLiteDatabase to DatabaseWrapper. Calls are delegated one to one, and
 * compiled statements are wrapped in SqlCipherStatement.
 */
package com.umeng.core.pro;

import android.database.Cursor;
import android.database.SQLException;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlCipherDatabase implements DatabaseWrapper {
    public final SQLiteDatabase database;

    public SqlCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SqlStatement compileStatement(String sql) {
        return new SqlCipherStatement(database.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void execSql(String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public Object getRawDatabase() {
        return database;
    }

    /**
     * Ends the transaction opened by beginTransaction. Its changes are committed only if
     * setTransactionSuccessful was called first.
     */
    @Override
    public void close() {
        database.endTransaction();
    }

    /**
     * Reports whether the current thread holds the database lock.
     */
    @Override
    public boolean isOpen() {
        return database.isDbLockedByCurrentThread();
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }
}
