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
import com.umeng.core.pro.LIilll;
import com.umeng.core.pro.iii1u4e28I1;
import com.umeng.core.pro.liiLLlIi;
import com.umeng.core.pro.lu4e28il11;

/**
 * This dialog shows an icon, a title and a content text, with confirm and cancel buttons, and
 * reports which button was pressed to an optional listener.
 */
public class VerifyResultDialog extends liiLLlIi {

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
    public lu4e28il11 listener;

    public VerifyResultDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int IL1Iii() {
        return R.layout.dialog_verify_result;
    }

    @Override
    public void ILil() {
        LIilll listener = new LIilll() {
            @Override
            public void IL1Iii(View view) {
                // The dialog is dismissed before the listener runs, whether a listener is set or
                // not.
                VerifyResultDialog.this.dismiss();
                if (VerifyResultDialog.this.listener != null) {
                    // Only the confirm button reports ILil(0); every other bound view, meaning the
                    // cancel view, reports cancel().
                    if (view.getId() == R.id.confirm) {
                        VerifyResultDialog.this.listener.ILil(0);
                    } else {
                        VerifyResultDialog.this.listener.cancel();
                    }
                }
            }
        };

        mCancel.setOnClickListener(listener);
        mConfirm.setOnClickListener(listener);
        I1I(iii1u4e28I1.IL1Iii(280.0F));
    }

    public void setListener(lu4e28il11 listener) {
        this.listener = listener;
    }

    /**
     * The views must be bound before this is called, and the dialog is shown straight after the
     * texts are filled.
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

    public void setConfirmText(String text) {
        mConfirm.setText(text);
    }
}
