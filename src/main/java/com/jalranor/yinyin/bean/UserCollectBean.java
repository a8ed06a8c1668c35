/*
 * uid is a long here, unlike the int uid of other beans, so an int uid widens into it without
 * loss; favoriteStatus is a plain int with no range check.
 */
package com.jalranor.yinyin.bean;

/**
 * A change of favourite status for a user.
 */
public class UserCollectBean {
    public long uid;
    public int favoriteStatus;

    public long getUid() {
        return uid;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }
}
