// Stand-in for WeBank cloud face SDK's entry point (com.webank.facelight.tools.WbCloudFaceVerifySdk).
// No camera, face models or WeBank server exist here: login succeeds once input data is given, and the
// verification screen answers "not passed" unless a test's own call to setVerifyPassed(true) sets a pass.
package com.webank.facelight.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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
    private boolean finishedVerify, showSuccessPage, showFailPage, verifyPassed;
    private String colorMode, compareType;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        inputData = (InputData) data.getSerializable("inputData");
        showSuccessPage = data.getBoolean("showSuccessPage", true);
        showFailPage = data.getBoolean("showFailPage", true);
        colorMode = data.getString("colorMode", "black");
        compareType = data.getString("compareType", "idCard");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inputData == null) {
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainParams");
                error.setCode("11000");
                error.setDesc("传入参数为空");
                error.setReason("传入参数为空");
                listener.onLoginFailed(error);
            } else {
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

    public FaceVerifyStatus.Mode getVerifyMode() {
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
