/*
 * Binds EditInfoHintDiglog's five view fields by id from a source view and nulls them on unbind,
 * which is allowed only once per binding.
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

public class EditInfoHintDiglog_ViewBinding implements Unbinder {
    public EditInfoHintDiglog target;

    @UiThread
    public EditInfoHintDiglog_ViewBinding(EditInfoHintDiglog target, View source) {
        this.target = target;

        // The cancel and background views are taken as plain View, so their class in the layout
        // can be anything. Title and content must be TextViews and confirm a Button, or binding
        // throws.
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mVBackground = Utils.findRequiredView(source, R.id.v_background, "field 'mVBackground'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoHintDiglog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the dialog's references to the layout's views.
        target.mCancel = null;
        target.mVBackground = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mConfirm = null;
    }
}
