/*
 * Runs Callback handlers in priority order. transform asks each non-null handler in array order
 * and returns the first non-null result, or null if none gives one.
 */
package com.umeng.core.pro;

import java.util.List;

/**
 * 优先级链
 */
public class PriorityChain<T> implements Callback<T> {

    public Callback<T>[] handlers;

    public PriorityChain(Callback<T>[] priorities) {
        this.handlers = priorities;

        // Null or empty arrays make construction throw; null entries inside are skipped.
        if (null == priorities || priorities.length == 0) {
            throw new IllegalArgumentException("priorities must 1 element at least");
        }
    }


    @Override
    public T transform(List<T> provides, Payload payload) {
        T t = null;

        for (Callback<T> handler : handlers) {
            if (handler != null) {
                t = handler.transform(provides, payload);
                if (t != null) {
                    break;
                }
            }
        }

        return t;
    }
}
