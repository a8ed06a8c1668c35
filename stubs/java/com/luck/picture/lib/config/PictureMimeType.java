// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): the kinds of media a picker opens on.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
