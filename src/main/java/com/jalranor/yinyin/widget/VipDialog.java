/*
 * A fixed-width dialog that shows a replaceable background image and a confirm label. Its cancel
 * and confirm buttons both just close it with no callback to the caller, and a touch outside does
 * not close it. dismiss is skipped while the activity is finishing or the dialog is hidden.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.DimensionUtils;

public class VipDialog extends Dialog {

    public Activity activity;

    @BindView(R.id.cancel)
    public ImageView mCancel;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.confirm)
    public Button mConfirm;

    public VipDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_vip, null);
        this.setContentView(contentView);
        // Binding must come before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this, contentView);
        SafeClickListener listener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                VipDialog.this.dismiss();
            }
        };

        mCancel.setOnClickListener(listener);
        mConfirm.setOnClickListener(listener);

        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window == null) {
            // Without a window the 291 dp width is not applied, though both buttons are already
            // wired.
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 291 dp converted to pixels for the current display.
        attributes.width = DimensionUtils.dp2px(291.0F);
        window.setAttributes(attributes);
    }

    public void setBackgroundResource(@DrawableRes int res) {
        // Replaces the image in iv_bg, not the dialog window's background.
        mIvBg.setImageResource(res);
    }

    public void setConfirmText(String text) {
        mConfirm.setText(text);
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }
}
