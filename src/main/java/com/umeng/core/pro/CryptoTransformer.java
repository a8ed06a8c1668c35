/*
 * Passes each byte array through BinaryUtils.convert as one step of a ChainedTransform.
 */
package com.umeng.core.pro;

public class CryptoTransformer extends ChainedTransform {
    @Override
    public byte[] transform(byte[] data) {
        return BinaryUtils.convert(data);
    }
}
