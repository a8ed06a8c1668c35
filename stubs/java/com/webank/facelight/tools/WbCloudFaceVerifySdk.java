// Stand-in for WeBank cloud face SDK's entry point (com.webank.facelight.tools.WbCloudFaceVerifySdk): the settings
// the app passes and the state the SDK's face pages share. Login succeeds once input data is given; starting
// opens FaceVerifyActivity with the SDK's own face page (the repo's faceread fragments). No camera, face model
// or WeBank server exists here: the camera stand-in gives blank frames, the YouTu stand-in sees a face in place,
// and the compare requests (Request.*) answer "not passed" unless a test's own call to setVerifyPassed(true) sets a pass.
package com.webank.facelight.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.Request.Param;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private InputData inputData;
    private WbCloudFaceVeirfyResultListener resultListener;
    private boolean finishedVerify, showSuccessPage, showFailPage, verifyPassed, uploadVideo, enableCloseEyes;
    private boolean everFace, reset;
    private int controlCount;
    private String colorMode, compareType, activityTypes, lipString, picPath, videoPath;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        inputData = (InputData) data.getSerializable("inputData");
        showSuccessPage = data.getBoolean("showSuccessPage", true);
        showFailPage = data.getBoolean("showFailPage", true);
        colorMode = data.getString("colorMode", "black");
        compareType = data.getString("compareType", "idCard");
        uploadVideo = data.getBoolean("videoUpload", false);
        enableCloseEyes = data.getBoolean("enableCloseEyes", false);
        activityTypes = null;
        lipString = null;
        picPath = null;
        controlCount = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inputData == null) {
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainParams");
                error.setCode("11000");
                error.setDesc("传入参数为空");
                error.setReason("传入参数为空");
                listener.onLoginFailed(error);
            } else {
                Param.setCsrfToken(inputData.faceId);
                listener.onLoginSuccess();
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        resultListener = listener;
        finishedVerify = false;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Test hook: whether the stand-in's face check passes (default: not passed). */
    public void setVerifyPassed(boolean passed) {
        verifyPassed = passed;
    }

    public boolean isVerifyPassed() {
        return verifyPassed;
    }

    public WbCloudFaceVeirfyResultListener getWbFaceVerifyResultListener() {
        return resultListener;
    }

    public String getOrderNo() {
        return inputData == null ? null : inputData.agreementNo;
    }

    public FaceVerifyStatus.Mode getCompareMode() {
        return inputData == null ? FaceVerifyStatus.Mode.ACT : inputData.verifyMode;
    }

    public boolean isFinishedVerify() {
        return finishedVerify;
    }

    public void setIsFinishedVerify(boolean finished) {
        finishedVerify = finished;
    }

    public boolean isShowSuccessPage() {
        return showSuccessPage;
    }

    public boolean isShowFailPage() {
        return showFailPage;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getCompareType() {
        return compareType;
    }

    public String getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(String types) {
        activityTypes = types;
    }

    public String getLipString() {
        return lipString;
    }

    public void setLipString(String lips) {
        lipString = lips;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String path) {
        picPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    /** No own photo is passed in: "sourceImage" compares with the photo the server holds for the order. */
    public String getSrcPhotoType() {
        return null;
    }

    public String getSrcPhotoString() {
        return null;
    }

    /** Null: the face models come from the app's assets. */
    public String getYtModelLoc() {
        return null;
    }

    public boolean isUploadVideo() {
        return uploadVideo;
    }

    public boolean isCheckVideo() {
        return false;
    }

    public boolean isEncrypt() {
        return false;
    }

    public boolean isDesensitizationMode() {
        return false;
    }

    public boolean isHasUserInfo() {
        return inputData != null && inputData.openApiUserId != null;
    }

    public boolean isEnableCloseEyes() {
        return enableCloseEyes;
    }

    public boolean getCamSwitch() {
        return false;
    }

    public boolean isEverFace() {
        return everFace;
    }

    public void setIsEverFace(boolean ever) {
        everFace = ever;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean value) {
        reset = value;
    }

    public void addControlCount() {
        controlCount++;
    }

    public int getControlCount() {
        return controlCount;
    }

    // Face-quality limits the face checker uses (share of the head frame, angles in degrees, landmarks).
    public String getLightFaceAreaMin() { return "0.3"; }
    public String getLightFaceAreaMax() { return "0.9"; }
    public String getLightFaceYawMin() { return "-20"; }
    public String getLightFaceYawMax() { return "20"; }
    public String getLightFacePitchMin() { return "-20"; }
    public String getLightFacePitchMax() { return "20"; }
    public String getLightFaceRollMin() { return "-20"; }
    public String getLightFaceRollMax() { return "20"; }
    public String getLightPointsPercent() { return "0.7"; }
    public String getLightPointsVis() { return "0.5"; }

    public static class InputData implements Serializable {
        public final String faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce, openApiUserId,
                openApiSign, keyLicence;
        public final FaceVerifyStatus.Mode verifyMode;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
