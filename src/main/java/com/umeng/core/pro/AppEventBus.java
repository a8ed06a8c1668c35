/*
 * Keeps one process-wide EventPublisher for UserInfo updates. It is reached through INSTANCE or
 * get() and then userChannel(), so publishers and listeners share the same channel.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.UserInfo;

/**
 * Holds the user-info channel: screens that change the logged-in user post the new UserInfo, and
 * screens that show it listen (addListener / removeListener) to refresh.
 */
public class AppEventBus {
    public static final AppEventBus INSTANCE = new AppEventBus();

    public final EventPublisher<UserInfo> userChannel = new EventPublisher<>();

    public static AppEventBus get() {
        return INSTANCE;
    }

    public EventPublisher<UserInfo> userChannel() {
        return userChannel;
    }
}
