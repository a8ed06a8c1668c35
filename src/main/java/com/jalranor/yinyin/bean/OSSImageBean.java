/*
 * Mutable holder for one image entry: a path, a URL and three separate identifiers for the
 * blurred, original and thumbnail forms. Each field is public and also has a matching getter and
 * setter. Nothing here sets or checks a value, so every field starts null.
 */
package com.jalranor.yinyin.bean;

public class OSSImageBean {

    public String path;
    public String url;
    public String blurId;
    public String originId;
    public String thumbnailId;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getBlurId() {
        return blurId;
    }

    public String getOriginId() {
        return originId;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBlurId(String blurId) {
        this.blurId = blurId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }
}
