// Stand-in for WeBank WeCamera's opened-camera configuration (obfuscated in the repo, named CameraConfig
// here): the preview size chosen.
package com.umeng.core.pro;

public class CameraConfig {
    private final Size previewSize;

    public CameraConfig(Size previewSize) {
        this.previewSize = previewSize;
    }

    public Size previewSize() {
        return previewSize;
    }

    /** A camera size; the screens read it both as fields and as methods. */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
}
