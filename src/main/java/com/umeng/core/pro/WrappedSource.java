package com.umeng.core.pro;

public abstract class WrappedSource extends ApiObservable {
    public final ApiObservable source;

    public WrappedSource(ApiObservable source) {
        // Rejects a null upstream at construction time.
        ObjectHelper.requireNonNull(source, "source is null");
        this.source = (ApiObservable) source;
    }
}
