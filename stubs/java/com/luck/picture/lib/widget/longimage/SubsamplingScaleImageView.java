// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): the long-image view. It shows the
// bitmap it is given, scaled to fit; zoom, pan and double-tap settings are accepted, but this
// stand-in has no such gestures.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public final void setImage(ImageSource source, ImageViewState state) {
        // The state is ignored and the whole bitmap is shown fitted to the view, whereas the
        // library opens the image at the state's scale and centre.
        setImageBitmap(source.bitmap);
    }

    public final void setMinimumScaleType(int scaleType) {
    }

    public final void setDoubleTapZoomDpi(int dpi) {
    }

    public final void setDoubleTapZoomDuration(int durationMs) {
    }

    public final void setPanEnabled(boolean panEnabled) {
    }

    public final void setQuickScaleEnabled(boolean quickScaleEnabled) {
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
    }
}
