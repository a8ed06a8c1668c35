/*
 * Two int fields, type and status, each read through a getter with no checking.
 */
package com.jalranor.yinyin.bean;

/**
 * A push switch: its type and on (1) / off (0).
 */
public class PushBean {
    public int type;
    public int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
