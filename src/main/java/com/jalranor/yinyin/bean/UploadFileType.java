/*
 * Each constant carries a fixed lowercase string set once by the private constructor; getType
 * returns it, and the set is closed at seven constants.
 */
package com.jalranor.yinyin.bean;

/**
 * The OSS folder an upload goes to; getType() is the folder name.
 */
public enum UploadFileType {
    AVATAR("avatar"),
    ALBUM("album"),
    AUDIO("audio"),
    DETAIL("detail"),
    GODDESS("goddess"),
    APPEAL("appeal"),
    MEET("meet");

    private final String type;

    UploadFileType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
