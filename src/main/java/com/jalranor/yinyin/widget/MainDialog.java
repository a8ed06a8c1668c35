/*
 * General confirm/cancel dialog built on BaseDialog, using the popup_dialog layout with its views
 * bound to fields. initView gives both buttons one shared handler that first dismisses, then calls
 * onConfirm(0) for confirm and cancel() for any other view. The show methods set text, make the
 * title, content or tip visible, and return the TextView for more styling.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.BaseDialog;
import com.umeng.core.pro.SingleClickListener;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.DimensionUtils;

public class MainDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;


    /**
     * Optional; when null, either button only dismisses the dialog.
     */
    public DialogListener listener;

    public MainDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_dialog;
    }

    @Override
    public void initView() {
        // One handler serves both buttons and tells them apart by view id.
        SingleClickListener debouncedClickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Dismisses before calling back, so the dialog is already closing when the
                // listener runs.
                dismiss();
                if (listener != null) {
                    if (view.getId() == R.id.confirm) {
                        listener.onConfirm(0);
                    } else {
                        // Any view other than confirm, which here is only mCancel, counts as
                        // cancel.
                        listener.cancel();
                    }
                }
            }
        };
        mCancel.setOnClickListener(debouncedClickListener);
        mConfirm.setOnClickListener(debouncedClickListener);
        // 280 dp converted to pixels for the current screen density.
        setWidth(DimensionUtils.dp2px(280));
    }

    public TextView showTitle(CharSequence title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return mTvTitle;
    }

    public TextView showContent(CharSequence content) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        return mTvContent;
    }

    public TextView showTip(CharSequence content) {
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(content);
        return mTvTip;
    }

    public void setConfirmText(CharSequence text) {
        mConfirm.setText(text);
    }

    public void setConfirmTextSize(float textSize) {
        mConfirm.setTextSize(textSize);
    }

    public void setConfirmBackground(@DrawableRes int background) {
        mConfirm.setBackgroundResource(background);
    }

    public void setCancelVisible(boolean visible) {
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        mCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
