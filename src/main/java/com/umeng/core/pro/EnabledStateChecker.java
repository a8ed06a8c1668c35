/*
 * Reports enabled when AppInfo2.getStatus returns 1 for the stored context, or when enabledFlag
 * has been set to true by a caller.
 */
package com.umeng.core.pro;

import android.content.Context;

/**
 * 验证开关
 */
public final class EnabledStateChecker extends EnabledCondition {

    public Context context;

    public boolean enabledFlag = false;

    public EnabledStateChecker(Context context) {
        this.context = context;
        this.enabledFlag = false;
    }


    @Override
    public final boolean isEnabled() {
        return AppInfo2.getStatus(this.context) == 1 || this.enabledFlag;
    }
}
