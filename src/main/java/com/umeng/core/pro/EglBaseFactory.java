/*
 * Builds EglBase instances on either EGL14 or EGL10. The default and context-only helpers use
 * CONFIG_PLAIN and let the shared create method pick the version; the other helpers force one
 * version with no shared context, or wrap a raw EGL context so it can later be passed in as the
 * shared context.
 */
package com.umeng.core.pro;

import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglBase10;
import com.netease.nrtc.video.gl.EglBase14;

import javax.microedition.khronos.egl.EGLContext;

public final class EglBaseFactory {

    public static EglBase create(EglBase.Context context, int[] config) {
        // EGL14 is used only when the device supports it and the context is null or an EGL14
        // context; every other case goes to EGL10, which casts the context to the EGL10 type.
        return EglBase14.isEGL14Supported() && (context == null || context instanceof EglBase14.Context) ? new EglBase14((EglBase14.Context)context, config) : new EglBase10((EglBase10.Context)context, config);
    }

    public static EglBase createDefault() {
        return create((EglBase.Context)null, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createWithContext(EglBase.Context context) {
        return create(context, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createEgl14(int[] config) {
        return new EglBase14((EglBase14.Context)null, config);
    }

    public static EglBase createEgl10(int[] config) {
        return new EglBase10((EglBase10.Context)null, config);
    }

    public static EglBase.Context wrapEgl10Context(EGLContext eglContext) {
        return new EglBase10.Context(eglContext);
    }

    public static EglBase.Context wrapEgl14Context(android.opengl.EGLContext eglContext) {
        return new EglBase14.Context(eglContext);
    }

}
