// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): the picker options, chained, ending in
// forResult. This stand-in neither crops, compresses nor previews: the crop, compress, preview,
// zoom-animation and WeChat-style options are accepted and have no effect.
package com.luck.picture.lib;

import android.content.pm.ActivityInfo;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureParameterStyle;

public class PictureSelectionModel {
    private PictureSelector selector;
    final int chooseMode;
    final boolean cameraOnly;
    ImageEngine imageEngine;
    int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    int themeId;
    PictureParameterStyle style;
    int maxSelectNum = 9;
    int minSelectNum;
    int imageSpanCount = 4;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean isCamera = true;
    int videoMaxSecond;
    int videoMinSecond;
    int recordVideoSecond;
    int recordVideoMinSecond;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean cameraOnly) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.cameraOnly = cameraOnly;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        requestedOrientation = orientation;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle pictureStyle) {
        style = pictureStyle;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        minSelectNum = n;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        imageSpanCount = n;
        return this;
    }

    /** PictureConfig.SINGLE returns on the first tap; MULTIPLE collects taps until 完成. */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** Shows a camera cell first in the grid. */
    public PictureSelectionModel isCamera(boolean enable) {
        isCamera = enable;
        return this;
    }

    /** Lists only videos up to this length (0: no limit). */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        videoMaxSecond = seconds;
        return this;
    }

    /** Lists only videos of at least this length. */
    public PictureSelectionModel videoMinSecond(int seconds) {
        videoMinSecond = seconds;
        return this;
    }

    /** Recording limit passed to the camera. */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    /** A shorter recording is refused. */
    public PictureSelectionModel recordVideoMinSecond(int seconds) {
        recordVideoMinSecond = seconds;
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean enable) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean enable) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    /** Opens the picker; the picked media come back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        PictureSelectorActivity.options = this;
        selector.startPicker(requestCode);
        selector = null;
    }
}
