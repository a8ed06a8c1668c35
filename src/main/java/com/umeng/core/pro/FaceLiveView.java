package com.umeng.core.pro;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The face page as the face checker (FaceLiveChecker) sees it: the head frame, the tip line and the
 * frame's border. The face pages (FaceReadFragment, FaceRecordFragment) implement it.
 */
public interface FaceLiveView {
    default void setMaxLines(int maxLines) {
    }

    default void setFrame(RectF frame) {
    }

    /** The head frame in view coordinates. */
    RectF getFrame();

    /**
     * Turns an integer Rect into a RectF, since the frame uses float coordinates.
     */
    RectF convertRect(Rect rect);

    default void setTitle(String title) {
    }

    default void setDescription(String description) {
    }

    default void setPadding(int padding) {
    }

    default void setSpacing(int spacing) {
    }

    void setTipColor(int color);

    void setBorderColor(int color);

    void showText(int resId);

    void setFaceRect(RectF faceRect);

    void showAngleInfo(String info);

    void showAreaPercent(String info);
}
