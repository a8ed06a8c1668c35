/*
 * Pool adapter for int arrays: each element counts as 4 bytes, so an array's byte size is its
 * length times 4, under the tag "IntegerArrayPool".
 */
package com.umeng.core.pro;

public final class IntArrayPoolAdapter implements ArrayAdapter<int[]> {
    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

    @Override
    public int getArrayLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
