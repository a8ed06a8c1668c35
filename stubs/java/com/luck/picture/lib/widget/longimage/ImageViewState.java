// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): the start scale, centre and
// orientation given with an image; SubsamplingScaleImageView of this stand-in shows the whole image.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    /**
     * All three arguments are dropped here, while the library's class keeps them so the view can
     * start from them.
     */
    public ImageViewState(float scale, PointF center, int orientation) {
    }
}
