/*
 * Holds one invite code string as a public field, null if its key is absent.
 */
package com.jalranor.yinyin.bean.respond;

public class ReceiveFreeCodeBean {

    public String inviteCode;
}
