/*
 * Data holder that combines a PlazaInfo, a UserInfo, a type code and a taskGameSwitch int. Each
 * one is a public field with a getter and setter.
 */
package com.jalranor.yinyin.bean;

public class AppointmentInfo {

    public PlazaInfo plazaInfo;
    public int type;
    public int taskGameSwitch;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * This field is declared after its accessors, but in Java the order of fields makes no
     * difference to them.
     */
    public UserInfo userInfo;
    public int getTaskGameSwitch() {
        return taskGameSwitch;
    }

    public void setTaskGameSwitch(int taskGameSwitch) {
        this.taskGameSwitch = taskGameSwitch;
    }


    public PlazaInfo getPlazaInfo() {
        return plazaInfo;
    }

    public void setPlazaInfo(PlazaInfo plazaInfo) {
        this.plazaInfo = plazaInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
