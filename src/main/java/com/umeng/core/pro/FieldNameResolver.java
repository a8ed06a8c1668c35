/*
 * Maps a reflected field to the name used for it.
 */
package com.umeng.core.pro;

import java.lang.reflect.Field;

public interface FieldNameResolver {
    String nameOf(Field field);
}
