/*
 * Both methods only reject a null continuation, throwing from Kotlin's parameter check with the
 * name frame, and otherwise do nothing.
 */
package com.umeng.core.pro;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FrameUtil {
    public static final void ensureFrame(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    public static final void validateFrame(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
