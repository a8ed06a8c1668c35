/*
 * Data holder for a type entry with an int url, an int type and a name, made Parcelable so Android
 * can pass it between components in a Parcel. writeToParcel writes url, type and name in that
 * order, and the Parcel constructor reads them back in that same order, so the two must be kept in
 * step.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentTypeBean implements Parcelable {

    /**
     * Despite the name this is an int, and the Parcel code writes and reads it with writeInt and
     * readInt.
     */
    public int url;
    public int type;
    public String name;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUrl(int url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AppointmentTypeBean{" +
                "url=" + url +
                ", type=" + type +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and it passes
     * the work to the Parcel constructor.
     */
    public static final Creator<AppointmentTypeBean> CREATOR = new Creator<AppointmentTypeBean>() {
        @Override
        public AppointmentTypeBean createFromParcel(Parcel in) {
            return new AppointmentTypeBean(in);
        }

        @Override
        public AppointmentTypeBean[] newArray(int size) {
            return new AppointmentTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.url);
        dest.writeInt(this.type);
        dest.writeString(this.name);
    }

    public AppointmentTypeBean() {
    }

    /**
     * The reads must follow writeToParcel's order of url, type, name. Reordering either side would
     * put the wrong values into the fields.
     */
    public AppointmentTypeBean(Parcel in) {
        this.url = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
    }


}
