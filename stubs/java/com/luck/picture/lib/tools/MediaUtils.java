// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): tells a long image (over three times
// as tall as wide) from an ordinary one.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
