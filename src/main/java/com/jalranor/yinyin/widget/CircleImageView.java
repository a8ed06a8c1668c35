/*
 * Clips an image view to a circle. onSizeChanged rebuilds the circular path for the new size, and
 * onDraw clips the canvas to it around the normal drawing; CENTER_CROP makes the image fill the
 * area behind the circle.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to the largest circle that fits its bounds (used for avatars).
 */
public class CircleImageView extends AppCompatImageView {

    public final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // For a 200x100 view the circle is centred at (100,50) with radius 50, so the wider side
        // is cut evenly on both ends.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring around the clip keeps it from applying to anything drawn on this
        // canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
