// Stand-in for WeBank WeCamera's camera-parameter hook (obfuscated in the repo, named CameraParametersOperator here).
package com.umeng.core.pro;

import android.hardware.Camera;

public interface CameraParametersOperator {
    void operate(Camera.Parameters parameters, CameraV1 camera);
}
