/*
 * Describes one photo entry: its id, type codes, image addresses, display and review flags and int
 * time values. It supports three uses: passing through a Parcel, sorting by its sort string, and
 * being stored by PhotoInfoDao. The 17-argument constructor is what PhotoInfoDao.readEntity calls
 * in column order, while the Parcel constructor mirrors writeToParcel field by field. A new field
 * has to be added to the constructor, writeToParcel, the Parcel constructor and the DAO's columns
 * together, or values shift onto the wrong fields.
 */
package com.jalranor.yinyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Comparable<PhotoInfo>, Parcelable {
    public static final long serialVersionUID = 42L;

    /**
     * Used as the primary key (column _id) by PhotoInfoDao; being a primitive, it is 0 until set.
     */
    public long photoId;
    public int type;
    public int fire;
    public String fileType;//图片文件类型
    public String imgBlurUrl;//图片模糊地址
    public String imgNarrowUrl;
    /**
     * The initializer only survives with the no-argument constructor; the other two constructors
     * overwrite it with the passed or parceled value.
     */
    public int isShow = 1;//展示状态
    /**
     * compareTo reads this on both objects, so a null value on either side throws
     * NullPointerException during sorting.
     */
    public String sort;//排序
    public int updateTime;//修改时间

    public int createTime;//创建时间
    public int mySelf;
    public String host;

    /**
     * Parameters follow PhotoInfoDao's column order, which is how readEntity builds an instance
     * straight from a cursor row.
     */
    public PhotoInfo(long photoId, int type, int fire, String fileType,
                     String imgBlurUrl, String imgNarrowUrl, int isShow, String sort,
                     int updateTime, int createTime, int mySelf, String host, String url,
                     int isLook, int reviewStatus, int isHead, int isAdd) {
        this.photoId = photoId;
        this.type = type;
        this.fire = fire;
        this.fileType = fileType;
        this.imgBlurUrl = imgBlurUrl;
        this.imgNarrowUrl = imgNarrowUrl;
        this.isShow = isShow;
        this.sort = sort;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.mySelf = mySelf;
        this.host = host;
        this.url = url;
        this.isLook = isLook;
        this.reviewStatus = reviewStatus;
        this.isHead = isHead;
        this.isAdd = isAdd;
    }

    /**
     * Leaves fields at Java defaults except isShow, which starts at 1; values are then filled
     * through setters.
     */
    public PhotoInfo() {
    }

    public String url;

    /**
     * 被查看状态
     */
    public int isLook;
    /**
     * 审核状态
     */
    public int reviewStatus;

    public int isHead;

    public int isAdd;

    public long getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFire() {
        return this.fire;
    }

    public void setFire(int fire) {
        this.fire = fire;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getImgBlurUrl() {
        return this.imgBlurUrl;
    }

    public void setImgBlurUrl(String imgBlurUrl) {
        this.imgBlurUrl = imgBlurUrl;
    }

    public String getImgNarrowUrl() {
        return this.imgNarrowUrl;
    }

    public void setImgNarrowUrl(String imgNarrowUrl) {
        this.imgNarrowUrl = imgNarrowUrl;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getSort() {
        return this.sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getMySelf() {
        return this.mySelf;
    }

    public void setMySelf(int mySelf) {
        this.mySelf = mySelf;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsLook() {
        return this.isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public int getReviewStatus() {
        return this.reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public int getIsHead() {
        return this.isHead;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
    }

    public int getIsAdd() {
        return this.isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only primitives and strings, no file descriptors.
        return 0;
    }

    /**
     * Writes all 17 fields in declaration order. The Parcel constructor reads them back in exactly
     * this sequence with matching types, so reordering or adding a field must change both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.photoId);
        dest.writeInt(this.type);
        dest.writeInt(this.fire);
        dest.writeString(this.fileType);
        dest.writeString(this.imgBlurUrl);
        dest.writeString(this.imgNarrowUrl);
        dest.writeInt(this.isShow);
        dest.writeString(this.sort);
        dest.writeInt(this.updateTime);
        dest.writeInt(this.createTime);
        dest.writeInt(this.mySelf);
        dest.writeString(this.host);
        dest.writeString(this.url);
        dest.writeInt(this.isLook);
        dest.writeInt(this.reviewStatus);
        dest.writeInt(this.isHead);
        dest.writeInt(this.isAdd);
    }

    @Override
    public int compareTo(PhotoInfo o) {
        // Shorter sort strings come first regardless of content, so digit strings without leading
        // zeros order numerically: "9" against "10" gives 1 - 2 = -1.
        int i = this.sort.length() - o.getSort().length();
        // Equal lengths fall back to character order: "12" against "10" gives '2' - '0' = 2, so
        // "12" sorts after "10".
        if (i == 0) {
            return this.sort.compareTo(o.getSort());
        }
        return i;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Read order and types must match
     * that method field for field, or values land in the wrong fields.
     */
    public PhotoInfo(Parcel in) {
        this.photoId = in.readLong();
        this.type = in.readInt();
        this.fire = in.readInt();
        this.fileType = in.readString();
        this.imgBlurUrl = in.readString();
        this.imgNarrowUrl = in.readString();
        this.isShow = in.readInt();
        this.sort = in.readString();
        this.updateTime = in.readInt();
        this.createTime = in.readInt();
        this.mySelf = in.readInt();
        this.host = in.readString();
        this.url = in.readString();
        this.isLook = in.readInt();
        this.reviewStatus = in.readInt();
        this.isHead = in.readInt();
        this.isAdd = in.readInt();
    }

    /**
     * Android looks up this exact static field name when unparceling PhotoInfo; newArray only
     * allocates an empty typed array.
     */
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
