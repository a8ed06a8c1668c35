// Stand-in for NetEase NIM's VideoAttachment; the video file serves as its thumbnail source.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
    public VideoAttachment(String path) {
        super(path);
    }

    public String getThumbPath() {
        return path;
    }
}
