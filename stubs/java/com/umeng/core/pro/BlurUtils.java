// Stand-in for WeBank face SDK's blur helper (obfuscated in the repo, named BlurUtils here): blurs by scaling
// the picture down and back up with filtering.
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;

public final class BlurUtils {
    private BlurUtils() {
    }

    public static Bitmap blur(Context context, Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
