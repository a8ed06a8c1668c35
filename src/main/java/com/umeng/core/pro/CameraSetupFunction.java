/*
 * Adapts a CameraX instance to an androidx Function: applying it passes the stored camera and the
 * argument, cast to Void, to CameraX.IL1Iii, then returns that same camera.
 */
package com.umeng.core.pro;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;

public final class CameraSetupFunction implements Function {

    public final CameraX camera;

    public CameraSetupFunction(CameraX camera) {
        this.camera = camera;
    }

    @Override
    public final Object apply(Object arg0) {
        CameraX.IL1Iii(camera, (Void) arg0);
        return camera;
    }

}
