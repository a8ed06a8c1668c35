/*
 * Holds one user's profile and account state as public fields, most of them ints and Strings, plus
 * three lists: tag and character of Strings, and meetCityList of the nested MeetCityListBean. Each
 * getter returns its field and each setter assigns it, with no checks, conversion or side effects,
 * so writing a field directly and calling its setter have the same effect. No constructor sets
 * anything, so until assigned every int reads 0 and every String and List reads null. Lists are
 * stored and returned by reference, so a change made through a list taken from a getter shows in
 * the bean itself.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so Object's identity-based versions apply: two
 * beans holding the same uid are not equal unless they are the same object, and as HashSet members
 * or HashMap keys they are kept apart.
 */
public class UserInfoBean {

    /**
     * The time fields here are ints, so any timestamp stored must fit a signed 32-bit range;
     * registerTime, by contrast, is kept as a String.
     */
    public int vipExpiredTime;
    public int freezeStartTime;
    public int freezeEndTime;
    /**
     * Status and is-prefixed fields such as this one are plain ints, not booleans; the class
     * defines no constants or checks for their values, so any code is stored unchanged and an
     * unset one reads 0.
     */
    public int freezeStatusType;
    /**
     * photoNum, favorNum and dynamicNum are plain stored counts; nothing here increments them or
     * checks that they are non-negative.
     */
    public int photoNum;
    public int uid;
    /**
     * Text fields like account, nickname and avatar read null until set; the setters accept null
     * or empty strings without complaint.
     */
    public String account;
    public String nickname;
    public String avatar;
    public String registerTime;
    /**
     * Age is stored exactly as given, with no range check, so 0 or a negative number is kept.
     */
    public int age;
    public String weixin;
    public int gender;
    public String label;
    public int isSetPasswd;
    public int privacyStatus;
    public int weixinStatus;
    public int locationStatus;
    public int isComplete;
    public int internal;
    public String language;
    /**
     * Latitude and longitude are Strings, not numbers: arithmetic on them needs parsing first, and
     * an unset coordinate is null rather than 0.
     */
    public String latitude;
    public String longitude;
    public String loginChannel;
    /**
     * Unlike the camel-case fields around it, this name contains an underscore, and its accessors
     * getOnline_status and setOnline_status keep that spelling.
     */
    public int online_status;
    public int accountStatus;
    public int verifyStatus;
    public int videoVerifyStatus;
    /**
     * blurAvatar is a separate String from avatar; setting one does not update the other.
     */
    public String blurAvatar;
    /**
     * photoLookCash, virtualCurrency and wallet are ints, so they hold whole numbers only and keep
     * a negative value if one is set.
     */
    public int photoLookCash;
    public int virtualCurrency;
    public int isRobot;
    public int isVip;
    public int wallet;
    /**
     * This text is independent of vipExpiredTime; nothing here derives one from the other, so
     * updating one leaves the other as it was.
     */
    public String vipExpiredText;
    public String videoPath;
    public int loginStatus;
    public int logoutStatus;
    public String loginLabel;
    public int qqStatus;
    public int isVerifyCode;
    public int detailComplete;
    public String loginCityName;
    public String backgroundImage;
    public int accessType;
    public int isAuthLocation;
    public int favorNum;
    public int dynamicNum;
    /**
     * meetCity is a single String kept apart from meetCityList; the class does not sync them, so
     * code that changes one must update the other itself.
     */
    public String meetCity;
    public String meetScene;
    public String qq;
    public String meetCondition;
    public int dateStatus;

    public int getIsAuthLocation() {
        return isAuthLocation;
    }

    public void setIsAuthLocation(int isAuthLocation) {
        this.isAuthLocation = isAuthLocation;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }



    public int getVipExpiredTime() {
        return vipExpiredTime;
    }

    public void setVipExpiredTime(int vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }

    public int getFreezeStartTime() {
        return freezeStartTime;
    }

    public void setFreezeStartTime(int freezeStartTime) {
        this.freezeStartTime = freezeStartTime;
    }

    public int getFreezeEndTime() {
        return freezeEndTime;
    }

    public void setFreezeEndTime(int freezeEndTime) {
        this.freezeEndTime = freezeEndTime;
    }

    public int getFreezeStatusType() {
        return freezeStatusType;
    }

    public void setFreezeStatusType(int freezeStatusType) {
        this.freezeStatusType = freezeStatusType;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsSetPasswd() {
        return isSetPasswd;
    }

    public void setIsSetPasswd(int isSetPasswd) {
        this.isSetPasswd = isSetPasswd;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public int getWeixinStatus() {
        return weixinStatus;
    }

    public void setWeixinStatus(int weixinStatus) {
        this.weixinStatus = weixinStatus;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getInternal() {
        return internal;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getVideoVerifyStatus() {
        return videoVerifyStatus;
    }

    public void setVideoVerifyStatus(int videoVerifyStatus) {
        this.videoVerifyStatus = videoVerifyStatus;
    }

    public String getBlurAvatar() {
        return blurAvatar;
    }

    public void setBlurAvatar(String blurAvatar) {
        this.blurAvatar = blurAvatar;
    }

    public int getPhotoLookCash() {
        return photoLookCash;
    }

    public void setPhotoLookCash(int photoLookCash) {
        this.photoLookCash = photoLookCash;
    }

    public int getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(int virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getWallet() {
        return wallet;
    }

    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    public String getVipExpiredText() {
        return vipExpiredText;
    }

    public void setVipExpiredText(String vipExpiredText) {
        this.vipExpiredText = vipExpiredText;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getLogoutStatus() {
        return logoutStatus;
    }

    public void setLogoutStatus(int logoutStatus) {
        this.logoutStatus = logoutStatus;
    }

    public String getLoginLabel() {
        return loginLabel;
    }

    public void setLoginLabel(String loginLabel) {
        this.loginLabel = loginLabel;
    }

    public int getQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(int qqStatus) {
        this.qqStatus = qqStatus;
    }

    public int getIsVerifyCode() {
        return isVerifyCode;
    }

    public void setIsVerifyCode(int isVerifyCode) {
        this.isVerifyCode = isVerifyCode;
    }

    public int getDetailComplete() {
        return detailComplete;
    }

    public void setDetailComplete(int detailComplete) {
        this.detailComplete = detailComplete;
    }

    /**
     * Reads loginCityName, the same field setLoginCityName writes; no separate login-name field
     * stands behind this getter.
     */
    public String getLoginName() {
        return loginCityName;
    }

    public void setLoginCityName(String loginCityName) {
        this.loginCityName = loginCityName;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }


    /**
     * height and weight are declared further down as Strings; Java lets methods use fields
     * declared later in the class body.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Held as text with no unit or numeric form, so comparing or adding them needs parsing by the
     * caller.
     */
    public String height;
    public String weight;

    public String signature;


    /**
     * Null until set; callers reading tag need a null check as well as an empty check.
     */
    public List<String> tag;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }



    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean.
     */
    public List<String> getTag() {
        return tag;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getTag; passing null clears the field.
     */
    public void setTag(List<String> tag) {
        this.tag = tag;
    }



    //趣味标签
    public List<String> character;


    /**
     * These profile fields are free-form Strings; no allowed values are checked, so any text,
     * empty string or null is accepted.
     */
    public String profession;
    public String adorn;
    public String shape;
    public String marriage;
    public String bust;
    public String temperament;

    public String getProfession() {
        return profession;
    }


    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getAdorn() {
        return adorn;
    }

    public void setAdorn(String adorn) {
        this.adorn = adorn;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getTemperament() {
        return temperament;
    }

    public void setTemperament(String temperament) {
        this.temperament = temperament;
    }

    /**
     * Same by-reference rule as getTag: the returned list is the bean's own.
     */
    public List<String> getCharacter() {
        return character;
    }

    public void setCharacter(List<String> character) {
        this.character = character;
    }



    public String getMeetCity() {
        return meetCity;
    }

    public void setMeetCity(String meetCity) {
        this.meetCity = meetCity;
    }

    public String getMeetScene() {
        return meetScene;
    }

    public void setMeetScene(String meetScene) {
        this.meetScene = meetScene;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMeetCondition() {
        return meetCondition;
    }

    public void setMeetCondition(String meetCondition) {
        this.meetCondition = meetCondition;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    /**
     * Static nested, so it can be built without an outer bean, as new
     * UserInfoBean.MeetCityListBean(). cityId is a String, so ids compare as text: "01" and "1"
     * are different values.
     */
    public static class MeetCityListBean {

        public String cityName;
        public String cityId;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }

    /**
     * Returns the stored list reference; it stays null until setMeetCityList is called or the
     * field is assigned.
     */
    public List<MeetCityListBean> getMeetCityList() {
        return meetCityList;
    }

    public void setMeetCityList(List<MeetCityListBean> meetCityList) {
        this.meetCityList = meetCityList;
    }

    /**
     * Declared after its accessors, which Java allows; each element is a MeetCityListBean pair of
     * name and id.
     */
    public List<MeetCityListBean> meetCityList;






}
