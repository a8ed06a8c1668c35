/*
 * Adapts RxJava's error Consumer into a two-step hook. accept turns any throwable into a
 * ForestException and calls onError, whose default forwards to onFailure, which logs the error
 * under the tag.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.util.Log;

import com.jalranor.yinyin.exception.ForestException;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a request, named by the request's tag. A failed request or an envelope whose
 * ret is not 0 arrives as a ForestException in onError; by default onError hands it to
 * onFailure, which only logs it.
 */
public class ApiCallback implements Consumer<Throwable> {
    public final String tag;

    public ApiCallback(String tag) {
        this.tag = tag;
    }

    public ApiCallback(Context context, String tag) {
        // The context is not kept; only the tag is.
        this(tag);
    }

    @Override
    public final void accept(Throwable throwable) {
        // Any other error, such as an IO failure, becomes code -1 with an empty message and keeps
        // the original as its cause.
        ForestException exception = throwable instanceof ForestException
                ? (ForestException) throwable
                : new ForestException(-1, "", throwable);
        onError(exception);
    }

    public void onError(ForestException exception) {
        onFailure(exception);
    }

    public void onFailure(ForestException exception) {
        Log.w("ApiCallback", tag + " failed: " + exception.getErrorCode() + " " + exception.getMessage(),
                exception.getCause());
    }
}
