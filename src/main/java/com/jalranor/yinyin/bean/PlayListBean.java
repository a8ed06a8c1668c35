/*
 * Models a paged play-list response: a next value, a block of today's counters, and a list of rows
 * that each pair a user profile with a task. Only the row types are Parcelable. A row, its user
 * and its task can be passed through an Android Parcel, but the outer response and the daily
 * counters cannot. Each Parcelable type writes its fields in a fixed order in writeToParcel and
 * reads them back in the same order in its Parcel constructor. Its static CREATOR is what the
 * platform calls to rebuild it. TaskInfoBean.getCoin chooses between two coin fields by reading
 * CityFragment's shared static tabMode.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalranor.yinyin.fragment.CityFragment;

import java.util.List;

public class PlayListBean {
    public int next;
    public TodayDataBean todayData;
    public List<ListBean> list;

    /**
     * Three daily counters, all defaulting to 0. This type is not Parcelable, so it stays with the
     * response and is never carried along with a ListBean.
     */
    public static class TodayDataBean {
        public int todayComplete;
        public int todayAward;
        public int todayReceive;
    }

    /**
     * One row of the list. It is Parcelable while the response holding it is not, so single rows
     * are the unit that can cross a Parcel.
     */
    public static class ListBean implements Parcelable {
        public UserInfoBean userInfo;
        public TaskInfoBean taskInfo;

        @Override
        public int describeContents() {
            // Returning 0 means the parceled data holds no special objects such as file
            // descriptors; the nested types return the same.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The task is written before the user, and the Parcel constructor must read them in
            // this same order or each read would meet the other type's data. writeParcelable also
            // records the class name and writes a null marker for a null field, so a row with no
            // task or user still round-trips.
            dest.writeParcelable(this.taskInfo, flags);
            dest.writeParcelable(this.userInfo, flags);
        }

        /**
         * Used when rows are built from parsed data rather than from a Parcel; both fields then
         * start null.
         */
        public ListBean() {
        }

        public ListBean(Parcel in) {
            // Each nested read passes its own class loader so the class name stored by
            // writeParcelable can be resolved.
            this.taskInfo = in.readParcelable(TaskInfoBean.class.getClassLoader());
            this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        }

        /**
         * The platform calls createFromParcel, which hands straight to the Parcel constructor;
         * newArray builds an empty typed array of the given size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Profile of the user who owns the row. All eleven fields are parceled, in declaration
         * order.
         */
        public static class UserInfoBean implements Parcelable {
            public String avatar;
            public int uid;
            public int isVip;
            public int verifyStatus;
            public String nickname;
            public String loginCityName;
            public String onlineStatus;
            public String onlineStatusShow;
            public int gender;
            public int age;
            public int goddessStatus;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings and ints are interleaved. A null string is written as a null marker and
                // read back as null, so unset text fields survive the trip.
                dest.writeString(this.avatar);
                dest.writeInt(this.uid);
                dest.writeInt(this.isVip);
                dest.writeInt(this.verifyStatus);
                dest.writeString(this.nickname);
                dest.writeString(this.loginCityName);
                dest.writeString(this.onlineStatus);
                dest.writeString(this.onlineStatusShow);
                dest.writeInt(this.gender);
                dest.writeInt(this.age);
                dest.writeInt(this.goddessStatus);
            }

            public UserInfoBean() {
            }

            public UserInfoBean(Parcel in) {
                // These reads must mirror writeToParcel one for one; a new field has to be added
                // at the same position in both places.
                this.avatar = in.readString();
                this.uid = in.readInt();
                this.isVip = in.readInt();
                this.verifyStatus = in.readInt();
                this.nickname = in.readString();
                this.loginCityName = in.readString();
                this.onlineStatus = in.readString();
                this.onlineStatusShow = in.readString();
                this.gender = in.readInt();
                this.age = in.readInt();
                this.goddessStatus = in.readInt();
            }

            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel source) {
                    return new UserInfoBean(source);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    return new UserInfoBean[size];
                }
            };
        }

        /**
         * The task shown in a row. All 25 fields are parceled, but in an order unlike the
         * declaration order, so the write list and the read list are what must stay aligned.
         */
        public static class TaskInfoBean implements Parcelable {
            public int id;
            public int uid;
            public int type;
            public String content;
            public String works;
            public int clickType;
            public String cityName;
            public int duration;
            public int coin;
            public String createTime;
            public int publishStatus;
            public int publicStatus;
            public int isGrant;
            public long expireTime;
            public int lookStatus;
            public String lookTag;
            public int isThanks;
            public int awardCoin;
            public String backgroundImg;
            public String iconImg;
            public int parentId;
            public int playerNum;
            public int completedNum;
            public int playerFUll;
            public int selfLookStatus;

            // The reward shown depends on the current tab mode of the city list
            public int getCoin() {
                // tabMode is a static on CityFragment, so the value returned can change between
                // calls without this object changing. For example, coin 50 and awardCoin 20 give
                // 50 while tabMode is 1, and 20 for any other value.
                if (CityFragment.tabMode==1) {
                    return coin;
                }else {
                    return awardCoin;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This sequence, starting id, parentId, playerFUll, lookStatus, is the parcel
                // order. It differs from declaration order and must match the constructor below.
                dest.writeInt(this.id);
                dest.writeInt(this.parentId);
                dest.writeInt(this.playerFUll);
                dest.writeInt(this.lookStatus);
                dest.writeInt(this.selfLookStatus);
                dest.writeString(this.lookTag);
                dest.writeString(this.works);
                dest.writeInt(this.type);
                dest.writeInt(this.duration);
                dest.writeInt(this.uid);
                dest.writeString(this.content);
                dest.writeInt(this.coin);
                dest.writeInt(this.awardCoin);
                // expireTime is the only long here, so it must use writeLong and readLong; an int
                // call on either side would shift every later field.
                dest.writeLong(this.expireTime);
                dest.writeString(this.createTime);
                dest.writeString(this.cityName);
                dest.writeInt(this.publishStatus);
                dest.writeInt(this.publicStatus);
                dest.writeInt(this.playerNum);
                dest.writeInt(this.completedNum);
                dest.writeInt(this.isThanks);
                dest.writeInt(this.clickType);
                dest.writeInt(this.isGrant);
                dest.writeString(this.backgroundImg);
                dest.writeString(this.iconImg);
            }

            public TaskInfoBean() {
            }

            public TaskInfoBean(Parcel in) {
                // Reads follow writeToParcel exactly, field for field.
                this.id = in.readInt();
                this.parentId = in.readInt();
                this.playerFUll = in.readInt();
                this.lookStatus = in.readInt();
                this.selfLookStatus = in.readInt();
                this.lookTag = in.readString();
                this.works = in.readString();
                this.type = in.readInt();
                this.duration = in.readInt();
                this.uid = in.readInt();
                this.content = in.readString();
                this.coin = in.readInt();
                this.awardCoin = in.readInt();
                this.expireTime = in.readLong();
                this.createTime = in.readString();
                this.cityName = in.readString();
                this.publishStatus = in.readInt();
                this.publicStatus = in.readInt();
                this.playerNum = in.readInt();
                this.completedNum = in.readInt();
                this.isThanks = in.readInt();
                this.clickType = in.readInt();
                this.isGrant = in.readInt();
                this.backgroundImg = in.readString();
                this.iconImg = in.readString();
            }

            /**
             * Also used indirectly when ListBean reads its nested task with readParcelable.
             */
            public static final Creator<TaskInfoBean> CREATOR = new Creator<TaskInfoBean>() {
                @Override
                public TaskInfoBean createFromParcel(Parcel source) {
                    return new TaskInfoBean(source);
                }

                @Override
                public TaskInfoBean[] newArray(int size) {
                    return new TaskInfoBean[size];
                }
            };
        }
    }
}
