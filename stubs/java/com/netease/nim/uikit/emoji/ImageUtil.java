// Stand-in for NetEase NIM UIKit's ImageUtil: an image's size scaled so its longer side is maxLength.
package com.netease.nim.uikit.emoji;

import android.graphics.BitmapFactory;

import com.netease.nimlib.sdk.NIMClient;

public class ImageUtil {
    /** image: a drawable id (isResource) or a file path. */
    public static int[] getBoundWithLength(int maxLength, Object image, boolean isResource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (isResource && NIMClient.context != null) {
            BitmapFactory.decodeResource(NIMClient.context.getResources(), (Integer) image, options);
        } else if (!isResource) {
            BitmapFactory.decodeFile((String) image, options);
        }
        int w = options.outWidth, h = options.outHeight;
        if (w <= 0 || h <= 0) return new int[]{maxLength, maxLength};
        return w >= h ? new int[]{maxLength, maxLength * h / w} : new int[]{maxLength * w / h, maxLength};
    }
}
