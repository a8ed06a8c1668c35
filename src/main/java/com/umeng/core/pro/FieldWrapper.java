/*
 * Wraps a Field but keeps no state; construction only rejects a null field.
 */
package com.umeng.core.pro;

import java.lang.reflect.Field;

import com.google.gson.internal.$Gson$Preconditions;

/**
 * 字段包装类
 */
public final class FieldWrapper {

    public FieldWrapper(Field field) {
        $Gson$Preconditions.checkNotNull(field);
    }
}
