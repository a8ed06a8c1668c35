// Stand-in for WeBank cloud face SDK's verification screen (com.webank.facelight.ui.FaceVerifyActivity).
// It shows the SDK's face page for the mode asked: FaceReadFragment (read digits, Mode.NUM) or
// FaceRecordFragment (actions, the other modes). The pages report to the app's result listener; the
// SDK's result page is not part of the stand-in: switching to it reports the page's result and closes.
package com.webank.facelight.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.faceread.FaceReadFragment;
import com.webank.facelight.ui.faceread.FaceRecordFragment;

public class FaceVerifyActivity extends Activity {
    public enum Page { FaceResultFragment }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment page = WbCloudFaceVerifySdk.getInstance().getCompareMode() == FaceVerifyStatus.Mode.NUM
                    ? new FaceReadFragment() : new FaceRecordFragment();
            getFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }

    public void switchFragment(Page page, Bundle result) {
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        sdk.setIsFinishedVerify(true);
        if (sdk.getWbFaceVerifyResultListener() != null) {
            boolean success = result.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            WbFaceVerifyResult verifyResult = new WbFaceVerifyResult();
            verifyResult.setIsSuccess(success);
            verifyResult.setOrderNo(sdk.getOrderNo());
            verifyResult.setSign(result.getString("sign"));
            verifyResult.setLiveRate(result.getString("liveRate"));
            verifyResult.setSimilarity(result.getString("similiraty"));
            verifyResult.setUserImageString(result.getString("userImageString"));
            if (!success) {
                boolean local = result.getBoolean("faceLocalError");
                WbFaceError error = new WbFaceError();
                error.setDomain(local ? "WBFaceErrorDomainNativeProcess" : "WBFaceErrorDomainCompareServer");
                error.setCode(result.getString("faceCode"));
                error.setDesc(local ? result.getString("faceShowMsg") : result.getString("faceMsg"));
                error.setReason(result.getString("faceMsg"));
                verifyResult.setError(error);
            }
            sdk.getWbFaceVerifyResultListener().onFinish(verifyResult);
        }
        finish();
    }
}
