package com.umeng.core.pro;

public class SuppressedExceptionsKt {
    public static final void addSuppressedException(Throwable $this$addSuppressed, Throwable exception) {
        // Skips self-suppression, which Throwable.addSuppressed rejects with
        // IllegalArgumentException.
        if ($this$addSuppressed != exception) {
            PlatformSupport.instance.addSuppressed($this$addSuppressed, exception);
        }
    }
}
