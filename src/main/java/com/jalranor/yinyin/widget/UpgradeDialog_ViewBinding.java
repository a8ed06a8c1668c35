/*
 * ButterKnife binding for UpgradeDialog. The constructor, reached through ButterKnife.bind, looks
 * up the four dialog views in the inflated layout and assigns them to the dialog's fields, and
 * unbind clears them. The findRequired calls throw when an id is missing or has the wrong type,
 * naming the field from the description string.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
    public UpgradeDialog target;

    @UiThread
    public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
        this.target = target;

        target.mPbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'mPbProgressbar'", ProgressBar.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mBtUpdate = Utils.findRequiredViewAsType(source, R.id.bt_update, "field 'mBtUpdate'", Button.class);
        target.mFlCancel = Utils.findRequiredView(source, R.id.fl_cancel, "field 'mFlCancel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbProgressbar = null;
        target.mTvContent = null;
        target.mBtUpdate = null;
        target.mFlCancel = null;
    }
}
