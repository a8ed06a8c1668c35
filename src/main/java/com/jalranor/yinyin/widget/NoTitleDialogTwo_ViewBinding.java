/*
 * Fills NoTitleDialogTwo's tip, cancel and confirm text view fields from a source view, and unbind
 * sets them back to null. The target is kept so that unbind can reach the fields and detect a
 * repeated call.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class NoTitleDialogTwo_ViewBinding implements Unbinder {
    public NoTitleDialogTwo target;

    @UiThread
    public NoTitleDialogTwo_ViewBinding(NoTitleDialogTwo target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view there is not a TextView.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoTitleDialogTwo target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mCancel = null;
        target.mConfirm = null;
    }
}
