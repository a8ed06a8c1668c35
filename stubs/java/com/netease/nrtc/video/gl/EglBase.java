// Stand-in for NetEase NRTC's EglBase: an EGL holder with nothing rendered here (no GL on this host).
package com.netease.nrtc.video.gl;

public abstract class EglBase {
    public static final int[] CONFIG_PLAIN = {};

    public static class Context {
    }
}
