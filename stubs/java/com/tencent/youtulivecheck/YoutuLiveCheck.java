// Stand-in for Tencent YouTu's face liveness checker (com.tencent.youtulivecheck.YoutuLiveCheck), native in the
// real SDK. There is no face model here: every frame shows one face in place (frontal, centred a little low,
// half the frame wide, all points visible, doing the asked action), and the result images are blank.
package com.tencent.youtulivecheck;

import android.graphics.Bitmap;

import java.util.Arrays;

public class YoutuLiveCheck {
    private static int safetyLevel;
    private int frameWidth = 480, frameHeight = 640;

    public static class FaceStatus {
        public int x, y, w, h;
        public float pitch, yaw, roll;
        public float[] pointsVis;
        public float illumination_score, blur_score;
        public int liveness_eye, liveness_mouth, liveness_head;
    }

    public static void setSafetyLevel(int level) {
        safetyLevel = level;
    }

    public static int getSafetyLevel() {
        return safetyLevel;
    }

    public void DoDetectionInit() {
    }

    /** The face in YouTu's portrait space: the frame turned upright, at most 640 wide (halved above). */
    public FaceStatus DoDetectionProcessWithRotation(byte[] data, int width, int height, boolean rotate, int tag) {
        if (data == null) {
            return null;
        }
        frameWidth = rotate ? height : width;
        frameHeight = rotate ? width : height;
        int stride = width > 640 ? 2 : 1;
        int w = frameWidth / stride, h = frameHeight / stride;
        FaceStatus face = new FaceStatus();
        face.w = w / 2;
        face.h = h * 35 / 100;
        face.x = w / 4;
        face.y = h * 35 / 100 + 20 / stride;
        face.pointsVis = new float[90];
        Arrays.fill(face.pointsVis, 1f);
        face.illumination_score = 1f;
        face.liveness_eye = 1;
        face.liveness_mouth = 1;
        face.liveness_head = 1;
        return face;
    }

    public void StartLiveCheck() {
    }

    public void EndLiveCheck() {
    }

    public Bitmap GetResultImage() {
        return Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
    }

    public Bitmap GetResultLiveCheckImage() {
        return GetResultImage();
    }
}
