/*
 * Loads three line bitmaps from assets, turns them and a generated 512 by 1024 gradient into
 * texture ids, and later releases them. Call loadBitmaps before reading any id; until then the
 * getters return the initial values. recycleBitmaps and deleteTextures are independent: one frees
 * the bitmaps, the other the GL textures.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * 纹理持有
 */
public class LineTextureHolder {
    public Bitmap  dashSquareBitmap  = null, dashCircleBitmap = null, lineBitmap = null;
    /**
     * -1 marks a texture that has not been created yet; getDashTextureId also returns -1 for an
     * unknown style.
     */
    public int     lineTextureId     = -1, dashSquareTextureId = -1, dashCircleTextureId = -1;
    /**
     * Starts at 0, unlike the other ids, which start at -1.
     */
    public int     gradientTextureId = 0;
    public  float   getScale() { return 1f; }

    /**
     * A bitmap is reloaded only when it is missing or recycled, so repeated calls reuse live
     * bitmaps, but all four texture ids are created again and overwritten on every call.
     */
    public void loadBitmaps(Context context) {
        if (lineBitmap == null || lineBitmap.isRecycled()) {
            lineBitmap = HitTester.loadBitmapFromAssets(context, "amap_sdk_lineTexture.png");
        }
        if (dashSquareBitmap == null || dashSquareBitmap.isRecycled()) {
            dashSquareBitmap = HitTester.loadBitmapFromAssets(context, "amap_sdk_lineDashTexture_square.png");
        }
        if (dashCircleBitmap == null || dashCircleBitmap.isRecycled()) {
            dashCircleBitmap = HitTester.loadBitmapFromAssets(context, "amap_sdk_lineDashTexture_circle.png");
        }
        lineTextureId       = HitTester.createTexture(lineBitmap);
        dashSquareTextureId = HitTester.createTexture(dashSquareBitmap, true);
        dashCircleTextureId = HitTester.createTexture(dashCircleBitmap, true);
        gradientTextureId   = HitTester.createGradientTexture(512, 1024);
    }

    public int getLineTextureId() { return lineTextureId; }

    /**
     * Style 0 selects the square dash, 1 the circle dash, and any other value gives -1.
     */
    public int getDashTextureId(int style) {
        if (style == 0) return dashSquareTextureId;
        if (style == 1) return dashCircleTextureId;
        return -1;
    }

    public int getGradientTextureId() { return gradientTextureId; }

    /**
     * Each field is set to null after recycling so the next loadBitmaps reloads it from assets;
     * the texture id fields are left as they are.
     */
    public void recycleBitmaps() {
        if (dashSquareBitmap != null && !dashSquareBitmap.isRecycled()) {
            HitTester.recycleBitmap(dashSquareBitmap); dashSquareBitmap = null;
        }
        if (dashCircleBitmap != null && !dashCircleBitmap.isRecycled()) {
            HitTester.recycleBitmap(dashCircleBitmap); dashCircleBitmap = null;
        }
        if (lineBitmap != null && !lineBitmap.isRecycled()) {
            HitTester.recycleBitmap(lineBitmap); lineBitmap = null;
        }
    }

    public void deleteTextures() {
        // Deletes all four ids in one GL call, which must run on a thread with a current GL
        // context; the id fields keep their old values afterwards.
        GLES20.glDeleteTextures(4, new int[]{lineTextureId, dashSquareTextureId, dashCircleTextureId, gradientTextureId}, 0);
    }
}
