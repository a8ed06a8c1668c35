package com.umeng.core.pro;

/**
 * Supplies the stored uid for uidHolder, giving 0 when no uid has been saved.
 */
public final class UserIdProvider extends LambdaBase implements ValueFunction<Long> {
    public static final UserIdProvider INSTANCE = new UserIdProvider();

    public UserIdProvider() {
        super(0);
    }

    public final long getUid() {
        return PrefsStore.getLong("uid", 0L);
    }

    @Override
    public Object invoke() {
        return this.getUid();
    }
}
