/*
 * Drops a click when ClickUtil.isFastClick reports one for the view's id. Every other click is
 * forwarded to onSafeClick.
 */
package com.umeng.core.pro;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        onSafeClick(view);
    }

    public abstract void onSafeClick(View view);
}
