/*
 * Binds PayOrVipDialog's title, pay and vip views and sends clicks on the pay, vip and a third
 * view to its onViewClicked. The constructor must run before the dialog reads its fields. unbind
 * nulls those fields and detaches all three listeners, and it fails if called twice.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PayOrVipDialog_ViewBinding implements Unbinder {

    public PayOrVipDialog target;

    /**
     * Views whose listeners unbind must remove; they are kept here because the third view has no
     * field in the dialog.
     */
    public View payView;

    public View vipView;

    public View closeView;

    @UiThread
    public PayOrVipDialog_ViewBinding(final PayOrVipDialog target, View view) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View pay = Utils.findRequiredView(view, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(pay, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        payView = pay;
        pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View vip = Utils.findRequiredView(view, R.id.tv_vip, "field 'mTvVip' and method 'onViewClicked'");
        target.mTvVip = Utils.castView(vip, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        vipView = vip;
        vip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view gets no dialog field, only the click handler, so closeView is the only
        // reference used to detach it.
        View close = Utils.findRequiredView(view, 2131297295, "method 'onViewClicked'");
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PayOrVipDialog target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvPay = null;
        target.mTvVip = null;

        // Listeners are cleared so the views no longer hold the dialog through the anonymous
        // classes.
        payView.setOnClickListener(null);
        payView = null;
        vipView.setOnClickListener(null);
        vipView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
