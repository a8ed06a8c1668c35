/*
 * Abstraction over a compiled SQL statement: bind parameters by index, then execute it, insert, or
 * run a single-value query.
 */
package com.umeng.core.pro;

public interface SqlStatement {
    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void clearBindings();

    void close();

    void execute();

    long executeInsert();

    Object simpleQueryForObject();

    long simpleQueryForLong();

    void bindString(int index, String value);
}
