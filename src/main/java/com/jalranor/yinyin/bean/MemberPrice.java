/*
 * Plain data holder for a membership price page. It holds a type code, a list of privileges (icon
 * and text), an activity record, a banner, a list of priced options and an icon description. It is
 * not Parcelable and has no logic, so every reference and list starts null until filled through
 * fields or setters. The nested static classes can be built on their own.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

public class MemberPrice {

    public int type;
    /**
     * The setters assign and the getters return the same reference, so privilege and list are the
     * very List instances callers pass in or receive.
     */
    public List<PrivilegeBean> privilege;
    public ActivityBean activity;
    public VipBannerBean vipBanner;
    public List<ListBean> list;
    public String vipIconDesc;

    public ActivityBean getActivity() {
        return activity;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public int getType() {
        return type;
    }

    public VipBannerBean getVipBanner() {
        return vipBanner;
    }

    public String getVipIconDesc() {
        return vipIconDesc;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPrivilege(List<PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipBanner(VipBannerBean vipBanner) {
        this.vipBanner = vipBanner;
    }

    public void setVipIconDesc(String vipIconDesc) {
        this.vipIconDesc = vipIconDesc;
    }

    /**
     * Pairs an icon string with content text.
     */
    public static class PrivilegeBean {

        public String icon;
        public String content;

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Pairs a banner string with content text.
     */
    public static class VipBannerBean {

        public String banner;
        public String content;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Activity record with a type, a status, an int is_limit_time flag and start and end times
     * held as longs.
     */
    public static class ActivityBean {

        public int type;
        public int status;
        /**
         * Read through the method is_limit_time(), which shares the field's name. Java keeps field
         * and method names in separate namespaces, so both compile side by side.
         */
        public int is_limit_time;
        public long startTime;
        /**
         * Exposed as getEndTime/setEndTime although the field is end_time, while startTime uses
         * camel case. Anything that fills fields by their names has to use end_time for this one.
         */
        public long end_time;
        public String content;

        public String getContent() {
            return content;
        }

        public long getEndTime() {
            return end_time;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int is_limit_time() {
            return is_limit_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndTime(long end_time) {
            this.end_time = end_time;
        }

        public void setIs_limit_time(int is_limit_time) {
            this.is_limit_time = is_limit_time;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One priced option: display strings (tab, title, two descriptions), price values, a float
     * num, a String key and an int recommend.
     */
    public static class ListBean {

        public String tab;
        public String title;
        public String bottomDesc;
        public String rechargeButtonBottomDesc;
        /**
         * average_day_cash is a String, while average_month_cash, origin_average_month_cash,
         * originCashPrice and cashPrice are ints. Only the daily figure can therefore hold
         * non-integer text, and num is the sole float.
         */
        public String average_day_cash;
        public int average_month_cash;
        public int origin_average_month_cash;
        public float num;
        /**
         * Both prices are stored independently, so a discount such as 30 down to 25 exists only as
         * the gap between the two values.
         */
        public int originCashPrice;
        public int cashPrice;
        public String key;
        public int recommend;

        public String getAverage_day_cash() {
            return average_day_cash;
        }

        public int getAverage_month_cash() {
            return average_month_cash;
        }

        public String getBottomDesc() {
            return bottomDesc;
        }

        public int getCashPrice() {
            return cashPrice;
        }

        public String getKey() {
            return key;
        }

        public float getNum() {
            return num;
        }

        public int getOriginCashPrice() {
            return originCashPrice;
        }

        public int getOrigin_average_month_cash() {
            return origin_average_month_cash;
        }

        public String getRechargeButtonBottomDesc() {
            return rechargeButtonBottomDesc;
        }

        public int getRecommend() {
            return recommend;
        }

        public String getTab() {
            return tab;
        }

        public String getTitle() {
            return title;
        }

        public void setAverage_day_cash(String average_day_cash) {
            this.average_day_cash = average_day_cash;
        }

        public void setAverage_month_cash(int average_month_cash) {
            this.average_month_cash = average_month_cash;
        }

        public void setBottomDesc(String bottomDesc) {
            this.bottomDesc = bottomDesc;
        }

        public void setCashPrice(int cashPrice) {
            this.cashPrice = cashPrice;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setNum(float num) {
            this.num = num;
        }

        public void setOriginCashPrice(int originCashPrice) {
            this.originCashPrice = originCashPrice;
        }

        public void setOrigin_average_month_cash(int origin_average_month_cash) {
            this.origin_average_month_cash = origin_average_month_cash;
        }

        public void setRechargeButtonBottomDesc(String rechargeButtonBottomDesc) {
            this.rechargeButtonBottomDesc = rechargeButtonBottomDesc;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
