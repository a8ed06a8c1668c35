/*
 * A fixed-width dialog with confirm and cancel buttons. It reports which button was pressed to an
 * optional DialogListener and then dismisses itself.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.BaseDialog;
import com.umeng.core.pro.DialogListener;

public class NotificationDialog extends BaseDialog {

    public DialogListener listener;

    public NotificationDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void initView() {
        // The width is whatever dp2px returns for 280.
        setWidth(DimensionUtils.dp2px(280.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onclick(View v) {
        // With no listener set, either button still closes the dialog.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.confirm:
                    // The listener is called before the dismiss below, while the dialog is still
                    // showing.
                    listener.onConfirm(0);
                    break;
                case R.id.cancel:
                    listener.cancel();
                    break;
            }
        }
        // Runs for both buttons, whether or not a listener is set.
        dismiss();
    }
}
