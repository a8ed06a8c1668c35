/*
 * Describes one event-subscriber method with its thread mode, event type, priority and sticky
 * flag. Two instances are equal when a lazily built key of declaring class, method name and event
 * type matches.
 */
package com.umeng.core.pro;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A class that holds information about an event-subscriber method.
 */
public class SubscriberMethodInfo {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    /**
     * Used for efficient comparison
     */
    public String methodString;

    public SubscriberMethodInfo(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the key once, for example com.a.Foo#onEvent(com.a.Evt; the method is synchronized so
     * concurrent equals calls build a single string.
     */
    public final synchronized void buildKey() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethodInfo) {
            // Keys are built on both sides before comparing, so different Method objects with the
            // same class, name and event type compare equal.
            buildKey();
            SubscriberMethodInfo otherSubscriberMethod = (SubscriberMethodInfo)other;
            otherSubscriberMethod.buildKey();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals because Method.hashCode depends only on the declaring class
        // name and the method name.
        return method.hashCode();
    }
}
