/*
 * Rounds a positive int up to a power of two, e.g. 5 gives 8.
 */
package com.umeng.core.pro;

public final class MathUtils {
    public static int nextPowerOfTwo(int v) {
        return 1 << (32 - Integer.numberOfLeadingZeros(v - 1));
    }
}
