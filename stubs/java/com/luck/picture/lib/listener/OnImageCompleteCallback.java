// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): loading start and end of a preview image.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
