package com.umeng.core.pro;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * An IOException that carries only a message, which may be null.
 */
public final class IoFailureException extends IOException {

    public IoFailureException(@Nullable String message) {
        super(message);
    }

}
