/*
 * Holds one plaza post as plain data: who posted it, its type, text and images, a meeting place
 * and time, counts of applies, comments and likes, the viewer's own apply and comment flags, and
 * nested like and comment lists. Every field is public and also has a matching getter and setter
 * that read or assign it directly, with no checks or conversion. Both access paths therefore
 * always give the same value. The list setters keep the reference they are given, so later changes
 * to that list show up through the getter.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

public class PlazaInfo {
    public int uid;
    public int plazaId;
    public int type;
    public int ptype;
    /**
     * No list is created by default, so this stays null until set and callers must check before
     * iterating.
     */
    public List<String> imgList;
    public String typeName;
    public String content;
    public int applyStatus;
    public int applyNum;
    public int commentNum;
    public int likeNum;
    /**
     * Stored as an int, so it can only hold values up to Integer.MAX_VALUE (2147483647).
     */
    public int createTime;
    /**
     * Both coordinates are kept as text, so any numeric use needs parsing by the caller, where a
     * null or non-numeric value would fail.
     */
    public String latitude;
    public String longitude;
    public String meetCity;
    public String meetCityName;
    public int meetTime;
    public String meetTimeName;
    public int meetDate;
    public int isApply;
    public int isComment;
    /**
     * Both nested lists start null, like imgList, until the data or a setter fills them.
     */
    public List<LikeListBean> likeList;
    public List<CommentListBean> commentList;
    public int likeStatus;
    public int commentStatus;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPlazaId() {
        return plazaId;
    }

    public void setPlazaId(int plazaId) {
        this.plazaId = plazaId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this post's
     * images.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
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

    public String getMeetCity() {
        return meetCity;
    }

    public void setMeetCity(String meetCity) {
        this.meetCity = meetCity;
    }

    public String getMeetCityName() {
        return meetCityName;
    }

    public void setMeetCityName(String meetCityName) {
        this.meetCityName = meetCityName;
    }

    public int getMeetTime() {
        return meetTime;
    }

    public void setMeetTime(int meetTime) {
        this.meetTime = meetTime;
    }

    public String getMeetTimeName() {
        return meetTimeName;
    }

    public void setMeetTimeName(String meetTimeName) {
        this.meetTimeName = meetTimeName;
    }

    public int getMeetDate() {
        return meetDate;
    }

    public void setMeetDate(int meetDate) {
        this.meetDate = meetDate;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    /**
     * Returns the live list; adding or removing likes through it changes this object, but likeNum
     * is a separate field and is not updated with it.
     */
    public List<LikeListBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<LikeListBean> likeList) {
        this.likeList = likeList;
    }

    /**
     * Returns the live list; commentNum is separate and is not kept in step with its size.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * likeStatus and commentStatus are plain ints, separate from likeNum and commentNum, and
     * default to 0 until set.
     */
    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }
}
