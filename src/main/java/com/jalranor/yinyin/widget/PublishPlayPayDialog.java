/*
 * Shows a bottom-anchored, full-width payment sheet with an amount and a balance, and forwards
 * taps on its three buttons to a PayListener. Every tap ends in dismiss, whether or not a listener
 * is set.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;

public class PublishPlayPayDialog extends Dialog{
    public Activity activity;

    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_balance)
    public TextView tvAalance;

    public PublishPlayPayDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        setContentView(R.layout.dialog_publish_play_pay);
        // Binding must follow setContentView, because ButterKnife finds the views in the dialog's
        // window.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setAmountAndBalance(String amount, String balance) {
        tvAmount.setText(amount);
        // The balance gets a fixed label prefix; for example, a balance of "12.5" is shown as
        // 余额：12.5.
        tvAalance.setText("余额："+balance);
    }

    public interface PayListener{
        void onRecharge();
        void onConfirm();
        void onClose();
    }

    public PayListener listener;

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Close, confirm and recharge share this handler and are told apart by view id. Recharge also
     * dismisses, so a caller that wants the sheet back after recharging has to show it again.
     */
    @OnClick({R.id.confirm, R.id.iv_close,R.id.fl_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_recharge:
                if(listener!=null){
                    listener.onRecharge();
                }
                break;
            case R.id.confirm:
                if(listener!=null){
                    listener.onConfirm();
                }
                break;
            case R.id.iv_close:
                if(listener!=null){
                    listener.onClose();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        // show also checks isDestroyed, while dismiss checks only isFinishing and isShowing;
        // calling show while the sheet is visible does nothing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            super.show();
        }
    }
}
