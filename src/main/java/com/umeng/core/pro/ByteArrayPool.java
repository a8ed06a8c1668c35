/*
 * Supplies byte arrays to the generic array pool, counting each array's length as its element
 * count and each element as one byte.
 */
package com.umeng.core.pro;

public final class ByteArrayPool implements ArrayPool<byte[]> {

    @Override
    public final int sizeOf(byte[] data) {
        return data.length;
    }

    @Override
    public final byte[] newArray(int size) {
        return new byte[size];
    }

    @Override
    public final int getElementSize() {
        return 1;
    }

    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }

}
