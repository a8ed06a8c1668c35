// Stand-in for NetEase NIM's ImageAttachment; the image itself serves as its thumbnail.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment(String path) {
        super(path);
    }

    public String getThumbPath() {
        return path;
    }
}
