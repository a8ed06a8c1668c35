/*
 * Holds a mic entry for history use with thirteen fields. These match MicDetail's first thirteen,
 * except that id replaces mid, and the class has no Parcelable support. Its only logic,
 * isBeanNull, treats an instance with no id, no uid and no introduction as empty.
 */
package com.jalranor.yinyin.bean;

public class MicHistoryBean {

    public int id;
    public int uid;
    public String micIntroduction;
    public String host;
    public String voicePath;
    public String voiceDuration;
    public String micPrice;
    public int gender;
    public int privacyType;
    public int createTime;
    public int longitude;
    public int latitude;
    public int micStatus;

    public int getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public String getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public String getMicIntroduction() {
        return micIntroduction;
    }

    public String getMicPrice() {
        return micPrice;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public int getUid() {
        return uid;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setMicIntroduction(String micIntroduction) {
        this.micIntroduction = micIntroduction;
    }

    public void setMicPrice(String micPrice) {
        this.micPrice = micPrice;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    /**
     * True only when all three checks hold. A freshly constructed bean (id 0, uid 0,
     * micIntroduction null) gives true, but one with id 0 and uid 7 gives false. Other fields such
     * as host are not examined, so a bean with only host set still counts as empty.
     */
    public boolean isBeanNull() {
        return id==0&&uid==0&&micIntroduction==null;
    }
}
