/*
 * Draws a rounded filled panel with a blurred outer shadow behind a LinearLayout's children. The
 * constructor reads colours and radii from XML and builds one paint for the shadow and one for the
 * fill. onDraw paints the shadow, then the fill over the same inset rectangle, and only then the
 * children.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;

public class BlurMaskLinearLayout extends LinearLayout {

    public final Paint shadowPaint,fillPaint;

    public BlurMaskLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=null;
        int shadowColor,fillColor;
        try {
            // Styleable indices are 0 fill colour, 1 blur radius, 2 corner radius and 3 shadow
            // colour; missing attributes fall back to the defaults, with both radii at 4dp.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlurMaskLinearLayout);
            fillColor = typedArray.getColor(0, 0xfff1563e);
            shadowColor = typedArray.getColor(3, 0x99d0ced3);
            blurRadius = typedArray.getDimension(1, DimensionUtils.dp2px(4f));
            cornerRadius = typedArray.getDimension(2, DimensionUtils.dp2px(4f));
        }finally {
            if (typedArray!=null){
                typedArray.recycle();
            }
        }
        // BlurMaskFilter is not drawn on hardware-accelerated canvases, so this view renders in
        // software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A layout draws nothing of its own by default; this one draws in onDraw.
        setWillNotDraw(false);
        shadowPaint = new Paint();{
            shadowPaint.setColor(shadowColor);
            // OUTER keeps the blur outside the shape's edge, so the fill drawn over it stays
            // sharp.
            shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER));
        }


        fillPaint = new Paint();{
            fillPaint.setColor(fillColor);
            fillPaint.setAntiAlias(true);
        }

    }

    public final float blurRadius;
    public final float cornerRadius;

    @Override
    public void onDraw(Canvas canvas) {

        // The rectangle is inset by blurRadius on every side so the outer blur fits inside the
        // view: with a 4dp radius, a 100dp-wide view gets a panel from 4dp to 96dp.
        canvas.drawRoundRect(blurRadius, blurRadius, getWidth() - blurRadius, getHeight() - blurRadius, cornerRadius, cornerRadius, shadowPaint);

        canvas.drawRoundRect(blurRadius, blurRadius, getWidth() - blurRadius, getHeight() - blurRadius, cornerRadius, cornerRadius, fillPaint);
        super.onDraw(canvas);
    }
}
