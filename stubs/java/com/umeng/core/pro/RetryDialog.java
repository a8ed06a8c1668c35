// Stand-in for WeBank face SDK's retry dialog (obfuscated in the repo, named RetryDialog here): a title, a
// message and two buttons, "try again" (positive) and "give up" (negative).
package com.umeng.core.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class RetryDialog extends AlertDialog {
    public interface OnButtonClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    private OnButtonClickListener listener;

    public RetryDialog(Activity activity) {
        super(activity);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setPositiveText(String text) {
        setButton(BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
    }

    public void setNegativeText(String text) {
        setButton(BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
