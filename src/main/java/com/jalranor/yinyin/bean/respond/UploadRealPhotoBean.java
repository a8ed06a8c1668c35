/*
 * Holds a list of photo records, each with an id, two times, a verified flag and three image URLs.
 */
package com.jalranor.yinyin.bean.respond;

import java.util.List;

public class UploadRealPhotoBean {
    public List<PhotoListBean> photoList;

    public static class PhotoListBean {

        public int createTime;
        public int updateTime;
        /**
         * photoId is a long, unlike the int times beside it, so code that stores it must keep the
         * wider type.
         */
        public long photoId;
        public String url;
        public int isVerified;
        public String imgBlurUrl;
        public String imgNarrowUrl;

    }
}
