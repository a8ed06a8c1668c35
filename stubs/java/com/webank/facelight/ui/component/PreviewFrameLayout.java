// Stand-in for WeBank cloud face SDK's preview area (com.webank.facelight.ui.component.PreviewFrameLayout): the
// camera view, the last frame blurred, the head frame and the upload wave, stacked; it maps face rectangles
// from preview-frame coordinates (portrait, centre-cropped) to its own.
package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.webank.mbank.wecamera.view.WeCameraView;

public class PreviewFrameLayout extends FrameLayout {
    private final WeCameraView cameraView;
    private final ImageView blurView;
    private final HeadBorderView headBorderView;
    private final DynamicWave dynamicWave;
    private int previewWidth = 640, previewHeight = 480;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new WeCameraView(context);
        blurView = new ImageView(context);
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurView.setVisibility(View.GONE);
        headBorderView = new HeadBorderView(context);
        dynamicWave = new DynamicWave(context);
        dynamicWave.setVisibility(View.GONE);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(blurView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(headBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(dynamicWave, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WeCameraView getCameraView() {
        return cameraView;
    }

    public HeadBorderView getHeadBorderView() {
        return headBorderView;
    }

    public DynamicWave getDynamicWave() {
        return dynamicWave;
    }

    public DynamicWave getUploadAnimView() {
        return dynamicWave;
    }

    /** The head frame in this layout's coordinates. */
    public RectF getHeadBorderRect() {
        Rect border = HeadBorderView.getBorderRect(getContext());
        int[] at = new int[2];
        getLocationOnScreen(at);
        return new RectF(border.left - at[0], border.top - at[1], border.right - at[0], border.bottom - at[1]);
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /** The camera view shows no preview here, so the layout simply fills its parent. */
    public void setAspectRatio(double ratio) {
    }

    public void setBlurImageView(Bitmap bitmap) {
        blurView.setImageBitmap(bitmap);
    }

    public void showBlurImage() {
        blurView.setVisibility(View.VISIBLE);
    }

    public void showBlurView() {
        showBlurImage();
    }

    public void resetPreview() {
        blurView.setVisibility(View.GONE);
        dynamicWave.setVisibility(View.GONE);
    }

    /** A rectangle of the portrait preview frame (previewHeight wide), centre-cropped into this layout. */
    public RectF toViewRect(Rect frameRect) {
        float frameW = previewHeight, frameH = previewWidth;
        float scale = Math.max(getWidth() / frameW, getHeight() / frameH);
        float dx = (getWidth() - frameW * scale) / 2, dy = (getHeight() - frameH * scale) / 2;
        return new RectF(frameRect.left * scale + dx, frameRect.top * scale + dy,
                frameRect.right * scale + dx, frameRect.bottom * scale + dy);
    }

    public RectF convertRect(Rect frameRect) {
        return toViewRect(frameRect);
    }
}
