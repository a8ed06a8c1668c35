// Stand-in for WeBank cloud face SDK's reflection-mode compare page (com.webank.facelight.ui.faceread.FaceCompareFragment),
// which the repo's Reflect* upload callbacks report to. A plain page: the preview area with its wave, the
// compare result it is given, and the app's result listener told how the compare ended.
package com.webank.facelight.ui.faceread;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.component.PreviewFrameLayout;

public class FaceCompareFragment extends Fragment {
    private PreviewFrameLayout previewLayout;
    private String faceCode, faceMsg, isRetry = "1", liveRate, similarity, sign;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        previewLayout = new PreviewFrameLayout(getActivity(), null);
        return previewLayout;
    }

    public static String getLogTag() {
        return "FaceCompareFragment";
    }

    public static PreviewFrameLayout getWaveLayout(FaceCompareFragment f) {
        return f.previewLayout;
    }

    public static void setFaceCode(FaceCompareFragment f, String code) { f.faceCode = code; }
    public static String getFaceCode(FaceCompareFragment f) { return f.faceCode; }
    public static void setFaceMsg(FaceCompareFragment f, String msg) { f.faceMsg = msg; }
    public static String getFaceMsg(FaceCompareFragment f) { return f.faceMsg; }
    public static void setRetry(FaceCompareFragment f, String retry) { f.isRetry = retry; }
    public static void setLiveRate(FaceCompareFragment f, String rate) { f.liveRate = rate; }
    public static String getLiveRate(FaceCompareFragment f) { return f.liveRate; }
    public static void setSimilarity(FaceCompareFragment f, String value) { f.similarity = value; }
    public static String getSimilarity(FaceCompareFragment f) { return f.similarity; }
    public static void setSign(FaceCompareFragment f, String value) { f.sign = value; }

    public static void onCompareSuccess(FaceCompareFragment f, String token) {
        f.finish(true, null);
    }

    public static void onCompareFailed(FaceCompareFragment f, String domain) {
        f.finish(false, domain);
    }

    private void finish(boolean success, String domain) {
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        sdk.setIsFinishedVerify(true);
        if (sdk.getWbFaceVerifyResultListener() != null) {
            WbFaceVerifyResult result = new WbFaceVerifyResult();
            result.setIsSuccess(success);
            result.setOrderNo(sdk.getOrderNo());
            result.setSign(sign);
            result.setLiveRate(liveRate);
            result.setSimilarity(similarity);
            if (!success) {
                WbFaceError error = new WbFaceError();
                error.setDomain(domain);
                error.setCode(faceCode);
                error.setDesc(faceMsg);
                error.setReason(faceMsg);
                result.setError(error);
            }
            sdk.getWbFaceVerifyResultListener().onFinish(result);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
