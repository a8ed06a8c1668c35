/*
 * Implements the base byte transform by returning ByteUtils.convert applied to the input.
 */
package com.umeng.core.pro;

public final class ByteTransformer extends ByteTransformerBase {

    @Override
    public final byte[] transform(byte[] input) {
        return ByteUtils.convert(input);
    }

}
