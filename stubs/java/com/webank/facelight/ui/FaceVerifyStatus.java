// Stand-in for WeBank cloud face SDK's verification status (com.webank.facelight.ui.FaceVerifyStatus): the modes callers pass.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode { ACT, NUM, REFLECTION }
}
