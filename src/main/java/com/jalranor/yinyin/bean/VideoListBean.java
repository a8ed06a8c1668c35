/*
 * Represents one page of a video feed: an int next and a list of ListBean entries, each pairing a
 * compact user record with a video record plus an int taskGameSwitch. Within ListBean the names
 * UserInfoBean and VideoDynamicInfoBean resolve to its own nested classes, not to the top-level
 * UserInfoBean; outside code must write VideoListBean.ListBean.UserInfoBean to reach this one. All
 * fields are public and each accessor is a plain read or write, so unset ints read 0 and unset
 * Strings and lists read null.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

public class VideoListBean {

    /**
     * The class gives next no meaning of its own; it is stored as received and reads 0 until set.
     */
    public int next;
    /**
     * Null until set, so readers need a null check as well as an empty check before iterating.
     */
    public List<ListBean> list;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances can be created without a VideoListBean.
     */
    public static class ListBean {

        public UserInfoBean userInfo;
        public VideoDynamicInfoBean videoDynamicInfo;
        /**
         * An int, not a boolean; values are stored without checks.
         */
        public int taskGameSwitch;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public VideoDynamicInfoBean getVideoDynamicInfo() {
            return videoDynamicInfo;
        }

        public void setVideoDynamicInfo(VideoDynamicInfoBean videoDynamicInfo) {
            this.videoDynamicInfo = videoDynamicInfo;
        }

        public int getTaskGameSwitch() {
            return taskGameSwitch;
        }

        public void setTaskGameSwitch(int taskGameSwitch) {
            this.taskGameSwitch = taskGameSwitch;
        }

        /**
         * A smaller record than the top-level UserInfoBean, and it spells the online field
         * onlineStatus where the top-level bean uses online_status, so copying between the two
         * needs field-by-field mapping.
         */
        public static class UserInfoBean {

            public String nickname;
            public String avatar;
            public int age;
            public int gender;
            public int uid;
            public int verifyStatus;
            public String loginCityName;
            public int onlineStatus;
            public int isVip;
            public int favoriteStatus;
            /**
             * A String kept alongside the int onlineStatus; neither is derived from the other, so
             * code updating one must set the other too.
             */
            public String onlineStatusShow;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public void setVerifyStatus(int verifyStatus) {
                this.verifyStatus = verifyStatus;
            }

            public String getLoginCityName() {
                return loginCityName;
            }

            public void setLoginCityName(String loginCityName) {
                this.loginCityName = loginCityName;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getFavoriteStatus() {
                return favoriteStatus;
            }

            public void setFavoriteStatus(int favoriteStatus) {
                this.favoriteStatus = favoriteStatus;
            }

            public String getOnlineStatusShow() {
                return onlineStatusShow;
            }

            public void setOnlineStatusShow(String onlineStatusShow) {
                this.onlineStatusShow = onlineStatusShow;
            }
        }

        /**
         * uid and gender here are separate copies from those in the sibling userInfo record;
         * nothing keeps them in step.
         */
        public static class VideoDynamicInfoBean {

            public String videoBackgroundImage;
            public String videoPath;
            public String content;
            public String createDate;
            public int uid;
            /**
             * reviewStatus is a String, unlike the int status fields elsewhere, and
             * reviewStatusDes is a separate text set on its own.
             */
            public String reviewStatus;
            public int gender;
            /**
             * likeNum and likeStatus are independent: setLikeStatus leaves likeNum unchanged, so a
             * caller toggling a like must also change the count itself, for example from 4 to 5
             * with setLikeNum(5).
             */
            public int likeNum;
            public int videoId;
            public int likeStatus;
            public String reviewStatusDes;
            /**
             * Typed List<?>, so elements can only be read as Object and nothing but null can be
             * added through this reference.
             */
            public List<?> likeList;

            /**
             * Reads viewNum, declared just below; Java allows a method to use a field declared
             * later in the class.
             */
            public int getViewNum() {
                return viewNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }

            /**
             * Stored as given; nothing here increments it.
             */
            public int viewNum;

            public String getVideoBackgroundImage() {
                return videoBackgroundImage;
            }

            public void setVideoBackgroundImage(String videoBackgroundImage) {
                this.videoBackgroundImage = videoBackgroundImage;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String  getReviewStatus() {
                return reviewStatus;
            }

            public void setReviewStatus(String reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public int getLikeStatus() {
                return likeStatus;
            }

            public void setLikeStatus(int likeStatus) {
                this.likeStatus = likeStatus;
            }

            public String getReviewStatusDes() {
                return reviewStatusDes;
            }

            public void setReviewStatusDes(String reviewStatusDes) {
                this.reviewStatusDes = reviewStatusDes;
            }

            /**
             * Returns the stored wildcard list reference itself, not a copy.
             */
            public List<?> getLikeList() {
                return likeList;
            }

            public void setLikeList(List<?> likeList) {
                this.likeList = likeList;
            }
        }
    }
}
