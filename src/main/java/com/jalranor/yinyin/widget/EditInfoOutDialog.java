/*
 * Shows a fixed-width two-button dialog whose message depends on CityFragment.tabMode, and reports
 * the user's choice to a DialogListener. The constructor inflates and installs the layout, binds
 * its views, picks the message, wires both buttons to one handler and sets the window width. A
 * click dismisses the dialog first. Then, if a listener is set, it calls onConfirm(0) for the
 * confirm button or cancel for the other one. show and dismiss do nothing once the Activity is
 * finishing.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.DialogListener;

public class EditInfoOutDialog extends Dialog {
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.confirm)
    public Button mConfirm;
    public Activity activity;
    public DialogListener listener;

    public EditInfoOutDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_info_out, null);
        setContentView(contentView);
        // Must come before the text and listener setup below, which use the bound fields.
        ButterKnife.bind(this, contentView);
        SafeClickListener clickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                EditInfoOutDialog.this.dismiss();
                // With no listener set, a click still closes the dialog but reports nothing.
                if (EditInfoOutDialog.this.listener != null) {
                    if (view.getId() == R.id.confirm) {
                        listener.onConfirm(0);
                    } else {
                        listener.cancel();
                    }
                }
            }
        };
        // tabMode is read once, at construction, so a later change does not update an existing
        // dialog's text. A value of 1 selects the _man string; any other value selects the _woman
        // one.
        if (CityFragment.tabMode == 1) {//男
            mTvContent.setText(R.string.edit_info_out_dialog_content_man);
        } else {// 女
            mTvContent.setText(R.string.edit_info_out_dialog_content_woman);
        }
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is fixed, at 285 dp converted to pixels; the height is left unchanged
        // here.
        layoutParams.width = DimensionUtils.dp2px(285.0F);
        window.setAttributes(layoutParams);

    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }
}
