/*
 * Rejects an exclusive end index greater than a size; toIndex equal to size passes, so a size of 3
 * allows toIndex 3 but not 4.
 */
package com.umeng.core.pro;

public class ValueAnimatorBase {
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex <= size) {
            return;
        }
        throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
    }
}
