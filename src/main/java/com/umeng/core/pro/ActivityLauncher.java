/*
 * Abstracts the host that starts activities and answers rationale checks, so callers need not know
 * which kind of context is behind it.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.Intent;

/**
 * Where permission requests start activities from: a context, with or without a result.
 */
public abstract class ActivityLauncher {
    public abstract Context getContext();

    public abstract void startForResult(Intent intent, int requestCode);

    public abstract void startInNewTask(Intent intent);

    public abstract boolean shouldShowRationale(String permission);
}
