/*
 * Binds EditInfoOutDialog's cancel, content and confirm fields from a source view and clears them
 * on unbind.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class EditInfoOutDialog_ViewBinding implements Unbinder {
    public EditInfoOutDialog target;

    @UiThread
    public EditInfoOutDialog_ViewBinding(EditInfoOutDialog target, View source) {
        this.target = target;

        // Cancel is found as an untyped View, while content and confirm are checked as TextView
        // and Button; a missing or mistyped view makes binding throw.
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoOutDialog target = this.target;
        // target becomes null after the first unbind, so calling unbind again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCancel = null;
        target.mTvContent = null;
        target.mConfirm = null;
    }
}
