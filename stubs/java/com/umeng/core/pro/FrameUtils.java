// Stand-in for WeBank face SDK's frame/file helpers (obfuscated in the repo, named FrameUtils here).
package com.umeng.core.pro;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FrameUtils {
    private FrameUtils() {
    }

    /** Turns an NV21 frame 270 degrees clockwise and mirrors it left to right; the result is height wide, width high. */
    public static byte[] rotate270Mirror(byte[] data, int width, int height) {
        byte[] out = new byte[data.length];
        // Output row r, column c comes from source row height-1-c, column width-1-r.
        for (int r = 0; r < width; r++) {
            for (int c = 0; c < height; c++) {
                out[r * height + c] = data[(height - 1 - c) * width + (width - 1 - r)];
            }
        }
        int uv = width * height;
        for (int r = 0; r < width / 2; r++) {
            for (int c = 0; c < height / 2; c++) {
                int from = uv + (height / 2 - 1 - c) * width + 2 * (width / 2 - 1 - r);
                out[uv + r * height + 2 * c] = data[from];
                out[uv + r * height + 2 * c + 1] = data[from + 1];
            }
        }
        return out;
    }

    public static byte[] readBytes(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
