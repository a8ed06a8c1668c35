/*
 * Holds a single PhotoInfo from a response; the public field and its getter and setter read and
 * replace the same reference.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.PhotoInfo;

public class ApplyPhotoBean {

    public PhotoInfo photoInfo;

    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }
}
