// Stand-in for WeBank record's frame helper (com.webank.record.h264.Util).
package com.webank.record.h264;

public final class Util {
    private Util() {
    }

    /** Turns an NV21 frame 90 degrees clockwise; the result is height wide, width high. */
    public static byte[] rotateNV21Degree90(byte[] data, int width, int height) {
        byte[] out = new byte[data.length];
        // Output row r, column c comes from source row height-1-c, column r.
        for (int r = 0; r < width; r++) {
            for (int c = 0; c < height; c++) {
                out[r * height + c] = data[(height - 1 - c) * width + r];
            }
        }
        int uv = width * height;
        for (int r = 0; r < width / 2; r++) {
            for (int c = 0; c < height / 2; c++) {
                int from = uv + (height / 2 - 1 - c) * width + 2 * r;
                out[uv + r * height + 2 * c] = data[from];
                out[uv + r * height + 2 * c + 1] = data[from + 1];
            }
        }
        return out;
    }
}
