/*
 * Transformer whose transform Base64-encodes the input with Base64Encoder and returns the result
 * as bytes via Base64Util.getBytes.
 */
package com.umeng.core.pro;

public final class CacheStore extends Transformer {
    public CacheStore(Transformer transformer) {
        super(transformer);
    }

    @Override
    public final byte[] transform(byte[] bArr) {
        return Base64Util.getBytes(Base64Encoder.encode(bArr));
    }
}
