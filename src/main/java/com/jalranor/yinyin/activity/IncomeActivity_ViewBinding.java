/*
 * Connects an income screen's views to an IncomeActivity and later disconnects them. The
 * constructor finds each required view in the source hierarchy, stores the text and list views on
 * the target's fields, and gives five clickable views a debouncing click listener that all call
 * the target's single onViewClicked, which receives the clicked view to tell them apart. The
 * clickable views are also kept here so unbind can remove their listeners. Construct once, then
 * unbind at most once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class IncomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a repeated unbind call is detected.
     */
    public IncomeActivity target;

    public View viewService;

    public View viewBack;

    public View viewAliAccount;

    /**
     * Holds the tv_withdraw view; viewRight likewise holds tv_store.
     */
    public View viewCashOut;

    public View viewRight;

    @UiThread
    public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
        this.target = target;

        View view;
        // Throws instead of returning null when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvAvailableCoin = Utils.findRequiredViewAsType(source, R.id.tv_availableCoin, "field 'mTvAvailableCoin'", TextView.class);
        target.mTvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_aliAccount, "field 'mTvAliAccount'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        // tv_service is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onViewClicked'");
        target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", TextView.class);
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back has no target field; only this object keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aliAccount, "method 'onViewClicked'");
        viewAliAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
        viewCashOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the target's fields still be cleared after this.target is nulled.
        IncomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvCoin = null;
        target.mTvAvailableCoin = null;
        target.mTvAliAccount = null;
        target.mRvContent = null;
        target.mTvService = null;

        // Removing each listener drops its reference to the target, so the views no longer hold on
        // to the activity.
        viewService.setOnClickListener(null);
        viewService = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAliAccount.setOnClickListener(null);
        viewAliAccount = null;
        viewCashOut.setOnClickListener(null);
        viewCashOut = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
