// Stand-in for WeBank WeCamera's error callback (obfuscated in the repo, named CameraErrorListener here).
package com.umeng.core.pro;

import com.webank.mbank.wecamera.error.CameraException;

public interface CameraErrorListener {
    void onError(CameraException e);
}
