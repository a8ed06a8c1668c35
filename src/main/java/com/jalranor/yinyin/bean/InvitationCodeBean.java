/*
 * Pairs a code string with a long timestamp; both are public fields with getters.
 */
package com.jalranor.yinyin.bean;

/**
 * An invitation code and when it was issued (ms).
 */
public class InvitationCodeBean {
    public String code;
    public long time;

    public String getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }
}
