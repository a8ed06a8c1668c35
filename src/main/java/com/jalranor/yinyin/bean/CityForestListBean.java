/*
 * List entry for the city list that holds either a user and home entry or a banner with url, type
 * and web link. getItemType picks the adapter view type: a non-empty bannerUrl gives 2, and
 * anything else follows the static CityFragment.tabMode, so the stored itemType field does not
 * decide it. The nested converters turn UserInfo and HomeInfo into fastjson JSON strings and back,
 * so the DAO can store them in text columns.
 */
package com.jalranor.yinyin.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalranor.yinyin.fragment.CityFragment;

/**
 * Implements MultiItemEntity so that a multi-type list adapter can ask each row for its view type.
 */
public class CityForestListBean implements MultiItemEntity {
    /**
     * This is a boxed Long, so a new row can have a null id until the DAO writes back the row id
     * after insert.
     */
    public Long id;
    public UserInfo userInfo;
    public HomeInfo homeInfo;
    public String bannerUrl;
    public String bannerType;
    public String bannerWeb;
    /**
     * This value is stored and saved to the database, but getItemType computes its own result.
     * Only getType writes the computed value back into this field.
     */
    public int itemType;
    public int taskGameSwitch;

    public CityForestListBean() {
    }

    /**
     * Full constructor that the DAO's readEntity calls, with its arguments in the table's column
     * order.
     */
    public CityForestListBean(Long id, UserInfo userInfo, HomeInfo homeInfo,
                              String bannerUrl, String bannerType, String bannerWeb, int itemType,
                              int taskGameSwitch) {
        this.id = id;
        this.userInfo = userInfo;
        this.homeInfo = homeInfo;
        this.bannerUrl = bannerUrl;
        this.bannerType = bannerType;
        this.bannerWeb = bannerWeb;
        this.itemType = itemType;
        this.taskGameSwitch = taskGameSwitch;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerWeb() {
        return bannerWeb;
    }

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public Long getId() {
        return id;
    }

    /**
     * For example, a bannerUrl of "a.png" gives 2. A null or empty bannerUrl gives whatever
     * CityFragment.tabMode holds at call time, so changing tabMode changes the type of every
     * non-banner row.
     */
    @Override
    public int getItemType() {
        // 2: banner item
        if (!TextUtils.isEmpty(bannerUrl)) {
            return 2;
        }
        return CityFragment.tabMode;
    }

    public int getTaskGameSwitch() {
        return taskGameSwitch;
    }

    /**
     * Applies the same rule as getItemType but also overwrites itemType, so calling it changes
     * what the DAO saves next.
     */
    public int getType() {
        if (!TextUtils.isEmpty(bannerUrl)) {
            itemType = 2;
        } else {
            itemType = CityFragment.tabMode;
        }
        return itemType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBannerWeb(String bannerWeb) {
        this.bannerWeb = bannerWeb;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTaskGameSwitch(int taskGameSwitch) {
        this.taskGameSwitch = taskGameSwitch;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Converts UserInfo to a JSON string for the USER_INFO column and back again, using fastjson.
     */
    public static class UserInfoConverter {

        public UserInfo convertToEntityProperty(String databaseValue) {
            // Null or empty text returns null without trying to parse it.
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return JSON.parseObject(databaseValue, UserInfo.class);
        }

        public String convertToDatabaseValue(UserInfo entityProperty) {
            // A null object maps to null. The DAO also skips binding in that case, so the column
            // stays NULL.
            if (entityProperty == null) {
                return null;
            }
            return JSON.toJSONString(entityProperty);
        }
    }

    /**
     * Applies the same JSON mapping as UserInfoConverter, but for HomeInfo and the HOME_INFO
     * column.
     */
    public static class HomeInfoConverter {
        public HomeInfo convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return JSON.parseObject(databaseValue, HomeInfo.class);
        }

        public String convertToDatabaseValue(HomeInfo entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return JSON.toJSONString(entityProperty);
        }
    }
}
