// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): a single tap on a PhotoView, and the
// finger leaving it.
package com.luck.picture.lib.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);

    void onTouchUp();
}
