/*
 * Connects FemaleWalletActivity's annotated fields and its click handler to views under the given
 * root. Each required view is looked up by id and cast to its field type, and the six clickable
 * views each get a debouncing listener that calls onViewClicked. Those six views are kept in
 * fields so unbind can detach their listeners; unbind then clears every view field on the activity
 * and can run only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class FemaleWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its null state is how a second unbind is
     * detected.
     */
    public FemaleWalletActivity target;

    /**
     * Kept only so unbind can remove the listeners it attached.
     */
    public View viewRight;
    public View viewBack;
    public View viewAliAccount;
    public View viewService;
    public View viewShare;
    public View viewWithdraw;

    @UiThread
    public FemaleWalletActivity_ViewBinding(final FemaleWalletActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // btn_right is both a field and a click target, so it is looked up once with
        // findRequiredView and then cast, instead of being found twice.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
        viewRight = view;
        // DebouncingOnClickListener suppresses a click arriving too soon after a previous one, and
        // that suppression is shared across all its instances, so two buttons cannot fire in the
        // same instant.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_coinContent, "field 'mTvCoinContent'", TextView.class);
        target.mTvAvailableCoin = Utils.findRequiredViewAsType(source, R.id.tv_availableCoin, "field 'mTvAvailableCoin'", TextView.class);
        target.mTvAvailableCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_availableCoinContent, "field 'mTvAvailableCoinContent'", TextView.class);
        target.mTvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_aliAccount, "field 'mTvAliAccount'", TextView.class);
        target.mFlShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
        target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_shareContent, "field 'mTvShareContent'", TextView.class);
        target.mTvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        // The remaining views are bound for clicks only; no activity field is assigned for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aliAccount, "method 'onViewClicked'");
        viewAliAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Order matters: target is cleared first so a repeat call fails fast, then the view fields are
     * nulled so the activity no longer holds views, then each listener is removed before its
     * reference is dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        FemaleWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvCoin = null;
        target.mTvCoinContent = null;
        target.mTvAvailableCoin = null;
        target.mTvAvailableCoinContent = null;
        target.mTvAliAccount = null;
        target.mFlShare = null;
        target.mTvShareContent = null;
        target.mTvActivity = null;
        target.mRvContent = null;

        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAliAccount.setOnClickListener(null);
        viewAliAccount = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
    }
}
