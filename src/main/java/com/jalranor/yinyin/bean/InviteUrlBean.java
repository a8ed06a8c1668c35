/*
 * Holds a type number and a url string, each exposed through a getter.
 */
package com.jalranor.yinyin.bean;

/**
 * The invitation page address.
 */
public class InviteUrlBean {
    public int type;
    public String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
