/*
 * asWrapped returns the object itself when it is already a WrappedResult, and otherwise wraps it
 * once.
 */
package com.umeng.core.pro;

public abstract class BaseResultWrapper<T> extends ResultSource<T> implements Observer3<T> {
    public final BaseResultWrapper<T> asWrapped() {
        if (this instanceof WrappedResult) {
            return this;
        }
        return new WrappedResult<>(this);
    }
}
