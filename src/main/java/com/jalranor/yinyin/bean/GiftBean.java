/*
 * Carries one gift record between Android components through Parcelable. writeToParcel flattens
 * url, giftName, price and num, and the Parcel constructor, reached through CREATOR, reads them
 * back.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftBean implements Parcelable {

    public int num;
    public String giftName;
    public int url;
    public int price;


    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in GiftBean(Parcel) must match this write order exactly. Adding a field
        // or swapping two lines on only one side shifts every later value.
        dest.writeInt(this.url);
        dest.writeString(this.giftName);
        dest.writeInt(this.price);
        dest.writeInt(this.num);
    }

    public GiftBean() {
    }

    public GiftBean(Parcel in) {
        this.url = in.readInt();
        this.giftName = in.readString();
        this.price = in.readInt();
        this.num = in.readInt();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel source) {
            return new GiftBean(source);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };
}
