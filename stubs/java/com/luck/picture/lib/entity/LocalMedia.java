// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): one picked image or video. The picker
// of this stand-in does not compress, so isCompressed() is false and getCompressPath() null.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * LocalMedia is Serializable here, so the picked list goes into the result intent as a
 * Serializable ArrayList; PictureSelector's LocalMedia is Parcelable and carries many more fields,
 * such as width, height and size, with setters.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private final String realPath;
    private final String androidQToPath;
    private final String mimeType;
    private final long duration;
    private final int chooseModel;

    /**
     * @param path           content uri on Android Q and later, else the file path
     * @param realPath       the file path from MediaStore
     * @param androidQToPath the file path to read on Android Q and later, else null
     */
    public LocalMedia(String path, String realPath, String androidQToPath, String mimeType, long duration, int chooseModel) {
        this.path = path;
        this.realPath = realPath;
        this.androidQToPath = androidQToPath;
        this.mimeType = mimeType;
        this.duration = duration;
        this.chooseModel = chooseModel;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Milliseconds; 0 for images. */
    public long getDuration() {
        return duration;
    }

    /** PictureMimeType.ofImage() or ofVideo(). */
    public int getChooseModel() {
        return chooseModel;
    }
}
