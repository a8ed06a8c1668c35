// Stand-in for WeBank cloud face SDK's verification screen (com.webank.facelight.ui.FaceVerifyActivity).
// It shows a plain face-check page without a camera preview, then reports the stand-in's answer
// ("not passed" unless a test set a pass) to the app's result listener and closes.
package com.webank.facelight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;

public class FaceVerifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText(WbCloudFaceVerifySdk.getInstance().getVerifyMode() == FaceVerifyStatus.Mode.NUM
                ? "请朗读屏幕上的数字" : "请正对手机，按提示做动作");
        setContentView(tip);
        tip.post(this::finishVerify);
    }

    private void finishVerify() {
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        if (sdk.isFinishedVerify()) {
            return;
        }
        sdk.setIsFinishedVerify(true);
        WbFaceVerifyResult result = new WbFaceVerifyResult();
        result.setOrderNo(sdk.getOrderNo());
        result.setIsSuccess(sdk.isVerifyPassed());
        if (sdk.isVerifyPassed()) {
            result.setSign("standin-sign-" + sdk.getOrderNo());
        } else {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainCompareServer");
            error.setCode("66660011");
            error.setDesc("人脸比对未通过");
            error.setReason("人脸比对未通过");
            result.setError(error);
        }
        WbCloudFaceVeirfyResultListener listener = sdk.getWbFaceVerifyResultListener();
        finish();
        if (listener != null) {
            listener.onFinish(result);
        }
    }
}
