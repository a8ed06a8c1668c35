/*
 * Carries a user's uid, avatar, gender code and nickname as a Parcelable. writeToParcel writes
 * them, and CREATOR with the Parcel constructor rebuilds them, in the same int, String, int,
 * String order.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeListBean implements Parcelable {
    public int uid;
    public String avatar;
    public int gender;
    public String nickname;

    public static final Creator<LikeListBean> CREATOR = new Creator<LikeListBean>() {
        @Override
        public LikeListBean createFromParcel(Parcel source) {
            return new LikeListBean(source);
        }

        @Override
        public LikeListBean[] newArray(int size) {
            return new LikeListBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, so LikeListBean(Parcel) must read uid, avatar, gender
        // and nickname in this sequence.
        dest.writeInt(uid);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeString(nickname);
    }

    public LikeListBean(Parcel in) {
        uid = in.readInt();
        avatar = in.readString();
        gender = in.readInt();
        nickname = in.readString();
    }

    /**
     * Leaves uid and gender 0 and both Strings null until the setters run.
     */
    public LikeListBean() {
    }
}
