// Stand-in for NetEase NRTC's EglBase10 (EGL 1.0); holds the shared context and config only.
package com.netease.nrtc.video.gl;

public class EglBase10 extends EglBase {
    public final Context sharedContext;
    public final int[] config;

    public EglBase10(Context sharedContext, int[] config) {
        this.sharedContext = sharedContext;
        this.config = config;
    }

    public static class Context extends EglBase.Context {
        public final javax.microedition.khronos.egl.EGLContext eglContext;

        public Context(javax.microedition.khronos.egl.EGLContext eglContext) {
            this.eglContext = eglContext;
        }
    }
}
