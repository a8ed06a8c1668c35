// Stand-in for WeBank WeCamera's preview frame (obfuscated in the repo, named Frame here): NV21 bytes and size.
package com.umeng.core.pro;

public class Frame {
    private final byte[] data;
    private final CameraConfig.Size size;

    public Frame(byte[] data, CameraConfig.Size size) {
        this.data = data;
        this.size = size;
    }

    public byte[] data() {
        return data;
    }

    public CameraConfig.Size size() {
        return size;
    }
}
