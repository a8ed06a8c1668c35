/*
 * Builds a fixed-width dialog with a text field, a cancel button and a confirm button. All the
 * wiring happens in the constructor, so the dialog is ready as soon as it is built. Confirm
 * validates the text, dismisses the dialog and only then calls the listener.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ToastUtil;

/**
 * Asks for a label of the user's own to appraise with; confirm hands the trimmed text to the
 * listener (an empty text is refused).
 */
public class AddCustomAppraiseDialog extends Dialog {

    public Activity activity;
    public OnAddListener listener;
    public EditText mEtContent;

    public AddCustomAppraiseDialog(@NonNull Activity activity, OnAddListener listener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.dialog_add_custom_appraise);
        mEtContent = findViewById(R.id.et_content);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty; "  ab " is passed on as "ab".
            String message = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(activity, R.string.appraise_custom_empty);
                // Returning leaves the dialog open so the user can type a label.
                return;
            }
            // Dismissed before the listener runs, so the dialog is already closed by the time the
            // listener acts.
            dismiss();
            // With a null listener the text is dropped after the dialog closes.
            if (this.listener != null) {
                this.listener.onAdd(message);
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 280dp is converted to pixels for the current screen; the height stays as the layout
            // sets it.
            lp.width = DimensionUtils.dp2px(280.0F);
            window.setAttributes(lp);
        }
    }

    public interface OnAddListener {
        void onAdd(String message);
    }
}
