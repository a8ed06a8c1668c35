/*
 * Shows a fixed-size confirm/cancel dialog with settable title and tip text, tied to the Activity
 * passed in. The constructor inflates the layout, binds the four text views, wires both buttons to
 * one click handler and sizes the window. Callers then use setTitleText, setTip and setListener to
 * fill it in before show. Each button click dismisses the dialog first and then calls confirm or
 * cancel on the listener. show and dismiss check the Activity's state, so neither does anything
 * once it is finishing.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.SafeClickListener;

/**
 * @ Description: 带标题描述的对话框
 */

public class DoubleTipDialog extends Dialog {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.cancel)
    public TextView mCancel;
    @BindView(R.id.confirm)
    public TextView mConfirm;
    /**
     * Checked by show and dismiss; if it is null, both of them do nothing.
     */
    public Activity activity;
    /**
     * Read on every button click without a null check, so setListener must be called before either
     * button can be clicked.
     */
    public ConfirmListener listener;

    public View contentView;

    public DoubleTipDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        // No field initializer runs before this point, so contentView is still null here and the
        // layout is inflated on every construction.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_with_tip, null);
        }
        // Must run before the listeners are attached, because it is what fills mCancel and
        // mConfirm from contentView.
        ButterKnife.bind(this, contentView);
        SafeClickListener clickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                DoubleTipDialog.this.dismiss();
                // Only the confirm id maps to confirm(); any other view using this handler, here
                // the cancel button, maps to cancel().
                if (view.getId() == R.id.confirm) {
                    listener.confirm();
                } else {
                    listener.cancel();
                }
            }
        };
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);

        // Only the two buttons close the dialog; a tap outside it does not.
        setCanceledOnTouchOutside(false);

        setContentView(contentView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        final Resources resources = getContext().getResources();
        // getDimension returns pixels as a float, and the cast drops the fraction.
        layoutParams.width = (int) resources.getDimension(R.dimen.dialog_with_tip_width);
        layoutParams.height = (int) resources.getDimension(R.dimen.dialog_with_tip_height);
        window.setAttributes(layoutParams);

    }

    public void setTip(String text) {
        mTvTip.setText(text);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Writes the negated dimension into the attributes' vertical offset before the show guard
        // runs.
        params.y = -(int) getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    public interface ConfirmListener {
        void confirm();

        void cancel();
    }

}
