// Stand-in for WeBank cloud face SDK's result listener (com.webank.facelight.listerners; the SDK's spelling).
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
