/*
 * Mirrors the user-centre reply as public fields with getters, plus nested beans for the activity
 * banner, appraisal tabs, partner entry, video and VIP banner text. Parceling writes the whole
 * object as one Gson JSON string and CREATOR reads it back with Gson, so every field, nested ones
 * included, crosses without a per-field parcel order to keep in step. Because both directions use
 * the same Gson mapping, a new field needs no parcel code, and a key set through @SerializedName
 * changes on both sides together.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user-centre page: the user and the page's counters and entries. It travels in intents as
 * its JSON.
 */
public class UserCenter implements Parcelable {
    public UserInfo userInfo;
    public int likeNum;
    public int historyLookNum;
    public int visitorUnread;
    public int firePhotoLookNum;
    public int taskSwitch;
    public int taskUnread;
    public String verifyShow;
    public ActivityH5Bean activityH5;
    public List<CommentTabBean> commentTab;
    public PartnerBean partner;
    public VideoBean video;
    public VipBannerDescBean vipBannerDesc;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getHistoryLookNum() {
        return historyLookNum;
    }

    public int getVisitorUnread() {
        return visitorUnread;
    }

    public int getFirePhotoLookNum() {
        return firePhotoLookNum;
    }

    /**
     * The only setter on the outer class; the other counters change only by assigning the public
     * fields.
     */
    public void setFirePhotoLookNum(int firePhotoLookNum) {
        this.firePhotoLookNum = firePhotoLookNum;
    }

    public int getTaskSwitch() {
        return taskSwitch;
    }

    public int getTaskUnread() {
        return taskUnread;
    }

    public String getVerifyShow() {
        return verifyShow;
    }

    public ActivityH5Bean getActivityH5() {
        return activityH5;
    }

    public List<CommentTabBean> getCommentTab() {
        return commentTab;
    }

    public PartnerBean getPartner() {
        return partner;
    }

    public VideoBean getVideo() {
        return video;
    }

    public VipBannerDescBean getVipBannerDesc() {
        return vipBannerDesc;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written; the parcel holds a single string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored and a new Gson is built on each call; the JSON includes userInfo and
        // every nested list, so a large user centre makes a large parcel.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UserCenter> CREATOR = new Creator<UserCenter>() {
        @Override
        public UserCenter createFromParcel(Parcel source) {
            // Reads back the single string written by writeToParcel; a field missing from the JSON
            // stays at its Java default, null or 0.
            return new Gson().fromJson(source.readString(), UserCenter.class);
        }

        @Override
        public UserCenter[] newArray(int size) {
            return new UserCenter[size];
        }
    };

    public static class ActivityH5Bean {
        public String title;
        public String content;
        @SerializedName("switch")
        public int switchX;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getSwitchX() {
            return switchX;
        }

        public String getUrl() {
            return url;
        }
    }

    /** An appraisal label received and how often. */
    public static class CommentTabBean {
        public String tab;
        public int num;

        public String getTab() {
            return tab;
        }

        public int getNum() {
            return num;
        }
    }

    /** A customer-service contact. */
    public static class Contacts {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class PartnerBean {
        @SerializedName("switch")
        public int switchX;
        public String url;

        public int getSwitchX() {
            return switchX;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class VideoBean {
        public String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    public static class VipBannerDescBean {
        public String content;
        public String icon;

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }
    }
}
