/*
 * Data holder for a user's authentication and review record. It holds times, two separate status
 * codes, review remarks, contact and content text, image and video paths, and a list of
 * GoddessVideoIntroBean title and content pairs. Fields are public and also have getter and setter
 * pairs. The outer class is not Parcelable; only the nested bean can be written to a Parcel.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AuthenticateInfo {

    /**
     * The time is kept as a string, and this class never parses it.
     */
    public String addTime;//string
    public String auditContent;// 驳回原因
    public String button;//按钮的文字
    public String contactInformation;
    public String content;// 审核流程
    public String goddessConfirmTxt;
    public ArrayList<GoddessVideoIntroBean> goddessVideoIntroV2;//视频样本描述信息json数组
    public String host;// 主播
    public int id;
    public String imgUrl;//imgUrl string 图片地址
    /**
     * Per the inline note, 0 means not applied, 1 under review and 2 approved. The class does not
     * check the range.
     */
    public int isGoddess;//0：未申请1：审核中2：已通过
    public int isSetSelfPhoto;
    public int isVerified;
    public String reviewRemarks;
    /**
     * This is a separate scale from isGoddess: 1 pending, 2 approved, 3 rejected, per the inline
     * note.
     */
    public int reviewStatus;// 审核状态：1、待审核 2、审核通过 3、审核未通过
    public String reviewTime;
    public String timeLimit;
    public String timeShow;
    public int uid;
    public String verifyCode;
    public String videoImgUrl;//视频截图
    public String videoPath;//视频地址


    public String getAddTime() {
        return addTime;
    }

    public String getAuditContent() {
        return auditContent;
    }

    public String getButton() {
        return button;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public String getContent() {
        return content;
    }

    public String getGoddessConfirmTxt() {
        return goddessConfirmTxt;
    }

    /**
     * The accessor name drops the V2 suffix of the field goddessVideoIntroV2. It returns the list
     * reference itself, so a caller that changes the list changes this object's data.
     */
    public ArrayList<GoddessVideoIntroBean> getGoddessVideoIntro() {
        return goddessVideoIntroV2;
    }

    public String getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsGoddess() {
        return isGoddess;
    }

    public int getIsSetSelfPhoto() {
        return isSetSelfPhoto;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public String getReviewRemarks() {
        return reviewRemarks;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public int getUid() {
        return uid;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoddessConfirmTxt(String goddessConfirmTxt) {
        this.goddessConfirmTxt = goddessConfirmTxt;
    }

    /**
     * Stores the given list reference directly, so later changes to the caller's list show up
     * here.
     */
    public void setGoddessVideoIntro(ArrayList<GoddessVideoIntroBean> goddessVideoIntroV2) {
        this.goddessVideoIntroV2 = goddessVideoIntroV2;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsGoddess(int isGoddess) {
        this.isGoddess = isGoddess;
    }

    public void setIsSetSelfPhoto(int isSetSelfPhoto) {
        this.isSetSelfPhoto = isSetSelfPhoto;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setReviewRemarks(String reviewRemarks) {
        this.reviewRemarks = reviewRemarks;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    /**
     * Nested title and content pair that, unlike the outer class, can be written to and rebuilt
     * from a Parcel.
     */
    public static class GoddessVideoIntroBean implements Parcelable {

        public String title;
        public String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * Android uses this static CREATOR to rebuild entries, and createFromParcel passes the
         * work to the Parcel constructor.
         */
        public static final Creator<GoddessVideoIntroBean> CREATOR = new Creator<GoddessVideoIntroBean>() {
            @Override
            public GoddessVideoIntroBean createFromParcel(Parcel in) {
                return new GoddessVideoIntroBean(in);
            }

            @Override
            public GoddessVideoIntroBean[] newArray(int size) {
                return new GoddessVideoIntroBean[size];
            }
        };

        /**
         * Writes title and then content; the Parcel constructor must read them in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        /**
         * Reads title and then content, mirroring writeToParcel. Swapping the order would exchange
         * the two values.
         */
        public GoddessVideoIntroBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public GoddessVideoIntroBean() {
        }


        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }
    }

}
