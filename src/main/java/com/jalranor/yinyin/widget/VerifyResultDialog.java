/*
 * A fixed-width result dialog built on BaseDialog. It supplies the layout and wires its two
 * buttons in initView, and showResult fills the icon, title and content before showing. Either
 * button dismisses the dialog first and then tells the optional listener which one was pressed.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.BaseDialog;
import com.umeng.core.pro.DialogListener;

public class VerifyResultDialog extends BaseDialog {

    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;
    public DialogListener listener;

    public VerifyResultDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_result;
    }

    @Override
    public void initView() {
        SafeClickListener listener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Dismissal comes first, so the dialog is already closing when the listener runs.
                VerifyResultDialog.this.dismiss();
                if (VerifyResultDialog.this.listener != null) {
                    // Only the confirm button reports onConfirm(0); every other bound view, meaning the
                    // cancel view, reports cancel().
                    if (view.getId() == R.id.confirm) {
                        VerifyResultDialog.this.listener.onConfirm(0);
                    } else {
                        VerifyResultDialog.this.listener.cancel();
                    }
                }
            }
        };

        mCancel.setOnClickListener(listener);
        mConfirm.setOnClickListener(listener);
        // Width is 280 dp converted to pixels for the current display.
        setWidth(DimensionUtils.dp2px(280.0F));
    }

    /**
     * Without a listener the buttons still dismiss the dialog but report nothing.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * The views are filled before super.show(), so the dialog appears with the new icon, title and
     * content already set.
     */
    public void showResult(@DrawableRes int resId, String title, String content) {
        mIvIcon.setImageResource(resId);
        mTvTitle.setText(title);
        mTvContent.setText(content);
        super.show();
    }

    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }

    /**
     * Only the label changes; the button still reports onConfirm(0).
     */
    public void setConfirmText(String text) {
        mConfirm.setText(text);
    }
}
