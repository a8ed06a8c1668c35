/*
 * A dialog offering a pay choice and a VIP choice, which reports the pick through an optional
 * callback.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranor.yinyin.R;

public class PayOrVipDialog extends Dialog {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_pay)
    public TextView mTvPay;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;

    /**
     * The caller implements this to act on the pick; at most one of the two methods runs per
     * click.
     */
    public interface PayDialogCallback {
        void onPay();

        void onVip();
    }

    public PayDialogCallback callback;

    protected PayOrVipDialog(Context context) {
        super(context);
    }

    /**
     * The third id is bound for clicks only; it matches neither branch below, so a click on it
     * just closes the dialog.
     */
    @OnClick({R.id.tv_vip, R.id.tv_pay,2131297295})
    public void onViewClicked(View view) {
        // Every button closes the dialog; pay and vip then tell the callback which was chosen.
        dismiss();
        // With no callback set, a click only closes the dialog.
        if (callback == null) {
            return;
        }
        if (view.getId() == R.id.tv_pay) {
            callback.onPay();
        } else if (view.getId() == R.id.tv_vip) {
            callback.onVip();
        }
    }
}
