package com.umeng.core.pro;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Class for loading bitmaps.
 *
 */

public interface BitmapLoader {

  /**
   * Load the bitmap from the given source or return null if bitmap can't be loaded
   */
  @Nullable
  Bitmap decodeBitmap(BitmapSource source);

}
