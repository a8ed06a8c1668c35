// Stand-in for Tencent YouTu's face liveness checker (com.tencent.youtulivecheck.YoutuLiveCheck), native in the
// real SDK. There is no face model here: every frame shows one face in place (frontal, all points visible, doing
// the asked action), held where the face pages' head frame asks for it, and the result images are blank.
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
        // The head frame is a circle 70% of the screen wide in the screen's middle, and the preview fills the screen
        // centre-cropped, so the frame's width spans at least the screen's: a face 0.42 of the frame wide, a little
        // below the middle, lies inside that circle on any portrait screen. FaceLiveChecker.faceStatusToRect moves
        // the edges by 20 pixels; they are given back here.
        int side = frameWidth * 42 / 100;
        int left = (frameWidth - side) / 2, top = frameHeight / 2 + frameWidth * 42 / 1000 - side / 2;
        FaceStatus face = new FaceStatus();
        face.x = (left - 20) / stride;
        face.y = (top + 20) / stride;
        face.w = (side + 40) / stride;
        face.h = side / stride;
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
