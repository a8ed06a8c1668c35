/*
 * Attaches one throwable as suppressed to another through Kotlin's platform implementations,
 * skipping self-suppression, which Throwable.addSuppressed rejects.
 */
package com.umeng.core.pro;

import kotlin.internal.PlatformImplementationsKt;

public class SuppressedExceptionsKt {
    public static final void addSuppressedException(Throwable $this$addSuppressed, Throwable exception) {
        if ($this$addSuppressed != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed($this$addSuppressed, exception);
        }
    }
}
