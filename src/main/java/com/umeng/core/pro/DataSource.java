/*
 * Enumerates three data origins, with an empty constructor.
 */
package com.umeng.core.pro;

public enum DataSource {
    SOURCE,
    TRANSFORMED,
    NONE;

    DataSource() {
    }
}
