// Stand-in for WeBank WeCamera's logger holder (obfuscated in the repo, named WeCameraLogger here): the
// logger interface that the face screens hand to WeCameraBuilder.
package com.umeng.core.pro;

public final class WeCameraLogger {
    private WeCameraLogger() {
    }

    public interface Logger {
        void i(String tag, Throwable throwable, String format, Object... args);

        void d(String tag, Throwable throwable, String format, Object... args);

        void e(String tag, Throwable throwable, String format, Object... args);

        void v(String tag, Throwable throwable, String format, Object... args);

        void w(String tag, Throwable throwable, String format, Object... args);
    }
}
