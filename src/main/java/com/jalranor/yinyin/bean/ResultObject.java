/*
 * ret and msg report the outcome and data holds a payload of any type T; subclasses fix T to a
 * list.
 */
package com.jalranor.yinyin.bean;

/**
 * The reply envelope: {"ret":0,"msg":"ok","data":...}; ret 0 means success.
 */
public class ResultObject<T> {
    public int ret;
    public String msg;
    public T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
