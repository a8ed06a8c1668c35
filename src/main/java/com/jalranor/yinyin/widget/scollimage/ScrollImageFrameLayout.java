/*
 * A FrameLayout that draws a bitmap behind its children and scrolls it without end along one axis,
 * laying extra copies after it to fill the gap. The bitmap comes from a BitmapDrawable background
 * attribute on the first nonzero size, or from setSrcBitmap. Either way it is scaled so its
 * cross-axis matches the layout. onDraw draws at offset and, while scrolling, posts
 * scrollRunnable. The runnable moves offset by ratio and invalidates, so drawing and stepping
 * drive each other in a loop.
 */
package com.jalranor.yinyin.widget.scollimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;

public class ScrollImageFrameLayout extends FrameLayout {
    /**
     * The bitmap being drawn; while null, onDraw draws nothing and scrollRunnable does nothing.
     */
    public Bitmap srcBitmap;
    /**
     * Shift in pixels along the scroll axis; it goes negative as the image moves up or left.
     */
    public float offset = 0;
    /**
     * Zero means vertical, as isVertical shows; any other value scrolls horizontally.
     */
    public int orientation;
    /**
     * 缓慢和标准的0.5当速度比
     */
    public float ratio = (float) 0.5;
    /**
     * One scroll step; onDraw reposts it, so the next step waits for the next draw.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // startScroll may post this before srcBitmap is set, so it does nothing until then.
            if (srcBitmap == null) {
                return;
            }
            float total = isVertical()? srcBitmap.getHeight():srcBitmap.getWidth();
            // Wraps once the bitmap has fully left the view: with height 800, offset -800 resets
            // to 0.
            if ((total + offset) <= 0) {
                offset = 0;
            }
            offset = offset - ratio;
            invalidate();
        }
    };
    public Drawable background;
    /**
     * Copies drawn after the first one: layout length divided by bitmap length, plus one.
     */
    public int repeatCount = 0;
    /**
     * Starts from attribute index 0, default true; then startScroll returns early while onDraw
     * keeps the loop going.
     */
    public boolean scrolling;
    public Paint paint;
    public @ColorInt
    int backgroundColor;

    public ScrollImageFrameLayout(@NonNull Context context) {
        this(context,null,0);
    }

    public ScrollImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrollImaFrameLayout, defStyleAttr, 0);
        // Speed defaults to 3, so ratio becomes 0.5 * 3 = 1.5 pixels per step.
        int speed = a.getInteger(3, 3);
        orientation = a.getInteger(2, 0);
        ratio *= speed;
        background = a.getDrawable(4);
        scrolling = a.getBoolean(0,true);
        backgroundColor = a.getColor(1, Color.TRANSPARENT);
        a.recycle();
        // ViewGroups skip onDraw by default, so without this no bitmap is drawn.
        setWillNotDraw(false);
        paint = new Paint();
        matrix = new Matrix();
    }

    /**
     * 开始滚动。
     */
    public void startScroll(){
        // Guard keeps repeated calls from posting duplicate steps.
        if (scrolling){return;}
        scrolling = true;
        // No handler while detached; onDraw starts the loop once the view is drawn.
        if(getHandler() != null){
            getHandler().postDelayed(scrollRunnable,5);
        }
    }

    /**
     * 停止滚动背景。
     */
    public void stopScroll(){
        if (!scrolling){ return; }
        scrolling = false;
        if(getHandler() != null){
            getHandler().removeCallbacks(scrollRunnable);
        }
    }

    public final boolean isVertical() {
        return orientation == 0;
    }

    /**
     * 根据目前缩放后的结果
     * 进行二次处理缩放，保证在纵向时宽度
     * 为布局的宽度
     * 横向时高度为布局的高度。
     */
    public final Bitmap scaleBitmap(Bitmap src){
        // Example, vertical: source 540x960 in a 1080-wide layout gives 1080x1920. Before
        // measurement w or h is 0 and null is returned.
        int width = src.getWidth();
        int height = src.getHeight();
        int w = width;
        int h = height;
        if (isVertical()) {
            w = getMeasuredWidth();
            h = w * height / width;
        } else {
            h = getMeasuredHeight();
            w = h * width / height;
        }
        if (w < 1 || h < 1){
            return null;
        }
        return Bitmap.createScaledBitmap(src,w,h,true);
    }

    public Matrix matrix;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(srcBitmap == null){
            return;
        }
        float total = isVertical()? srcBitmap.getHeight():srcBitmap.getWidth();
        // The main copy is skipped only when it has scrolled exactly out.
        if ((total + offset) != 0){
            matrix.reset();
            if (isVertical()) {
                matrix.postTranslate(0, offset);
            } else {
                matrix.postTranslate(offset, 0);
            }
            canvas.drawBitmap(srcBitmap, matrix, paint);
        }
        // Copies go at (i+1)*length+offset only once the trailing edge is inside the view. With
        // height 800, view 1920, offset -300 and three copies, the edge is 500 and copies sit at
        // 500, 1300 and 2100.
        if ((total + offset) < (isVertical()? getMeasuredHeight():getMeasuredWidth())){
            for (int i = 0; i < repeatCount; i++) {
                matrix.reset();
                if (isVertical()) {
                    matrix.postTranslate(0, (i + 1)*srcBitmap.getHeight() + offset);
                } else {
                    matrix.postTranslate((i + 1)*srcBitmap.getWidth() + offset,0);
                }
                canvas.drawBitmap(srcBitmap, matrix, paint);
            }
        }
        // Drawn after the bitmaps, so the color covers them.
        if(backgroundColor != Color.TRANSPARENT){
            canvas.drawColor(backgroundColor);
        }
        //循环滚动
        if(scrolling && getHandler() != null){
            getHandler().postDelayed(scrollRunnable,5);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a BitmapDrawable background is used, and not while GONE.
        if (background == null
                || !(background instanceof BitmapDrawable)
                || getVisibility() == View.GONE) {
            return;
        }
        // Loads only on the first nonzero size; later size changes keep that bitmap.
        if (w != 0 && h != 0 && srcBitmap == null){
            // RGB_565 has no alpha, so transparent areas of the drawable are lost.
            Bitmap src = ((BitmapDrawable) background).getBitmap()
                    .copy(Bitmap.Config.RGB_565, true);
            //此处根据布局的width或height来进行缩放
            Bitmap dest = scaleBitmap(src);
            if (dest != null){
                srcBitmap = dest;
            } else {
                // Falls back to the unscaled copy when scaling gives no size.
                srcBitmap = src;
            }
            if (isVertical()) {
                // Example: view 1920, bitmap 800 gives 1920/800 + 1 = 3.
                repeatCount = getMeasuredHeight() / srcBitmap.getHeight() + 1;
            } else {
                repeatCount = getMeasuredWidth() / srcBitmap.getWidth() + 1;
            }
            if (!src.isRecycled()) {
                src.isRecycled();
                System.gc();
            }
        }
    }

    /**
     * Null is ignored. Scaling uses the current measured size, so before layout the bitmap is kept
     * unscaled.
     */
    public void setSrcBitmap(Bitmap srcBitmapBitmap){
        if (srcBitmapBitmap == null){return;}
        //此处根据布局的width或height来进行缩放
        Bitmap dest = scaleBitmap(srcBitmapBitmap);
        if (dest == null) {
            dest = srcBitmapBitmap;
        }

        this.srcBitmap = dest;
        // Local copy, because stopScroll clears the field; it decides whether to restart
        // afterwards.
        final boolean scrolling = this.scrolling;
        if(scrolling){ stopScroll(); }
        if (isVertical()) {
            repeatCount = getMeasuredHeight() / srcBitmap.getHeight() + 1;
        } else {
            repeatCount = getMeasuredWidth() / srcBitmap.getWidth() + 1;
        }
        if (!srcBitmapBitmap.isRecycled()) {
            srcBitmapBitmap.isRecycled();
            System.gc();
        }
        if (!srcBitmapBitmap.isRecycled()) {
            srcBitmapBitmap.isRecycled();
            System.gc();
        }
        if (scrolling) {
            startScroll();
        }
    }
}
