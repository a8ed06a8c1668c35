/*
 * Carries one page of appointment results as three separate lists plus an int next value. Each of
 * these four fields is public and also has a plain getter and setter, so both paths read or
 * replace the same reference.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.AppointmentInfo;

import java.util.List;

public class AppointmentRespondBean {
    /**
     * Being a primitive int, this reads 0 when the response omits it.
     */
    public int next;
    /**
     * When the JSON has no matching key, Gson leaves these lists null rather than empty, so
     * callers must check for null.
     */
    public List<AppointmentInfo> list;
    public List<AppointmentInfo> noticeList;
    public List<AppointmentInfo> selfList;

    public List<AppointmentInfo> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }

    public List<AppointmentInfo> getNoticeList() {
        return noticeList;
    }

    public List<AppointmentInfo> getSelfList() {
        return selfList;
    }

    public void setList(List<AppointmentInfo> list) {
        this.list = list;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setNoticeList(List<AppointmentInfo> noticeList) {
        this.noticeList = noticeList;
    }

    public void setSelfList(List<AppointmentInfo> selfList) {
        this.selfList = selfList;
    }
}
