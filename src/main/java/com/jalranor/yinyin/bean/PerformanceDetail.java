/*
 * Carries three text values, addTime, source and grade, and lets them pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same order,
 * addTime then source then grade, because a Parcel is read back by position, not by name.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PerformanceDetail implements Parcelable {
    public String addTime;
    public String source;
    public String grade;

    /**
     * Used for instances filled through setters; every field starts null.
     */
    public PerformanceDetail() {
    }

    public String getAddTime() {
        return addTime;
    }

    public String getGrade() {
        return grade;
    }

    public String getSource() {
        return source;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addTime);
        dest.writeString(this.source);
        dest.writeString(this.grade);
    }

    public PerformanceDetail(Parcel in) {
        this.addTime = in.readString();
        this.source = in.readString();
        this.grade = in.readString();
    }

    /**
     * Android finds this field by its exact name when rebuilding instances from a Parcel; newArray
     * only allocates an empty typed array.
     */
    public static final Parcelable.Creator<PerformanceDetail> CREATOR = new Parcelable.Creator<PerformanceDetail>() {
        @Override
        public PerformanceDetail createFromParcel(Parcel source) {
            return new PerformanceDetail(source);
        }

        @Override
        public PerformanceDetail[] newArray(int size) {
            return new PerformanceDetail[size];
        }
    };
}
