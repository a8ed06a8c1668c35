/*
 * Fields are filled through setters and read back through getters, with no validation. amount is a
 * float, so money values carry binary rounding.
 */
package com.jalranor.yinyin.bean;

/**
 * An order to create: what is bought (type, key), for whom (buid, photoId, plazaId, videoId) and the amount.
 */
public class RequestOrder {
    public int type;
    public String key;
    public int buid;
    public int photoId;
    public float amount;
    public String title;
    public int plazaId;
    public int videoId;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public int getBuid() {
        return buid;
    }

    public int getPhotoId() {
        return photoId;
    }

    public float getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * plazaId and videoId have no setters; they are assigned through the public fields and stay 0
     * otherwise.
     */
    public int getPlazaId() {
        return plazaId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setBuid(int buid) {
        this.buid = buid;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    /**
     * As a float, 19.99 is stored as about 19.9899998, so anything that formats the amount for
     * display or a request should round it.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
