/*
 * Assigns ChangePasswordActivity's fields from the views under the given root and routes clicks on
 * both the back image and the save button to the same onViewClicked method. The constructor throws
 * if any required view is missing or has the wrong type. unbind clears the fields and both
 * listeners and may be called only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.EditItemView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    public ChangePasswordActivity target;

    /**
     * Both clicked views are retained so unbind can remove their listeners; the save button has no
     * field on the activity.
     */
    public View ivImageView;
    public View btnSaveView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mOriginalPwd = Utils.findRequiredViewAsType(source, R.id.original_pwd, "field 'mOriginalPwd'", EditItemView.class);
        target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwd'", EditItemView.class);
        target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.confirm_pwd, "field 'mConfirmPwd'", EditItemView.class);
        // The save button is bound only for its click method, so it is looked up without a cast to
        // a field type.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mTxtTitle = null;
        target.mOriginalPwd = null;
        target.mNewPwd = null;
        target.mConfirmPwd = null;

        // Detaching the listeners releases the anonymous listeners' references to the activity.
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
