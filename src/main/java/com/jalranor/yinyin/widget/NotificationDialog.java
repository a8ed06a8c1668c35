package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.iii1u4e28I1;
import com.umeng.core.pro.liiLLlIi;
import com.umeng.core.pro.lu4e28il11;

/**
 * Notification dialog whose confirm and cancel buttons report to an optional listener.
 */
public class NotificationDialog extends liiLLlIi {

    public lu4e28il11 listener;

    public NotificationDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void ILil() {
        // Passes the 280F value converted by the same helper used for other dialog sizes.
        I1I(iii1u4e28I1.IL1Iii(280.0F));
    }

    @Override
    public int IL1Iii() {
        return R.layout.dialog_notification;
    }

    public void setListener(lu4e28il11 listener) {
        this.listener = listener;
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onclick(View v) {
        // With no listener set, either button only dismisses the dialog.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.confirm:
                    // Confirm reports the fixed value 0 to the listener.
                    listener.ILil(0);
                    break;
                case R.id.cancel:
                    listener.cancel();
                    break;
            }
        }
        // Runs for both buttons, after the listener call.
        dismiss();
    }
}
