/*
 * Thin accessor over EventBus.getDefault(), so every caller posts to and registers on the same
 * process-wide bus.
 */
package com.umeng.core.pro;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus (greenrobot's default bus): subscribers mark their handlers with
 * {@link org.greenrobot.eventbus.Subscribe}.
 */
public class EventBusHelper {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
