/*
 * Holds two path strings, one local and one remote; both start null until assigned.
 */
package com.jalranor.yinyin.bean;

/**
 * A report photo: its local file and its uploaded object key.
 */
public class ReportPhoto {
    public String localPath;
    public String objKey;

    public String getLocalPath() {
        return localPath;
    }

    public String getObjKey() {
        return objKey;
    }
}
