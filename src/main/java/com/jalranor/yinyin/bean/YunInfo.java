/*
 * Holds an account id, a numeric uid, a name and a token, and can travel between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must stay in step. Both handle
 * accid, uid, name, then the token.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YunInfo implements Parcelable{
    public long uid;
    public String accid;
    public String name;
    public String neteaseToken;

    /**
     * Arguments run accid then uid, which is the column order the DAO reads in, not the field
     * order.
     */
    public YunInfo(String accid, long uid, String name, String neteaseToken) {
        this.accid = accid;
        this.uid = uid;
        this.name = name;
        this.neteaseToken = neteaseToken;
    }

    public YunInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; any mismatch would put values
     * into the wrong fields.
     */
    public YunInfo(Parcel in) {
        accid = in.readString();
        uid = in.readLong();
        name = in.readString();
        neteaseToken = in.readString();
    }

    public static final Creator<YunInfo> CREATOR = new Creator<YunInfo>() {
        @Override
        public YunInfo createFromParcel(Parcel in) {
            return new YunInfo(in);
        }

        @Override
        public YunInfo[] newArray(int size) {
            return new YunInfo[size];
        }
    };

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public void setNeteaseToken(String neteaseToken) {
        this.neteaseToken = neteaseToken;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accid);
        dest.writeLong(uid);
        dest.writeString(name);
        dest.writeString(neteaseToken);
    }
}
