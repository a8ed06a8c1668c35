/*
 * Holds one int result flag, read directly as a public field.
 */
package com.jalranor.yinyin.bean.respond;

public class AuthenticateCallbackBean {

    public int isSuccess;
}
