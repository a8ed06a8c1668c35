/*
 * Bottom-style dialog with photo, video and cancel entries. Picking an entry passes a fixed type
 * code to the listener and closes the dialog. show and dismiss are guarded against a finishing
 * activity.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.R;

public class PickerTypeDialog extends Dialog {
    public OnTypeSelectedListener listener;
    public View contentView;
    public Activity activity;

    public PickerTypeDialog(@NonNull Activity activity, OnTypeSelectedListener listener) {
        super(activity, R.style.CommonDialogTheme);

        this.activity = activity;
        if (contentView == null) {
            // The layout has no parent, so its size comes from the window layout set at the end of
            // the constructor.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_type, null);
        }
        this.listener = listener;
        contentView.findViewById(R.id.ll_photo).setOnClickListener(v -> {
            // The photo entry passes 19 and the video entry passes 20; the listener tells the
            // types apart by these codes.
            this.listener.onTypeSelected(19);
            this.dismiss();
        });
        contentView.findViewById(R.id.ll_video).setOnClickListener(v -> {
            this.listener.onTypeSelected(20);
            this.dismiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            this.dismiss();
        });

        setCanceledOnTouchOutside(true);
        setContentView(contentView);
        Window window = getWindow();
        // Without a window the dialog keeps its default size.
        if (window == null) {
            return;
        }
        int width = DimensionUtils.screenWidth();
        // Width is the screen width minus a 42 dp margin on each side. For example, with a 1080 px
        // screen and 42 dp equal to 126 px: 1080 − 252 = 828 px.
        window.setLayout(width - DimensionUtils.dp2px(42.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        Activity activity = this.activity;
        // Skips the dismiss when the activity is finishing or the dialog is not showing, so
        // repeated calls do nothing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        Activity activity = this.activity;
        // Not shown again while already visible or after the activity starts finishing.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }
}
