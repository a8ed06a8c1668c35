/*
 * Draws an image span so the drawable sits vertically centered in its line, and reports font
 * metrics that make the line tall enough for it. getSize sets the line's ascent and descent from
 * the drawable's height, and draw then offsets the drawable by half the spare line height.
 */
package com.umeng.core.pro;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Image span that draws its drawable vertically centered within the line. */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable drawable = getDrawable();
            canvas.save();
            // The offset is half the gap between the line height and the drawable height, taking
            // bounds.bottom as that height; for top 0, bottom 60 and a drawable 40 pixels tall,
            // drawing starts at y 10.
            canvas.translate(x, top + ((bottom - top) - drawable.getBounds().bottom) / 2);
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception unused) {
        }
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        try {
            Rect bounds = getDrawable().getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
                int fontHeight = paintMetrics.bottom - paintMetrics.top;
                int drawableHeight = bounds.bottom - bounds.top;
                // Ascent and descent together span exactly the drawable height, shifted up by a
                // quarter of the font height: for font height 40 and drawable height 60, ascent
                // becomes -40 and descent 20.
                int descent = (drawableHeight / 2) - (fontHeight / 4);
                fontMetricsInt.top = fontMetricsInt.ascent = -((drawableHeight / 2) + (fontHeight / 4));
                fontMetricsInt.bottom = descent;
                fontMetricsInt.descent = descent;
            }
            // The span's width is the drawable's right bound.
            return bounds.right;
        } catch (Exception unused) {
            // If reading the drawable or the paint metrics throws, a fixed width of 20 is reported
            // and the metrics are left as they were.
            return 20;
        }
    }
}
