// Stand-in for NetEase NIM's FileAttachment: a file with local path, url, size and md5.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    public String path;
    public String md5;
    public String url;
    public long size;

    public FileAttachment() {
    }

    public FileAttachment(String path) {
        this.path = path;
        this.size = new java.io.File(path).length();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public void load(JSONObject json) {
        path = json.optString("path");
        url = json.optString("url");
        md5 = json.optString("md5");
        size = json.optLong("size");
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", send ? null : path).put("url", url).put("md5", md5).put("size", size).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
