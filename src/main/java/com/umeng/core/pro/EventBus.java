package com.umeng.core.pro;

import com.jalranor.yinyin.bean.UserInfo;

/**
 * Holds the user-info channel: screens that change the logged-in user post the new UserInfo, and
 * screens that show it listen (addListener / removeListener) to refresh.
 */
public class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    public final EventPublisher<UserInfo> userChannel = new EventPublisher<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public EventPublisher<UserInfo> getBus() {
        return userChannel;
    }

    public EventPublisher<UserInfo> getPoster() {
        return userChannel;
    }
}
