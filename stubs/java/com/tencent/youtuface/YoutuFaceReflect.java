// Stand-in for Tencent YouTu's face pose checker (com.tencent.youtuface.YoutuFaceReflect), native in the real
// SDK. There is no face model here: every frame reports eyes open (0).
package com.tencent.youtuface;

public class YoutuFaceReflect {
    private static final YoutuFaceReflect INSTANCE = new YoutuFaceReflect();

    public static YoutuFaceReflect getInstance() {
        return INSTANCE;
    }

    public int FRPoseCheck(byte[] data, int width, int height, int tag) {
        return 0;
    }
}
