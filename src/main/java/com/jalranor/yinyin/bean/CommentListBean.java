/*
 * Carries one comment row: its id, its text and two user records, each read back through a plain
 * getter. The replied-to user reuses every field of UserInfoBean through an empty subclass.
 */
package com.jalranor.yinyin.bean;

/**
 * A comment on a dynamic: its author and, for a reply, the user replied to (bUserInfo).
 */
public class CommentListBean {
    public int commentId;
    public String content;
    public UserInfoBean userInfo;
    public BUserInfoBean bUserInfo;

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public BUserInfoBean getBUserInfo() {
        return bUserInfo;
    }

    public static class UserInfoBean {
        public int uid;
        public String nickname;
        public String avatar;
        public int gender;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }
    }

    /**
     * Adds nothing to UserInfoBean, so a replied-to user has the same uid, nickname, avatar and
     * gender fields as the author.
     */
    public static class BUserInfoBean extends UserInfoBean {
    }
}
