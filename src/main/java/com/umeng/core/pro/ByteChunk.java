package com.umeng.core.pro;

/**
 * A byte array together with a length.
 */
public final class ByteChunk {
    public byte[] data;
    /**
     * Length kept apart from data.length; read only the first size bytes.
     */
    public int size;
}
