// Stand-in for WeBank cloud face SDK's head frame (com.webank.facelight.ui.component.HeadBorderView): a mask
// with a round window for the face, and its border, whose colours the face pages set.
package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

public class HeadBorderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskColor = Color.parseColor("#cc000000");
    private int borderColor = Color.WHITE;
    private int circleColor = Color.WHITE;
    private RectF faceRect;
    private boolean showInfo;

    public HeadBorderView(Context context) {
        super(context);
    }

    /** The round window: 70% of the screen width, in the middle of the screen. */
    public static Rect getBorderRect(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = (int) (metrics.widthPixels * 0.7f);
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        postInvalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        postInvalidate();
    }

    public void setFrameColor(int color) {
        setCircleColor(color);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        postInvalidate();
    }

    public void setShowInfo(boolean show) {
        showInfo = show;
    }

    public void setFaceRect(RectF rect) {
        faceRect = rect;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF border = new RectF(getBorderRect(getContext()));
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addOval(border, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawPath(mask, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(borderColor);
        canvas.drawOval(border, paint);
        paint.setStrokeWidth(2);
        paint.setColor(circleColor);
        canvas.drawOval(border, paint);
        if (showInfo && faceRect != null) {
            canvas.drawRect(faceRect, paint);
        }
    }
}
