/*
 * Parcelable pair of a user's info and an account id string. writeToParcel writes the user
 * Parcelable first and then the string, and the Parcel constructor reads them in that same order.
 * Swapping the order on only one side would misread the data.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RequsetMicInfo implements Parcelable {

    public UserInfo userInfo;

    public String accid;

    public String getAccid() {
        return accid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeString(accid);
    }

    public RequsetMicInfo() {
    }

    public RequsetMicInfo(Parcel in) {
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        // accid is read last because it was written last. A null string round-trips as null.
        this.accid = in.readString();
    }

    public static final Parcelable.Creator<RequsetMicInfo> CREATOR = new Parcelable.Creator<RequsetMicInfo>() {
        @Override
        public RequsetMicInfo createFromParcel(Parcel source) {
            return new RequsetMicInfo(source);
        }

        @Override
        public RequsetMicInfo[] newArray(int size) {
            return new RequsetMicInfo[size];
        }
    };
}
