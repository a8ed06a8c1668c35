package com.jalranor.yinyin.bean.respond;

/**
 * The like count after a like or unlike.
 */
public class GiveLikeBean {
    public int like_num;

    public int getLike_num() {
        return like_num;
    }
}
