/*
 * Carries a cid, an accid and a maxDuration through Android Parcels. writeToParcel writes them and
 * the Parcel constructor reads them back in the order String, String, int.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MicComment  implements Parcelable {

    public String cid;
    public String accid;
    public int maxDuration;

    public String getAccid() {
        return accid;
    }

    public String getCid() {
        return cid;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public static final Creator<MicComment> CREATOR = new Creator<MicComment>() {
        @Override
        public MicComment createFromParcel(Parcel source) {
            return new MicComment(source);
        }

        @Override
        public MicComment[] newArray(int size) {
            return new MicComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * cid, accid and maxDuration here must match the reads in MicComment(Parcel) exactly. The two
     * Strings sit side by side, so swapping them on one side would not fail but would exchange
     * their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.accid);
        dest.writeInt(this.maxDuration);
    }

    public MicComment(Parcel in) {
        this.cid = in.readString();
        this.accid = in.readString();
        this.maxDuration = in.readInt();
    }

    public MicComment() {
    }
}
