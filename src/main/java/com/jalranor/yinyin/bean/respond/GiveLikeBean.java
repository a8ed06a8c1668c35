/*
 * Two int counts, like_num and comment_num, read through getters and never changed by this class.
 */
package com.jalranor.yinyin.bean.respond;

/**
 * The like and comment counts after a like, unlike or comment.
 */
public class GiveLikeBean {
    public int like_num;
    public int comment_num;

    public int getLike_num() {
        return like_num;
    }

    public int getComment_num() {
        return comment_num;
    }
}
