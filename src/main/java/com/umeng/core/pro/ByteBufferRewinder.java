/*
 * Wraps a ByteBuffer so a Glide data loader can reread it from the start, and its nested Factory
 * builds one rewinder per buffer and reports ByteBuffer as the data type it handles.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.data.DataRewinder;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Resets only the position to zero, leaving limit and mark as they are, and hands back the same
   * buffer instance; the cast binds the call to Buffer.position(int).
   */
  @Override
  @NonNull
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  /**
   * Factory for producing {@link ByteBufferRewinder}.
   */
  public static class Factory implements DataRewinder.Factory<ByteBuffer> {
    @Override
    @NonNull
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }

    @Override
    @NonNull
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
