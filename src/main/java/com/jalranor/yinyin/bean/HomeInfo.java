/*
 * Holds nine per-user values (distance, city, online text and state, several int status flags and
 * a photo count) and moves them between Android components as a Parcelable. writeToParcel flattens
 * the fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The no-argument constructor leaves every String null and every int 0
 * for callers that fill it through the setters.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeInfo  implements Parcelable {

    /**
     * distance and photoNum are Strings rather than numbers, so they are stored and parcelled as
     * text with no parsing here.
     */
    public String distance;
    public int favoriteStatus;
    public String cityName;
    public String onlineString;
    public int onlineStatus;
    public int showDetailStatus;
    public int appraiseStatus;
    public int blackStatus;
    public String photoNum;

    public int getAppraiseStatus() {
        return appraiseStatus;
    }

    public int getBlackStatus() {
        return blackStatus;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistance() {
        return distance;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getOnlineString() {
        return onlineString;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public int getShowDetailStatus() {
        return showDetailStatus;
    }

    public void setAppraiseStatus(int appraiseStatus) {
        this.appraiseStatus = appraiseStatus;
    }

    public void setBlackStatus(int blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOnlineString(String onlineString) {
        this.onlineString = onlineString;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public void setShowDetailStatus(int showDetailStatus) {
        this.showDetailStatus = showDetailStatus;
    }

    /**
     * The framework looks up this static CREATOR to rebuild a HomeInfo from a Parcel; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel source) {
            return new HomeInfo(source);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, so this write order is the wire format. It must match the
     * reads in HomeInfo(Parcel) one for one, or an int such as onlineStatus would be filled from
     * the slot written for a different int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distance);
        dest.writeInt(favoriteStatus);
        dest.writeString(cityName);
        dest.writeString(onlineString);
        dest.writeInt(onlineStatus);
        dest.writeInt(showDetailStatus);
        dest.writeInt(appraiseStatus);
        dest.writeInt(blackStatus);
        dest.writeString(photoNum);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a new field has to go at the same position
     * in both methods.
     */
    public HomeInfo(Parcel in) {
        distance = in.readString();
        favoriteStatus = in.readInt();
        cityName = in.readString();
        onlineString = in.readString();
        onlineStatus = in.readInt();
        showDetailStatus = in.readInt();
        appraiseStatus = in.readInt();
        blackStatus = in.readInt();
        photoNum = in.readString();
    }

    public HomeInfo() {
    }
}
