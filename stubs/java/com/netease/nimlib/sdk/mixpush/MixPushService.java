// Stand-in for NetEase NIM's MixPushService: only the no-disturb setting, kept in the process (no push here).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public class MixPushService {
    final NoDisturbConfig config = new NoDisturbConfig();

    public NoDisturbConfig getPushNoDisturbConfig() {
        return config;
    }

    public InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String startTime, String stopTime) {
        config.open = open;
        config.startTime = startTime;
        config.stopTime = stopTime;
        return new InvocationFuture<>(200, null);
    }

    public static class NoDisturbConfig {
        public boolean open;
        public String startTime;
        public String stopTime;

        public boolean isOpen() {
            return open;
        }
    }
}
