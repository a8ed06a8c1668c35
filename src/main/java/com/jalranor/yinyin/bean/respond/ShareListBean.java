/*
 * Holds one shared account's name, avatar, register time and gender as strings, plus an int sid
 * and validity flag.
 */
package com.jalranor.yinyin.bean.respond;

public class ShareListBean {

    public String account;
    public String avatar;
    public String registerTime;
    public String nickname;
    public String gender;
    public int sid;
    public int isValid;

}
