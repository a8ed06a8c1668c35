/*
 * Parcelable holder that lets a mic detail, its user info and a mic comment pass through a Parcel
 * together. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (micDetail, userInfo, micComment), because a Parcel is read back by position. CREATOR is the
 * static hook Android uses to rebuild instances and typed arrays.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RequsetMicBean implements Parcelable {

    public MicDetail micDetail;

    public UserInfo userInfo;

    public MicComment micComment;

    public MicComment getMicComment() {
        return micComment;
    }

    public MicDetail getMicDetail() {
        return micDetail;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setMicComment(MicComment micComment) {
        this.micComment = micComment;
    }

    public void setMicDetail(MicDetail micDetail) {
        this.micDetail = micDetail;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Reordering or adding a field needs the same change in
        // RequsetMicBean(Parcel).
        dest.writeParcelable(micDetail, flags);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(micComment, flags);
    }

    public RequsetMicBean() {
    }

    public RequsetMicBean(Parcel in) {
        // Each read passes the field class's own loader so the nested Parcelable type can be
        // resolved. A field written as null reads back as null.
        this.micDetail = in.readParcelable(MicDetail.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.micComment = in.readParcelable(MicComment.class.getClassLoader());
    }

    public static final Parcelable.Creator<RequsetMicBean> CREATOR = new Parcelable.Creator<RequsetMicBean>() {
        @Override
        public RequsetMicBean createFromParcel(Parcel source) {
            return new RequsetMicBean(source);
        }

        @Override
        public RequsetMicBean[] newArray(int size) {
            return new RequsetMicBean[size];
        }
    };
}
