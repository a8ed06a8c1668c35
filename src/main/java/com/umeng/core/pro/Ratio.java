/*
 * Runtime-visible annotation for fields and types carrying one double value, readable through
 * reflection.
 */
package com.umeng.core.pro;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Ratio {
    double value();
}
