package com.umeng.core.pro;

import android.graphics.Rect;
import android.graphics.RectF;

public interface FaceLiveView {
    void setMaxLines(int maxLines);

    void setFrame(RectF frame);

    RectF getFrame();

    /**
     * Turns an integer Rect into a RectF, since the frame uses float coordinates.
     */
    RectF convertRect(Rect rect);

    void setTitle(String title);

    void setDescription(String description);

    void setPadding(int padding);

    void setSpacing(int spacing);
}
