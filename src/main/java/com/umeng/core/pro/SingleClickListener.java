/*
 * Subclasses put their action in onSingleClick; this class overrides onSafeClick to add the
 * finishing-activity check before delegating.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that drops repeated fast clicks on the same view (ClickUtil). With an activity,
 * clicks arriving while it is finishing are dropped too.
 */
public abstract class SingleClickListener extends SafeClickListener {
    public Activity activity;

    public SingleClickListener() {
    }

    public SingleClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // With the no-argument constructor, activity stays null and this check is skipped.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
