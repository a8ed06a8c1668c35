/*
 * Describes one mic entry: ids, introduction, host, voice path and duration, price, privacy and
 * status codes, coordinates and score figures. It moves between Android components as a
 * Parcelable. writeToParcel emits all sixteen fields in declaration order, and MicDetail(Parcel),
 * reached through CREATOR, reads them back in that order. The no-argument constructor leaves ints
 * 0 and Strings null.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MicDetail implements Parcelable {

    public int mid;
    public int uid;
    public String micIntroduction;
    public String host;
    public String voicePath;
    /**
     * voiceDuration and micPrice are Strings, carried as text with no numeric parsing in this
     * class.
     */
    public String voiceDuration;
    public String micPrice;
    public int gender;
    public int privacyType;
    /**
     * createTime, longitude and latitude are ints, so they hold only whole numbers; a fractional
     * coordinate cannot be stored here as is.
     */
    public int createTime;
    public int longitude;
    public int latitude;
    public int micStatus;
    /**
     * score, connectionRate and avgScore are parcelled last, after micStatus. A new field placed
     * between them must go at the same position in both parcel methods.
     */
    public String score;
    public String connectionRate;
    public String avgScore;

    public String getAvgScore() {
        return avgScore;
    }

    public String getConnectionRate() {
        return connectionRate;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public String getHost() {
        return host;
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

    public int getMid() {
        return mid;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public String getScore() {
        return score;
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

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public void setConnectionRate(String connectionRate) {
        this.connectionRate = connectionRate;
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

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public void setScore(String score) {
        this.score = score;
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
     * The framework calls this static CREATOR to rebuild a MicDetail; newArray returns an array of
     * nulls.
     */
    public static final Creator<MicDetail> CREATOR = new Creator<MicDetail>() {
        @Override
        public MicDetail createFromParcel(Parcel source) {
            return new MicDetail(source);
        }

        @Override
        public MicDetail[] newArray(int size) {
            return new MicDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is mid, uid, five Strings, six ints, then three Strings, and the Parcel
     * constructor must follow it exactly. Reading an int where a String was written misaligns
     * every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mid);
        dest.writeInt(uid);
        dest.writeString(micIntroduction);
        dest.writeString(host);
        dest.writeString(voicePath);
        dest.writeString(voiceDuration);
        dest.writeString(micPrice);
        dest.writeInt(gender);
        dest.writeInt(privacyType);
        dest.writeInt(createTime);
        // Longitude is written before latitude and the constructor reads them in that same order,
        // so they must not be swapped on just one side.
        dest.writeInt(longitude);
        dest.writeInt(latitude);
        dest.writeInt(micStatus);
        dest.writeString(score);
        dest.writeString(connectionRate);
        dest.writeString(avgScore);
    }

    /**
     * Mirrors writeToParcel with one read per write, sixteen in total.
     */
    public MicDetail(Parcel in) {
        mid = in.readInt();
        uid = in.readInt();
        micIntroduction = in.readString();
        host = in.readString();
        voicePath = in.readString();
        voiceDuration = in.readString();
        micPrice = in.readString();
        gender = in.readInt();
        privacyType = in.readInt();
        createTime = in.readInt();
        longitude = in.readInt();
        latitude = in.readInt();
        micStatus = in.readInt();
        score = in.readString();
        connectionRate = in.readString();
        avgScore = in.readString();
    }

    public MicDetail() {
    }
}
