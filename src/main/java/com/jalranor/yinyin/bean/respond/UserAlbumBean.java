/*
 * One list of PhotoInfo returned as stored; it is null if never set.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.PhotoInfo;

import java.util.List;

/**
 * The album after photos were added.
 */
public class UserAlbumBean {
    public List<PhotoInfo> photoInfo;

    public List<PhotoInfo> getPhotoInfo() {
        return photoInfo;
    }
}
