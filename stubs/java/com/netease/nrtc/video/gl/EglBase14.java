// Stand-in for NetEase NRTC's EglBase14 (EGL 1.4); holds the shared context and config only.
package com.netease.nrtc.video.gl;

import android.os.Build;

public class EglBase14 extends EglBase {
    public final Context sharedContext;
    public final int[] config;

    public EglBase14(Context sharedContext, int[] config) {
        this.sharedContext = sharedContext;
        this.config = config;
    }

    public static boolean isEGL14Supported() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static class Context extends EglBase.Context {
        public final android.opengl.EGLContext eglContext;

        public Context(android.opengl.EGLContext eglContext) {
            this.eglContext = eglContext;
        }
    }
}
