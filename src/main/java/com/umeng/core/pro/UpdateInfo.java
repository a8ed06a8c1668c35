/*
 * Plain holder for update details: version, text, download location, extra key-value data, package
 * and file names.
 */
package com.umeng.core.pro;

import java.util.Map;

/**
 * 更新信息类
 */
public class UpdateInfo {

    public String versionCode;

    public String versionName;

    public String content;

    public String downloadUrl;

    public Map<String,String> extras;

    public String packageName;

    public String fileName;
}
