/*
 * Base class for operators that wrap another ApiObservable. The superclass gets the source's
 * toObservable() view after a non-null check, and the raw source is kept in a field.
 */
package com.umeng.core.pro;

import io.reactivex.internal.functions.ObjectHelper;

public abstract class WrappedSource extends ApiObservable {
    public final ApiObservable source;

    public WrappedSource(ApiObservable source) {
        super(ObjectHelper.requireNonNull(source, "source is null").toObservable());
        this.source = (ApiObservable) source;
    }
}
