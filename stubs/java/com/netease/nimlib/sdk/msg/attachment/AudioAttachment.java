// Stand-in for NetEase NIM's AudioAttachment: an audio file with its duration in ms.
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {
    public long duration;

    public AudioAttachment(String path, long duration) {
        super(path);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
