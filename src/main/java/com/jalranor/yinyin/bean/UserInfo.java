/*
 * UserInfo holds one user's profile and account data as public fields, each with a getter and
 * setter, and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel read and write the same fields in the same fixed order, and that order differs
 * from the order the fields are declared in; each field in one sequence must sit at the same
 * position in the other. The nested MeetCityListBean is parceled as a typed list inside UserInfo.
 * MeetCityConverter and TagConverter use Gson to turn the two list fields into JSON text and back,
 * so the lists can be stored as single string values.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.umeng.core.pro.FeatureSwitch;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Only getTag transforms its field on the way out, so code that reads the public tag field
 * directly and code that calls getTag can see different lists.
 */
public class UserInfo implements Parcelable {

    /**
     * The first value in the parcel sequence, and one of only two longs; the other is
     * vipExpiredTime.
     */
    public long uid;
    public String nickname;

    public int gender;
    public int isNew;
    public int age;
    public String avatar;

    /**
     * Declared near the top, but parceled after loginStatus. Its slot in the Parcel constructor
     * and in writeToParcel is what counts, not its place here.
     */
    public List<MeetCityListBean> meetCityList;

    /**
     * Like meetCityList, this field's parcel slot is far from its declaration: it comes between
     * isVerifyCode and loginStatus.
     */
    public int videoVerifyStatus;

    public int wealthLevel;
    public int growthLevel;
    public int internal;
    public int isRobot;
    public int favorNum;
    public int dynamicNum;

    public String blurAvatar;

    public String profession;

    public String bust;

    public String meetCity;

    public String meetScene;

    public String meetCondition;

    public String signature;

    public String height;

    public String weight;

    public String longitude;

    public String latitude;

    public int verifyStatus;

    public int privacyStatus;

    public int photoLookCash;

    public int locationStatus;

    public int accountStatus;

    public int isVip;

    public long vipExpiredTime;

    public String vipExpiredText;

    public String loginLabel;

    public String userNewPersonTag;

    public int isComplete;

    public String adorn;

    public String language;

    public String marriage;

    public String label;

    public String temperament;

    public String weixin;

    public int weixinStatus;

    public String qq;

    public int qqStatus;

    /**
     * A float, so it needs readFloat and writeFloat. If int calls were used for it, every value
     * after it in the parcel would be misread.
     */
    public float wallet;

    public int virtualCurrency;

    public int isTempVip;

    public int isSetPasswd;

    public String account;

    public String loginCityName;

    public String registerTime;

    public String videoPath;

    public int accessType;

    /**
     * Holds the list exactly as set. getTag returns it only after passing it through
     * FeatureSwitch.normalizeTags, while writeToParcel and TagConverter work on this raw value.
     */
    public List<String> tag;

    public String shape;

    public List<String> character;

    public int isVerifyCode;

    public int loginStatus;

    public String backgroundImage;

    public int dateStatus;

    public int detailComplete;

    public String voice;

    public int voiceDuration;

    public int isOfficial;

    public int goddessStatus;

    public int videoLookCash;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must have the same
     * type and position as the matching write. A missing, extra or swapped read shifts every later
     * field and fills it with the wrong bytes, or fails outright when a string or list length is
     * read from the wrong spot.
     */
    public UserInfo(Parcel in) {
        uid = in.readLong();
        nickname = in.readString();
        gender = in.readInt();
        isNew = in.readInt();
        age = in.readInt();
        avatar = in.readString();
        blurAvatar = in.readString();
        profession = in.readString();
        bust = in.readString();
        meetCity = in.readString();
        meetScene = in.readString();
        meetCondition = in.readString();
        signature = in.readString();
        height = in.readString();
        weight = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        verifyStatus = in.readInt();
        privacyStatus = in.readInt();
        photoLookCash = in.readInt();
        locationStatus = in.readInt();
        accountStatus = in.readInt();
        isVip = in.readInt();
        // A long read, matching writeLong. If it were read as an int, only half of its eight bytes
        // would be used, and every later field would be read four bytes off.
        vipExpiredTime = in.readLong();
        vipExpiredText = in.readString();
        loginLabel = in.readString();
        userNewPersonTag = in.readString();
        isComplete = in.readInt();
        adorn = in.readString();
        language = in.readString();
        marriage = in.readString();
        label = in.readString();
        temperament = in.readString();
        weixin = in.readString();
        weixinStatus = in.readInt();
        qq = in.readString();
        qqStatus = in.readInt();
        // Pairs with writeFloat(wallet); the types on both sides must match.
        wallet = in.readFloat();
        virtualCurrency = in.readInt();
        isTempVip = in.readInt();
        isSetPasswd = in.readInt();
        account = in.readString();
        loginCityName = in.readString();
        registerTime = in.readString();
        videoPath = in.readString();
        accessType = in.readInt();
        // createStringArrayList reads the count that writeStringList wrote. A count of -1, written
        // for a null list, gives back null, so a null tag stays null after the round trip instead
        // of turning into an empty list.
        tag = in.createStringArrayList();
        shape = in.readString();
        // Same pairing as tag: writeStringList on one side, createStringArrayList on the other,
        // with null preserved.
        character = in.createStringArrayList();
        isVerifyCode = in.readInt();
        videoVerifyStatus = in.readInt();
        loginStatus = in.readInt();
        // Rebuilds each city through MeetCityListBean.CREATOR, so this read depends on
        // MeetCityListBean keeping its own writeToParcel and Parcel constructor in step, as well
        // as matching writeTypedList here.
        meetCityList = in.createTypedArrayList(MeetCityListBean.CREATOR);
        wealthLevel = in.readInt();
        growthLevel = in.readInt();
        internal = in.readInt();
        isRobot = in.readInt();
        favorNum = in.readInt();
        dynamicNum = in.readInt();
        backgroundImage = in.readString();
        dateStatus = in.readInt();
        detailComplete = in.readInt();
        voice = in.readString();
        voiceDuration = in.readInt();
        isOfficial = in.readInt();
        goddessStatus = in.readInt();
        // The last value read. A new field needs a read added here and a write added at the end of
        // writeToParcel, in the same position on both sides.
        videoLookCash = in.readInt();
    }

    /**
     * The Parcelable contract requires this static CREATOR field. The Parcel and Intent machinery
     * finds it to rebuild UserInfo objects; it simply hands off to the Parcel constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The caller fills
            // it.
            return new UserInfo[size];
        }
    };

    public int getAccessType() {
        return accessType;
    }

    public String getAccount() {
        return account;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getAdorn() {
        return adorn;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBlurAvatar() {
        return blurAvatar;
    }

    public String getBust() {
        return bust;
    }

    public List<String> getCharacter() {
        return character;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public int getDetailComplete() {
        return detailComplete;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public int getGender() {
        return gender;
    }

    public int getGoddessStatus() {
        return goddessStatus;
    }

    public int getGrowthLevel() {
        return growthLevel;
    }

    public String getHeight() {
        return height;
    }

    public int getInternal() {
        return internal;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public int getIsSetPasswd() {
        return isSetPasswd;
    }

    public int getIsTempVip() {
        return isTempVip;
    }

    public int getIsVerifyCode() {
        return isVerifyCode;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public String getLoginCityName() {
        return loginCityName;
    }

    public String getLoginLabel() {
        return loginLabel;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMeetCity() {
        return meetCity;
    }

    public List<MeetCityListBean> getMeetCityList() {
        return meetCityList;
    }

    public String getMeetCondition() {
        return meetCondition;
    }

    public String getMeetScene() {
        return meetScene;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPhotoLookCash() {
        return photoLookCash;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public String getProfession() {
        return profession;
    }

    public String getQq() {
        return qq;
    }

    public int getQqStatus() {
        return qqStatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getShape() {
        return shape;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Unlike the other getters, this one does not return the field directly; it passes tag through
     * FeatureSwitch.normalizeTags first.
     */
    public List<String> getTag() {
        return FeatureSwitch.normalizeTags(tag);
    }
    public String getTemperament() {
        return temperament;
    }

    public long getUid() {
        return uid;
    }

    public String getUserNewPersonTag() {
        return userNewPersonTag;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public int getVideoLookCash() {
        return videoLookCash;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoVerifyStatus() {
        return videoVerifyStatus;
    }

    public String getVipExpiredText() {
        return vipExpiredText;
    }

    public long getVipExpiredTime() {
        return vipExpiredTime;
    }

    public int getVirtualCurrency() {
        return virtualCurrency;
    }

    public String getVoice() {
        return voice;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public float getWallet() {
        return wallet;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeixin() {
        return weixin;
    }

    public int getWeixinStatus() {
        return weixinStatus;
    }

    /**
     * The parameters follow the parcel order rather than the declaration order; for example, tag
     * and character come after accessType, and meetCityList comes after loginStatus. When calling
     * it, match arguments by position against this signature, especially among the many adjacent
     * int and String parameters, where a mistake still compiles.
     */
    public UserInfo(long uid, String nickname, int gender, int isNew, int age, String avatar, String blurAvatar, String profession, String bust, String meetCity, String meetScene, String meetCondition, String signature, String height, String weight, String longitude, String latitude, int verifyStatus, int privacyStatus, int photoLookCash, int locationStatus, int accountStatus, int isVip, long vipExpiredTime, String vipExpiredText, String loginLabel, String userNewPersonTag, int isComplete, String adorn, String language,
                    String marriage, String label, String temperament, String weixin, int weixinStatus, String qq, int qqStatus, float wallet, int virtualCurrency, int isTempVip, int isSetPasswd, String account, String loginCityName, String registerTime, String videoPath, int accessType, List<String> tag, String shape, List<String> character, int isVerifyCode, int videoVerifyStatus, int loginStatus, List<MeetCityListBean> meetCityList, int wealthLevel, int growthLevel, int internal, int isRobot, int favorNum, int dynamicNum, String backgroundImage, int dateStatus, int detailComplete, String voice, int voiceDuration, int isOfficial, int goddessStatus, int videoLookCash) {
        this.uid = uid;
        this.nickname = nickname;
        this.gender = gender;
        this.isNew = isNew;
        this.age = age;
        this.avatar = avatar;
        this.blurAvatar = blurAvatar;
        this.profession = profession;
        this.bust = bust;
        this.meetCity = meetCity;
        this.meetScene = meetScene;
        this.meetCondition = meetCondition;
        this.signature = signature;
        this.height = height;
        this.weight = weight;
        this.longitude = longitude;
        this.latitude = latitude;
        this.verifyStatus = verifyStatus;
        this.privacyStatus = privacyStatus;
        this.photoLookCash = photoLookCash;
        this.locationStatus = locationStatus;
        this.accountStatus = accountStatus;
        this.isVip = isVip;
        this.vipExpiredTime = vipExpiredTime;
        this.vipExpiredText = vipExpiredText;
        this.loginLabel = loginLabel;
        this.userNewPersonTag = userNewPersonTag;
        this.isComplete = isComplete;
        this.adorn = adorn;
        this.language = language;
        this.marriage = marriage;
        this.label = label;
        this.temperament = temperament;
        this.weixin = weixin;
        this.weixinStatus = weixinStatus;
        this.qq = qq;
        this.qqStatus = qqStatus;
        this.wallet = wallet;
        this.virtualCurrency = virtualCurrency;
        this.isTempVip = isTempVip;
        this.isSetPasswd = isSetPasswd;
        this.account = account;
        this.loginCityName = loginCityName;
        this.registerTime = registerTime;
        this.videoPath = videoPath;
        this.accessType = accessType;
        // The three lists are stored by reference, not copied, so later changes the caller makes
        // to these lists show up in this object.
        this.tag = tag;
        this.shape = shape;
        this.character = character;
        this.isVerifyCode = isVerifyCode;
        this.videoVerifyStatus = videoVerifyStatus;
        this.loginStatus = loginStatus;
        this.meetCityList = meetCityList;
        this.wealthLevel = wealthLevel;
        this.growthLevel = growthLevel;
        this.internal = internal;
        this.isRobot = isRobot;
        this.favorNum = favorNum;
        this.dynamicNum = dynamicNum;
        this.backgroundImage = backgroundImage;
        this.dateStatus = dateStatus;
        this.detailComplete = detailComplete;
        this.voice = voice;
        this.voiceDuration = voiceDuration;
        this.isOfficial = isOfficial;
        this.goddessStatus = goddessStatus;
        this.videoLookCash = videoLookCash;
    }

    /**
     * Leaves every numeric field at 0 and every String and List field at null. Code that uses it
     * must set what it needs through the setters or the public fields.
     */
    public UserInfo() {
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAdorn(String adorn) {
        this.adorn = adorn;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBlurAvatar(String blurAvatar) {
        this.blurAvatar = blurAvatar;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public void setCharacter(List<String> character) {
        this.character = character;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    public void setDetailComplete(int detailComplete) {
        this.detailComplete = detailComplete;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoddessStatus(int goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public void setGrowthLevel(int growthLevel) {
        this.growthLevel = growthLevel;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public void setIsSetPasswd(int isSetPasswd) {
        this.isSetPasswd = isSetPasswd;
    }

    public void setIsTempVip(int isTempVip) {
        this.isTempVip = isTempVip;
    }

    public void setIsVerifyCode(int isVerifyCode) {
        this.isVerifyCode = isVerifyCode;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    public void setLoginCityName(String loginCityName) {
        this.loginCityName = loginCityName;
    }

    public void setLoginLabel(String loginLabel) {
        this.loginLabel = loginLabel;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setMeetCity(String meetCity) {
        this.meetCity = meetCity;
    }

    public void setMeetCityList(List<MeetCityListBean> meetCityList) {
        this.meetCityList = meetCityList;
    }

    public void setMeetCondition(String meetCondition) {
        this.meetCondition = meetCondition;
    }

    public void setMeetScene(String meetScene) {
        this.meetScene = meetScene;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoLookCash(int photoLookCash) {
        this.photoLookCash = photoLookCash;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqStatus(int qqStatus) {
        this.qqStatus = qqStatus;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Stores the list as given; no normalization happens here, only when it is read back through
     * getTag.
     */
    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTemperament(String temperament) {
        this.temperament = temperament;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserNewPersonTag(String userNewPersonTag) {
        this.userNewPersonTag = userNewPersonTag;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVideoLookCash(int videoLookCash) {
        this.videoLookCash = videoLookCash;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoVerifyStatus(int videoVerifyStatus) {
        this.videoVerifyStatus = videoVerifyStatus;
    }

    public void setVipExpiredText(String vipExpiredText) {
        this.vipExpiredText = vipExpiredText;
    }

    public void setVipExpiredTime(long vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }

    public void setVirtualCurrency(int virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setWallet(float wallet) {
        this.wallet = wallet;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWeixinStatus(int weixinStatus) {
        this.weixinStatus = weixinStatus;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors, only primitives, strings and nested
     * Parcelables.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first write, matching in.readLong() for uid at the start of the Parcel constructor.
        dest.writeLong(uid);
        dest.writeString(nickname);
        dest.writeInt(gender);
        dest.writeInt(isNew);
        dest.writeInt(age);
        dest.writeString(avatar);
        dest.writeString(blurAvatar);
        dest.writeString(profession);
        dest.writeString(bust);
        dest.writeString(meetCity);
        dest.writeString(meetScene);
        dest.writeString(meetCondition);
        dest.writeString(signature);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeInt(verifyStatus);
        dest.writeInt(privacyStatus);
        dest.writeInt(photoLookCash);
        dest.writeInt(locationStatus);
        dest.writeInt(accountStatus);
        dest.writeInt(isVip);
        // A long write, paired with readLong in the constructor.
        dest.writeLong(vipExpiredTime);
        dest.writeString(vipExpiredText);
        dest.writeString(loginLabel);
        dest.writeString(userNewPersonTag);
        dest.writeInt(isComplete);
        dest.writeString(adorn);
        dest.writeString(language);
        dest.writeString(marriage);
        dest.writeString(label);
        dest.writeString(temperament);
        dest.writeString(weixin);
        dest.writeInt(weixinStatus);
        dest.writeString(qq);
        dest.writeInt(qqStatus);
        // The float write for wallet, paired with readFloat in the constructor.
        dest.writeFloat(wallet);
        dest.writeInt(virtualCurrency);
        dest.writeInt(isTempVip);
        dest.writeInt(isSetPasswd);
        dest.writeString(account);
        dest.writeString(loginCityName);
        dest.writeString(registerTime);
        dest.writeString(videoPath);
        dest.writeInt(accessType);
        // Writes the list length, or -1 for null, and then each string. createStringArrayList in
        // the constructor reads this exact layout.
        dest.writeStringList(tag);
        dest.writeString(shape);
        dest.writeStringList(character);
        dest.writeInt(isVerifyCode);
        dest.writeInt(videoVerifyStatus);
        dest.writeInt(loginStatus);
        // Writes each city through that element's own writeToParcel, with no class name, so the
        // reader must supply MeetCityListBean.CREATOR, as the constructor does.
        dest.writeTypedList(meetCityList);
        dest.writeInt(wealthLevel);
        dest.writeInt(growthLevel);
        dest.writeInt(internal);
        dest.writeInt(isRobot);
        dest.writeInt(favorNum);
        dest.writeInt(dynamicNum);
        dest.writeString(backgroundImage);
        dest.writeInt(dateStatus);
        dest.writeInt(detailComplete);
        dest.writeString(voice);
        dest.writeInt(voiceDuration);
        dest.writeInt(isOfficial);
        dest.writeInt(goddessStatus);
        // The last write. It pairs with the read of videoLookCash that ends the Parcel
        // constructor.
        dest.writeInt(videoLookCash);
    }

    /**
     * Turns the city list into a JSON string and back, for storing the list as one text value. The
     * two methods are inverses. For example, one city with cityId "1" and cityName "A" becomes
     * [{"cityId":"1","cityName":"A"}], and reading that text yields a one-element list again.
     */
    public static class MeetCityConverter {
        public List<MeetCityListBean> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass records the full generic type
            // List<MeetCityListBean>, which erasure would otherwise lose. Without it, Gson could
            // not know to build MeetCityListBean elements.
            Type type = new TypeToken<List<MeetCityListBean>>() {
            }.getType();
            // Builds a new Gson on each call. A null input string gives a null list, and malformed
            // JSON makes Gson throw instead of returning a value.
            return new Gson().fromJson(databaseValue, type);
        }
        public String convertToDatabaseValue(List<MeetCityListBean> entityProperty) {
            Type type = new TypeToken<List<MeetCityListBean>>() {
            }.getType();
            // Uses the same explicit type as the reader. Gson writes a null list as the text null,
            // which convertToEntityProperty turns back into null.
            return new Gson().toJson(
                    entityProperty, type);
        }
    }
    /**
     * Does the same job as MeetCityConverter for a plain list of strings. For example, ["a","b"]
     * is stored as the JSON text ["a","b"] and read back as a two-element list.
     */
    public static class TagConverter {
        public List<String> convertToEntityProperty(String databaseValue) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Null input gives null; otherwise the elements are parsed as strings, using the
            // List<String> type captured just above.
            return new Gson().fromJson(databaseValue, type);
        }
        public String convertToDatabaseValue(List<String> entityProperty) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Serializes whatever list it is given, whether raw or already normalized. No tag
            // normalization happens in this converter.
            return new Gson().toJson(
                    entityProperty, type);
        }
    }
    /**
     * One city entry, with its own parcel format of two strings. It can travel alone or as an
     * element of UserInfo's meetCityList.
     */
    public static class MeetCityListBean implements Parcelable {

        /**
         * cityId : string
         * cityName : string
         */

        public String cityId;
        public String cityName;

        public MeetCityListBean() {
        }

        /**
         * Reads cityId and then cityName, the same order writeToParcel writes them in. If the
         * order of the two strings were swapped, the values would silently end up in each other's
         * fields, since both are strings.
         */
        public MeetCityListBean(Parcel in) {
            cityId = in.readString();
            cityName = in.readString();
        }

        /**
         * Used by createTypedArrayList in UserInfo's Parcel constructor to rebuild each list
         * element, as well as by any code that reads a single MeetCityListBean.
         */
        public static final Creator<MeetCityListBean> CREATOR = new Creator<MeetCityListBean>() {
            @Override
            public MeetCityListBean createFromParcel(Parcel in) {
                return new MeetCityListBean(in);
            }

            @Override
            public MeetCityListBean[] newArray(int size) {
                return new MeetCityListBean[size];
            }
        };

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the two fields in the order the Parcel constructor reads them. A null value
            // in either field is written as a null string and read back as null.
            dest.writeString(cityId);
            dest.writeString(cityName);
        }
    }

}
