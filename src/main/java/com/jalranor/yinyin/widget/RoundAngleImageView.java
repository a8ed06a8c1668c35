/*
 * Draws an image view with each corner rounded by its own radius, set in code through chained
 * setters. draw renders the normal view content into an offscreen ARGB_8888 bitmap, erases a
 * corner shape from it at each of the four corners, then copies the result to the real canvas.
 * Every radius starts at 0, which erases nothing, so the view looks like a plain image view until
 * a setter is called.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundAngleImageView  extends AppCompatImageView {

    /**
     * Radii are in pixels and are set only through the setters below, not from layout attributes.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    /**
     * DST_OUT removes the destination wherever this opaque paint draws, which makes the bitmap
     * transparent inside each corner path.
     */
    public Paint clipPaint;//挖圆角用的画笔
    public Paint bitmapPaint;//绘制Bitmap用的画笔

    public RoundAngleImageView(Context context) {
        super(context);
        init();
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        clipPaint = new Paint();
        clipPaint.setColor(0xFFFFFFFF);
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // A null xfermode means normal source-over drawing when the finished bitmap is copied to
        // the screen.
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * Each setter redraws the view and returns it, so calls can be chained, for example
     * setTopLeftRadius(20).setTopRightRadius(20).
     */
    public RoundAngleImageView setTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.invalidate();
        return this;
    }

    public RoundAngleImageView setTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
        this.invalidate();
        return this;
    }

    public RoundAngleImageView setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        this.invalidate();
        return this;
    }

    public RoundAngleImageView setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        this.invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        //先绘制ImageView的内容
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        // Drawing the superclass into the offscreen canvas lets the corner erasing change only
        // this view's pixels, not whatever is already on the real canvas.
        super.draw(canvas2);

        //再挖去四个圆角
        drawTopLeftCorner(canvas2);
        drawBottomLeftCorner(canvas2);
        drawTopRightCorner(canvas2);
        drawBottomRightCorner(canvas2);

        // The bitmap is allocated and recycled on every draw, so its size always follows the
        // current width and height.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        //别忘了Bitmap使用完要recycle()
        bitmap.recycle();
    }

    /**
     * The path encloses the part of the corner square outside the circle. With r = 20 it runs from
     * (0,20) to (0,0) to (20,0), then along the arc of the circle centred at (20,20) back to
     * (0,20). Erasing it leaves a rounded corner.
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        Path topLeftPath = new Path();
        //添加一个点(0, topLeftRadius)
        topLeftPath.moveTo(0, topLeftRadius);
        //添加一个点(0, 0)
        topLeftPath.lineTo(0, 0);
        //添加一个点(topLeftRadius, 0)
        topLeftPath.lineTo(topLeftRadius, 0);
        // Start −90° is the top of the bounding circle, and the −90° sweep goes counter-clockwise
        // to its left side, ending where the path began.
        topLeftPath.arcTo(new RectF(
                0,//左
                0,//上
                2 * topLeftRadius,    //右
                2 * topLeftRadius),   //下
                -90,                 //起始角度
                -90);                //扫过的角度
        topLeftPath.close();
        canvas.drawPath(topLeftPath, clipPaint);
    }

    public final void drawTopRightCorner(Canvas canvas) {
        Path topRightPath = new Path();
        // This mirrors the top-left corner: from (w, r) up to (w, 0), left to (w − r, 0), then
        // clockwise 90° from the top of the circle to its right side.
        topRightPath.moveTo(getWidth(), topRightRadius);
        topRightPath.lineTo(getWidth(), 0);
        topRightPath.lineTo(getWidth() - topRightRadius, 0);
        topRightPath.arcTo(new RectF(
                getWidth() - 2 * topRightRadius, 0, getWidth(), 2 * topRightRadius), -90, 90);
        topRightPath.close();
        canvas.drawPath(topRightPath, clipPaint);
    }

    public final void drawBottomLeftCorner(Canvas canvas) {
        Path bottomLeftPath = new Path();
        // From (0, h − r) down to the bottom-left corner, right to (r, h), then a 90° arc from the
        // bottom of the circle (90°) round to its left side (180°).
        bottomLeftPath.moveTo(0, getHeight() - bottomLeftRadius);
        bottomLeftPath.lineTo(0, getHeight());
        bottomLeftPath.lineTo(bottomLeftRadius, getHeight());
        bottomLeftPath.arcTo(
                new RectF(
                        0,
                        getHeight() - 2 * bottomLeftRadius,
                        2 * bottomLeftRadius,
                        getHeight()
                ),
                90,
                90
        );
        bottomLeftPath.close();
        canvas.drawPath(bottomLeftPath, clipPaint);
    }

    public final void drawBottomRightCorner(Canvas canvas) {
        Path bottomRightPath = new Path();
        // The path starts at the bottom edge and ends at the right edge, so this arc runs from 0°
        // (right side) to 90° (bottom), the opposite direction from the other three corners;
        // close() then joins the ends.
        bottomRightPath.moveTo(
                getWidth() - bottomRightRadius,
                getHeight()
        );
        bottomRightPath.lineTo(
                getWidth(),
                getHeight()
        );
        bottomRightPath.lineTo(
                getWidth(),
                getHeight() - bottomRightRadius
        );
        bottomRightPath.arcTo(
                new RectF(getWidth() - 2 * bottomRightRadius,
                        getHeight() - 2 * bottomRightRadius,
                        getWidth(),
                        getHeight()),
                0,
                90);
        bottomRightPath.close();
        canvas.drawPath(bottomRightPath, clipPaint);
    }
}
