/*
 * Connects DoubleTipDialog's four view fields to views found by id under a source view, and clears
 * them again on unbind. The constructor does the lookup, and unbind can run only once per
 * instance.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class DoubleTipDialog_ViewBinding implements Unbinder {
    public DoubleTipDialog target;

    @UiThread
    public DoubleTipDialog_ViewBinding(DoubleTipDialog target, View source) {
        this.target = target;

        // Each lookup is required and typed, so ButterKnife throws during binding if the layout
        // lacks the id or holds something other than a TextView there.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleTipDialog target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of nulling
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvTip = null;
        target.mCancel = null;
        target.mConfirm = null;
    }
}
