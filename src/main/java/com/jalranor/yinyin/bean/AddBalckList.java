/*
 * Holds a start code and a flag, both set by the constructor and read through public fields.
 */
package com.jalranor.yinyin.bean;

public class AddBalckList {
    public  int startCode;
    public boolean isBlack;

    public AddBalckList(int startCode, boolean isBlack) {
        this.startCode = startCode;
        this.isBlack = isBlack;
    }
}
