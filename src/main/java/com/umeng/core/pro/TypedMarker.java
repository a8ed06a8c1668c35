/*
 * Generic interface adding nothing to TypedBase beyond its own type.
 */
package com.umeng.core.pro;

public interface TypedMarker<T> extends TypedBase<T> {
}
