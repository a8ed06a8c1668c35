/*
 * Adapts the permission-request callback interface to a FaceVerifyActivity. Three callbacks
 * forward their arguments to methods of the held activity, and IL1Iii returns false without
 * touching it.
 */
package com.umeng.core.pro;

import com.webank.facelight.ui.FaceVerifyActivity;

/**
 * 人脸所需的运行时权限的回调
 */
public class FaceVerifyPermissionCallback implements com.webank.mbank.permission_request.IL1Iii.ILL {

    /**
     * This must be non-null, because every forwarding callback dereferences it.
     */
    public FaceVerifyActivity activity;

    public FaceVerifyPermissionCallback(FaceVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean I1I(String[] permissions, int[] grantResults, com.webank.mbank.permission_request.IL1Iii.Llu4e281 tipListener) {
        return activity.iI丨LLL1(tipListener);
    }

    @Override
    public boolean IL1Iii(String[] permissions, int[] grantResults, com.webank.mbank.permission_request.IL1Iii.Llu4e281 tipListener) {
        return false;
    }

    @Override
    public boolean ILil(String[] permissions, int[] grantResults) {
        return activity.I丨iL(permissions, grantResults);
    }

    @Override
    public void I丨L(String[] permissions) {
        activity.ILL();
    }
}
