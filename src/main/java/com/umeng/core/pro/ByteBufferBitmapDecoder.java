/*
 * Decodes ByteBuffer sources into Bitmap resources for Glide by handing them to a Downsampler,
 * which both decides whether a buffer is supported and does the decoding.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler2) {
        this.downsampler = downsampler2;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        return this.downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        // The buffer is exposed as an InputStream so that the stream-based Downsampler decode can
        // read it, and width and height are passed through unchanged.
        return this.downsampler.decode(ByteBufferUtils.asInputStream(source), width, height, options);
    }
}
