/*
 * Loads an asset image whose one-pixel border marks stretch and padding regions in black and turns
 * it into a NinePatchDrawable. decodeNinePatch decodes the full bitmap and has buildNinePatchChunk
 * scan the top row and left column for stretch divisions, while fillPatchChunk reads the bottom
 * row and right column for padding. Both write into a little-endian chunk. When the chunk is
 * valid, the border is cropped off and the chunk is attached to the cropped bitmap by reflection.
 * loadNinePatchDrawable then reads the padding back out of that chunk, or falls back to a plain
 * BitmapDrawable when no chunk is attached.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 九宫格图片
 */
public class NinePatchUtil {

    public static Drawable loadNinePatchDrawable(Context context, String assetName) throws Exception {
        Bitmap bitmap = loadBitmapFromAssets(context, assetName);

        // Without an attached chunk the full, uncropped bitmap is wrapped as an ordinary drawable.
        if (bitmap.getNinePatchChunk() == null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        Rect rect = new Rect();
        // Reads the four padding values that fillPatchChunk stored at offsets 12 (left), 16
        // (right), 20 (top) and 24 (bottom).
        readPadding(bitmap.getNinePatchChunk(), rect);

        return new NinePatchDrawable(
                context.getResources(),
                bitmap,
                bitmap.getNinePatchChunk(),
                rect,
                null
        );
    }


    public static Bitmap loadBitmapFromAssets(Context context, String assetName) throws Exception {
        InputStream inputStream = ResourceHelper.getAssets(context).open(assetName);
        Bitmap bitmap = decodeNinePatch(inputStream);
        inputStream.close();
        return bitmap;
    }


    public static void readPadding(byte[] chunk, Rect padding) {
        int padLeft = readInt(chunk, 12);
        int padRight = readInt(chunk, 16);
        int padTop = readInt(chunk, 20);
        int padBottom = readInt(chunk, 24);

        padding.left = padLeft;
        padding.right = padRight;
        padding.top = padTop;
        padding.bottom = padBottom;
    }

   
    /**
     * Little-endian read that mirrors writeInt and writeIntAt. Bytes 2, 0, 0, 0 give 2.
     */
    public static int readInt(byte[] data, int offset) {
        int value = 0;
        value |= (data[offset + 0] & 0xff) << 0;
        value |= data[offset + 1] << 8;
        value |= data[offset + 2] << 16;
        value |= data[offset + 3] << 24;
        return value;
    }


    public static Bitmap decodeNinePatch(InputStream stream) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        byte[] chunk = buildNinePatchChunk(bitmap);


        if (NinePatch.isNinePatchChunk(chunk)) {
            // Crops the one-pixel marker border from every side: a 10x10 source becomes an 8x8
            // bitmap taken from (1, 1).
            Bitmap patched = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);

            // 释放原始Bitmap
            HitTester.release(bitmap);

            // 设置Chunk数组
            if (Build.VERSION.SDK_INT >= 28) {
                Method ninePatchMethod = patched.getClass().getDeclaredMethod("setNinePatchChunk", byte[].class);
                ninePatchMethod.setAccessible(true);
                ninePatchMethod.invoke(patched, (Object)chunk);
            } else {
                Field ninePatchField = patched.getClass().getDeclaredField("mNinePatchChunk");
                ninePatchField.setAccessible(true);
                ninePatchField.set(patched, chunk);
            }
            return patched;
        }

        return bitmap;
    }

    public static byte[] buildNinePatchChunk(Bitmap bitmap) throws IOException {
        int arrWidth = bitmap.getWidth();
        int arrHeight = bitmap.getHeight();
        // A zeroed 32-byte header is reserved first. Bytes 0 to 3 later receive the flag and
        // counts, and bytes 12 to 27 receive the padding, which stays 0 where no black marker is
        // found.
        int arrLength = 32;

        ByteArrayOutputStream buffer =new ByteArrayOutputStream();

        // 1.写入32字节的数据,预留位置
        for (int index = 0; index < arrLength; index++) {
            buffer.write(0);
        }

        // 2.开始记录x轴的拉伸
        int[] xDivision = new int[arrWidth - 2];
        // Reads the interior of the top row (x = 1 to width - 2, y = 0), leaving out the corner
        // pixels.
        bitmap.getPixels(xDivision, 0, arrWidth, 1, 0, arrWidth - 2, 1);

        boolean startColorFlag = xDivision[0] == Color.BLACK;
        boolean hasColorFlag = xDivision[xDivision.length - 1] == Color.BLACK;
        int tmpXColor = 0;
        int xCount = 0;
        // Writes every index where the pixel differs from the previous one, starting the
        // comparison against 0. Each start and end of a black run becomes a division. For example,
        // [0, B, B, 0, 0] writes 1 and 3, so xCount is 2.
        for (int i = 0; i < xDivision.length; i++) {
            if (tmpXColor != xDivision[i]) {
                xCount++;
                writeInt(buffer, i);
                tmpXColor = xDivision[i];
            }
        }
        // A black run that reaches the last pixel has no closing change, so the length is written
        // as its end. For example, [0, 0, B, B] writes 2 and then 4.
        if (hasColorFlag) {
            xCount++;
            writeInt(buffer, xDivision.length);
        }

        // Regions are divisions + 1, minus one for each edge a black run touches. [0, B, B, 0, 0]
        // gives 3 regions, and [B, B, 0, 0] gives divisions 0 and 2, which is 2 regions.
        int xDivisionLength = xCount + 1;

        if (startColorFlag) {
            xDivisionLength--;
        }

        if (hasColorFlag) {
            xDivisionLength--;
        }

        //3.开始记录y轴的拉伸
        int[] yDivision = new int[arrHeight - 2];
        // Reads the interior of the left column (x = 0, y = 1 to height - 2), one pixel per row.
        bitmap.getPixels(yDivision, 0, 1, 0, 1, 1, arrHeight - 2);

        startColorFlag = yDivision[0] == Color.BLACK;
        hasColorFlag = yDivision[yDivision.length-1] == Color.BLACK;

        int tmpY = 0;
        int yCount = 0;
        for (int i = 0; i < yDivision.length; i++) {
            if (tmpY != yDivision[i]) {
                yCount++;
                writeInt(buffer,i);
                tmpY = yDivision[i];
            }
        }
        if (hasColorFlag) {
            yCount++;
            writeInt(buffer,yDivision.length);
        }

        int yDivisionLength = yCount + 1;
        if (startColorFlag) {
            yDivisionLength--;
        }
        if (hasColorFlag) {
            yDivisionLength--;
        }

        //4.开始记录颜色信息
        int colorCount = xDivisionLength * yDivisionLength;
        for (int i = 0; i < colorCount; i++) {
            writeInt(buffer, 1);
        }

        byte[] result = buffer.toByteArray();
        // The flag and the three counts each occupy a single byte, so only the low eight bits of
        // each count are kept.
        result[0] = 1;
        result[1] = (byte) xCount;  // xDivCount  固定x轴需要伸展的次数
        result[2] = (byte) yCount;  // yDivCount  固定y轴需要伸展的次数
        result[3] = (byte) colorCount;

        // 填充内边距
        fillPatchChunk(bitmap, result);
        return result;
    }

    public static void fillPatchChunk(Bitmap bitmap, byte[] result) {
        int arrWidth = bitmap.getWidth();
        int arrHeight = bitmap.getHeight();

        int[] xDivision = new int[arrWidth - 2];
        // Reads the interior of the bottom row, where black pixels mark the content area used for
        // horizontal padding.
        bitmap.getPixels(xDivision, 0, arrWidth - 2, 1, arrHeight - 1, arrWidth - 2, 1);

        // x轴左切点
        for (int i = 0; i < xDivision.length; i++) {
            if(Color.BLACK==xDivision[i]) {
                writeIntAt(result, 12, i);
                break;
            }
        }
        // x轴右切点
        for (int i = xDivision.length-1; i >= 0 ; i--) {
            if (Color.BLACK==xDivision[i]) {
                // For example, 8 interior pixels with the last black one at index 5 give 8 - 5 - 1
                // = 2.
                writeIntAt(result, 16, xDivision.length-i-1);
                break;
            }
        }


        int[] yDivision = new int[arrHeight - 2];
        // Reads the interior of the right column for vertical padding.
        bitmap.getPixels(yDivision, 0, 1, arrWidth - 1, 1, 1, arrHeight - 2);

        // y轴上切点
        for (int i = 0; i < yDivision.length; i++) {
            if (Color.BLACK == yDivision[i]) {
                writeIntAt(result, 20, i);
                break;
            }
        }
        // y轴下切点
        for (int i = yDivision.length-1; i >= 0 ; i--) {
            if (Color.BLACK == yDivision[i]) {
                // With 6 interior pixels and the last black one at index 3, the bottom padding is
                // 6 - 3 - 1 = 2.
                writeIntAt(result, 24, yDivision.length-i-1);
                break;
            }
        }
    }




    /**
     * Writes the low byte first, so 258 is written as 2, 1, 0, 0. This is the order readInt
     * expects.
     */
    public static void writeInt(OutputStream buffer, int data) throws IOException {
        buffer.write((data >> 0) & 0xff);
        buffer.write((data >> 8) & 0xff);
        buffer.write((data >> 16) & 0xff);
        buffer.write((data >> 24) & 0xff);
    }

    /**
     * Overwrites four bytes in place in the same little-endian order, so offset + 3 must lie
     * inside the array.
     */
    public static void writeIntAt(byte[] buffer, int offset, int value) {
        buffer[offset + 0] = (byte) (value >> 0);
        buffer[offset + 1] = (byte) (value >> 8);
        buffer[offset + 2] = (byte) (value >> 16);
        buffer[offset + 3] = (byte) (value >> 24);
    }
}
