/*
 * Builds a Matrix that maps points from a square range of -1000 to 1000 on each axis onto a
 * canvas, optionally mirrored horizontally and rotated by the given degrees.
 */
package com.umeng.core.pro;

import android.graphics.Matrix;

public class MatrixUtil {

    /**
     * 创建正确的变换矩阵
     */
    public static Matrix createTransformMatrix(int canvasWidth, int canvasHeight,
                                               boolean mirror, int rotation) {
        // The post-calls apply in order: mirror, rotate, scale, translate. For a 400x300 canvas
        // with no mirror or rotation, x = 1000 becomes 1000 * 0.2 + 200 = 400.
        Matrix matrix = new Matrix();

        // 1. 处理镜像
        float scaleX = mirror ? -1f : 1f;
        matrix.postScale(scaleX, 1f);

        // 2. 处理旋转
        matrix.postRotate(rotation);

        // 3. 按2000单位的坐标范围缩放到画布尺寸
        matrix.postScale(
                canvasWidth / 2000f,
                canvasHeight / 2000f
        );

        // 4. 处理中心对齐
        matrix.postTranslate(canvasWidth / 2f, canvasHeight / 2f);

        return matrix;
    }
}
