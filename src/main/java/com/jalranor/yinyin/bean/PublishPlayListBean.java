/*
 * Nests a list of ListBean rows, each pairing a TaskInfoBean with the publisher's UserInfoBean;
 * every level is public fields with getters and no logic. The task part carries text, a coin
 * amount, a creation time, two image strings, and two status/tag pairs, one plain and one with the
 * self prefix.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

/**
 * The plays a user published.
 */
public class PublishPlayListBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public TaskInfoBean taskInfo;
        public UserInfoBean userInfo;

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * createTime is a string, so any date comparison or arithmetic needs parsing first;
         * lookStatus and selfLookStatus each come with their own tag string.
         */
        public static class TaskInfoBean {
            public String content;
            public int coin;
            public String createTime;
            public String backgroundImg;
            public String iconImg;
            public int lookStatus;
            public String lookTag;
            public int selfLookStatus;
            public String selfLookTag;

            public String getContent() {
                return content;
            }

            public int getCoin() {
                return coin;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public String getIconImg() {
                return iconImg;
            }

            public int getLookStatus() {
                return lookStatus;
            }

            public String getLookTag() {
                return lookTag;
            }

            public int getSelfLookStatus() {
                return selfLookStatus;
            }

            public String getSelfLookTag() {
                return selfLookTag;
            }
        }

        /**
         * A separate type from CommentListBean.UserInfoBean, with only avatar and nickname.
         */
        public static class UserInfoBean {
            public String avatar;
            public String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
