// Stand-in for WeBank cloud face SDK's login listener (com.webank.facelight.listerners; the SDK's spelling).
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
