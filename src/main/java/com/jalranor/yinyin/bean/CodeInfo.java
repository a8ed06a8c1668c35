/*
 * Holds one code string, read back through getCode; nothing else is stored.
 */
package com.jalranor.yinyin.bean;

/**
 * An invitation code.
 */
public class CodeInfo {
    public String code;

    public String getCode() {
        return code;
    }
}
