// Stand-in for WeBank cloud face SDK's no-face listener (com.webank.facelight.listerners; the SDK's spelling).
package com.webank.facelight.listerners;

public interface WbCloudFaceNoFaceListener {
    void onDetectNoFaceInFaceLive();
}
