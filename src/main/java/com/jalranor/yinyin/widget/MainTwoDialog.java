/*
 * Shows a fixed-width dialog with a title, a body, a tip line, up to two confirm buttons and a
 * cancel view, and reports which one was tapped. Callers create it with an Activity, optionally
 * set a DialogListener, and fill the texts through the setters. initView, run by BaseDialog, wires
 * one shared click handler to all three buttons. That handler always dismisses first and then
 * forwards the choice, so listeners run with the dialog already closed.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.SingleClickListener;
import com.umeng.core.pro.BaseDialog;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.DimensionUtils;

public class MainTwoDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.confirm2)
    public Button mConfirm2;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    public DialogListener dialogListener;

    public MainTwoDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_dialog_two;
    }

    @Override
    public void initView() {
        // One handler serves all three buttons. confirm maps to index 0, confirm2 to index 1, and
        // any other id (here only the cancel view) to cancel(). With no listener set, a tap only
        // dismisses.
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (dialogListener == null) {
                    return;
                }
                if (v.getId() == R.id.confirm) {
                    dialogListener.onConfirm(0);
                } else if (v.getId() == R.id.confirm2) {
                    dialogListener.onConfirm(1);
                } else {
                    dialogListener.cancel();
                }
            }
        };
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        mConfirm2.setOnClickListener(clickListener);
        setWidth(DimensionUtils.dpToPx(280));
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


    /**
     * Each setter also makes its view visible, so calling one with empty text still shows an empty
     * view. hideConfirm is the only method that hides anything.
     */
    public void setTitle(CharSequence title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    public void hideConfirm() {
        mConfirm.setVisibility(View.GONE);
    }
    public void setConfirmText(CharSequence text) {
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setText(text);
    }


    public void setConfirm2Text(CharSequence text) {
        mConfirm2.setVisibility(View.VISIBLE);
        mConfirm2.setText(text);
    }

    public void setTip(CharSequence text) {
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(text);
    }
}
