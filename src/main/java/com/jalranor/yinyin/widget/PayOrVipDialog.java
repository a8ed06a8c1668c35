package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranor.yinyin.R;

public class PayOrVipDialog extends Dialog {
    /**
     * Set by PayOrVipDialog_ViewBinding and reset to null by its unbind.
     */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_pay)
    public TextView mTvPay;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;

    public interface PayDialogCallback {
    }

    protected PayOrVipDialog() {
        super(null);
    }

    /**
     * The third id has no named constant. The binding keeps that view only as closeView.
     */
    @OnClick({R.id.tv_vip, R.id.tv_pay,2131297295})
    public void onViewClicked(View view) {
        throw null;
    }
}
