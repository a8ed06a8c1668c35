/*
 * Provides a RelativeLayout whose children are clipped to a rounded rectangle, with each corner's
 * radius read from layout attributes. A non-zero shared corner radius replaces all four separate
 * values. dispatchDraw rebuilds the clip path at the measured size on every pass before drawing
 * the children. Only child drawing is clipped: View.draw paints the layout's own background before
 * dispatchDraw runs.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalranor.yinyin.R;

public class RoundRelativeLayout extends RelativeLayout {
    /**
     * Reused on every draw and reset each time, so no new Path is allocated per frame.
     */
    public Path clipPath = new Path();
    public float topLeftRadius = 0f;
    public float topRightRadius = 0f;
    public float bottomLeftRadius = 0f;
    public float bottomRightRadius = 0f;
    public float cornerRadius = 0f;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }


    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The numbers below are positions in the RoundRectLayout attribute array; each unset
        // attribute keeps the field's 0 default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectLayout);
        cornerRadius = typedArray.getDimension(4, cornerRadius);
        topLeftRadius = typedArray.getDimension(1, topLeftRadius);
        topRightRadius = typedArray.getDimension(3, topRightRadius);
        bottomRightRadius = typedArray.getDimension(2, bottomRightRadius);
        bottomLeftRadius = typedArray.getDimension(0, bottomLeftRadius);
        // 只要设置了cornerRadius 其它属性就是无效的
        if (cornerRadius != 0) {
            topLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
        }

        typedArray.recycle();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // addRoundRect takes x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which is why each radius fills two slots.
        float[] radiusArr = new float[8];
        radiusArr[0] = radiusArr[1] = topLeftRadius;
        radiusArr[2] = radiusArr[3] = topRightRadius;
        radiusArr[4] = radiusArr[5] = bottomRightRadius;
        radiusArr[6] = radiusArr[7] = bottomLeftRadius;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), radiusArr, Path.Direction.CW);
        // The filter turns on anti-aliasing and bitmap filtering for paints drawn on this canvas
        // during the children's drawing.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Clipping before super.dispatchDraw keeps every child's drawing inside the rounded
        // rectangle.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }
}
