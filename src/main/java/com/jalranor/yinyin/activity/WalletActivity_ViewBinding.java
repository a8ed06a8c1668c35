/*
 * Binds WalletActivity's header, tab and pager fields to the layout and sends clicks on the back
 * image and the two header areas to onViewClicked. The back image is both a field and a click
 * source. The two header areas have handlers but no fields, so they are kept only here for
 * teardown. Lookups throw IllegalStateException when a view is missing or has the wrong type.
 * unbind may run once: it nulls the activity's fields and detaches the three listeners, and a
 * second call throws.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalranor.yinyin.R;

public class WalletActivity_ViewBinding implements Unbinder {
    public WalletActivity target;

    public View viewIvImage;

    public View viewLlMoney;

    public View viewLlCurrency;

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        viewIvImage = view;
        // The debouncing listener drops rapid repeat taps before forwarding, and onViewClicked
        // picks the action from v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mVpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'mVpWallet'", ViewPager.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
        // The underline views are declared as plain View, so the lookup needs no cast.
        target.mVCurrency = Utils.findRequiredView(source, R.id.v_currency, "field 'mVCurrency'");
        target.mVMoney = Utils.findRequiredView(source, R.id.v_money, "field 'mVMoney'");
        // This container has no field, so only its listener is set, and viewLlMoney keeps the view
        // so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
        viewLlMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_currency, "method 'onViewClicked'");
        viewLlCurrency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mTxtTitle = null;
        target.mTabLayout = null;
        target.mVpWallet = null;
        target.mTvMoney = null;
        target.mTvCurrency = null;
        target.mVCurrency = null;
        target.mVMoney = null;

        // Detaching the listeners drops the anonymous classes' hold on target. These fields are
        // dereferenced without checks because the constructor either sets all three or throws.
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewLlMoney.setOnClickListener(null);
        viewLlMoney = null;
        viewLlCurrency.setOnClickListener(null);
        viewLlCurrency = null;
    }
}
