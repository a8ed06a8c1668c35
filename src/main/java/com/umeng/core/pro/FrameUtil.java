package com.umeng.core.pro;

public final class FrameUtil {
    /**
     * Both methods only reject a null frame; neither inspects its state.
     */
    public static final void ensureFrame(CoroutineFrame<?> frame) {
        ParamChecks.checkNotNull(frame, "frame");
    }

    public static final void validateFrame(CoroutineFrame<?> frame) {
        ParamChecks.checkNotNull(frame, "frame");
    }
}
