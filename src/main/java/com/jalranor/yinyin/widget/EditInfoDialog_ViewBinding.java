/*
 * Fills EditInfoDialog's three view fields from a source view and nulls them on unbind, which may
 * be called once.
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

public class EditInfoDialog_ViewBinding implements Unbinder {
    public EditInfoDialog target;

    @UiThread
    public EditInfoDialog_ViewBinding(EditInfoDialog target, View source) {
        this.target = target;

        // mCancel is looked up untyped, so any kind of view works for it. The content and confirm
        // views must be a TextView and a Button, or binding throws.
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.mCancel = null;
        target.mTvContent = null;
        target.mConfirm = null;
    }
}
