/*
 * Finds the verify dialog's icon, title, content, cancel and confirm views by id in the inflated
 * layout and stores them in its fields. unbind clears all five and throws on a second call.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class VerifyResultDialog_ViewBinding implements Unbinder {
    public VerifyResultDialog target;

    @UiThread
    public VerifyResultDialog_ViewBinding(VerifyResultDialog target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // Cancel is fetched as a plain View with no type check, matching its View field, so any
        // widget with that id works. The other views must match their declared classes or the
        // lookup throws.
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyResultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mCancel = null;
        target.mConfirm = null;
    }
}
