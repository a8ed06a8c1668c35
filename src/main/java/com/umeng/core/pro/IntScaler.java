/*
 * Returns the value ImageHeaderUtils.getOrientation reads, multiplied by the scale factor and
 * rounded to the nearest int.
 */
package com.umeng.core.pro;

import java.io.IOException;

public class IntScaler implements ValueDecoder<Integer> {
    public static final IntScaler INSTANCE = new IntScaler();

    @Override
    public Integer decode(ImageReader reader, float scaleFactor) throws IOException {
        return Math.round(ImageHeaderUtils.getOrientation(reader) * scaleFactor);
    }
}
