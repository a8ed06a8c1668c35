/*
 * Supplies the user id for lazy initialisation: invoke reads the long stored under "uid" from
 * ConfigStore2, passing 0 as the default.
 */
package com.umeng.core.pro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserIdProvider extends Lambda<Long> implements Function0<Long> {
    public static final UserIdProvider INSTANCE = new UserIdProvider();

    public UserIdProvider() {
        super(0);
    }

    public final long getUid() {
        return ConfigStore2.getLong("uid", 0L);
    }

    @Override
    public Long invoke() {
        return this.getUid();
    }
}
