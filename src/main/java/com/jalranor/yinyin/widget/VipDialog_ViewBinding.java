/*
 * Looks up the VipDialog's cancel image, background image and confirm button by id and stores them
 * in its fields. unbind clears all three and throws if called twice.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class VipDialog_ViewBinding implements Unbinder {
    public VipDialog target;

    @UiThread
    public VipDialog_ViewBinding(VipDialog target, View source) {
        this.target = target;

        // Cancel is typed as ImageView here, so the layout's cancel view must be one or the lookup
        // throws.
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", ImageView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancel = null;
        target.mIvBg = null;
        target.mConfirm = null;
    }
}
