// Stand-in for NetEase NIM's CustomNotification (a content string the app parses as JSON).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    public String content;

    public String getContent() {
        return content;
    }
}
