/*
 * Holds contact details plus a set of int counters and status flags, and sends them through
 * Android Parcels. The nested ContactInfoBean is itself Parcelable. The outer writeToParcel embeds
 * it with writeParcelable, and the Parcel constructor restores it with readParcelable before
 * reading the ints in the order they were written. Both classes expose CREATOR so the framework
 * can rebuild them.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LookInfo implements Parcelable {

    public ContactInfoBean contactInfo;
    public int lookCount;
    public int useLookCount;
    public int contactShowStatus;
    public int accountStatus;
    /**
     * Starts at 1 rather than 0, so an object made with the no-argument constructor reports 1
     * until changed. The Parcel constructor replaces it with whatever value was written.
     */
    public int albumUseShowStatus =1;
    public int detailCount;
    public int useDetailCount;
    public int videoUseShowStatus;

    public int getAccountStatus() {
        return accountStatus;
    }

    public int getAlbumUseShowStatus() {
        return albumUseShowStatus;
    }

    public ContactInfoBean getContactInfo() {
        return contactInfo;
    }

    public int getContactShowStatus() {
        return contactShowStatus;
    }

    public int getDetailCount() {
        return detailCount;
    }

    public int getLookCount() {
        return lookCount;
    }

    public int getUseDetailCount() {
        return useDetailCount;
    }

    public int getUseLookCount() {
        return useLookCount;
    }

    public int getVideoUseShowStatus() {
        return videoUseShowStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAlbumUseShowStatus(int albumUseShowStatus) {
        this.albumUseShowStatus = albumUseShowStatus;
    }

    public void setContactInfo(ContactInfoBean contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setContactShowStatus(int contactShowStatus) {
        this.contactShowStatus = contactShowStatus;
    }

    public void setDetailCount(int detailCount) {
        this.detailCount = detailCount;
    }

    public void setLookCount(int lookCount) {
        this.lookCount = lookCount;
    }

    public void setUseDetailCount(int useDetailCount) {
        this.useDetailCount = useDetailCount;
    }

    public void setUseLookCount(int useLookCount) {
        this.useLookCount = useLookCount;
    }

    public void setVideoUseShowStatus(int videoUseShowStatus) {
        this.videoUseShowStatus = videoUseShowStatus;
    }

    /**
     * Nested Parcelable for the qq and weixin strings. Its wire order is weixin first, then qq,
     * the reverse of the field declaration order.
     */
    public static class ContactInfoBean implements Parcelable {
        public static final Creator<ContactInfoBean> CREATOR = new Creator<ContactInfoBean>() {
            @Override
            public ContactInfoBean createFromParcel(Parcel source) {
                return new ContactInfoBean(source);
            }

            @Override
            public ContactInfoBean[] newArray(int size) {
                return new ContactInfoBean[size];
            }
        };
        public String qq;
        public String weixin;

        public String getQq() {
            return qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes weixin before qq, and the constructor below reads in the same order. Reordering
         * only one side would swap the two values without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.weixin);
            dest.writeString(this.qq);
        }

        public ContactInfoBean(Parcel in) {
            weixin = in.readString();
            qq = in.readString();
        }

        public ContactInfoBean() {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the nested object's class name before its data, or a null marker, so
     * a null contactInfo comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.contactInfo, flags);
        dest.writeInt(this.lookCount);
        dest.writeInt(this.useLookCount);
        dest.writeInt(this.contactShowStatus);
        dest.writeInt(this.accountStatus);
        dest.writeInt(this.albumUseShowStatus);
        dest.writeInt(this.detailCount);
        dest.writeInt(this.useDetailCount);
    }

    /**
     * ContactInfoBean's class loader is passed so readParcelable can resolve the nested class name
     * written by writeParcelable. The int reads then follow the write order from lookCount to
     * useDetailCount.
     */
    public LookInfo(Parcel in) {
        contactInfo = in.readParcelable(ContactInfoBean.class.getClassLoader());
        lookCount = in.readInt();
        useLookCount = in.readInt();
        contactShowStatus = in.readInt();
        accountStatus = in.readInt();
        albumUseShowStatus = in.readInt();
        detailCount = in.readInt();
        useDetailCount = in.readInt();
    }

    public LookInfo() {
    }

    /**
     * The framework finds this static CREATOR by name to call LookInfo(Parcel); newArray returns
     * an array of nulls.
     */
    public static final Creator<LookInfo> CREATOR = new Creator<LookInfo>() {
        @Override
        public LookInfo createFromParcel(Parcel source) {
            return new LookInfo(source);
        }

        @Override
        public LookInfo[] newArray(int size) {
            return new LookInfo[size];
        }
    };
}
