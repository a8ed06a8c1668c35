/*
 * Binds EditSoundDialog's four view fields by id from a source view and nulls them again on
 * unbind, which may run once per instance.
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

public class EditSoundDialog_ViewBinding implements Unbinder {
    public EditSoundDialog target;

    @UiThread
    public EditSoundDialog_ViewBinding(EditSoundDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // Only cancel is taken as a plain View. The other three are type-checked, so a layout with
        // a different view class under those ids makes binding throw.
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSoundDialog target = this.target;
        // The target reference is dropped on the first unbind, so a repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mCancel = null;
        target.mConfirm = null;
    }
}
