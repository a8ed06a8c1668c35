/*
 * Binds the wallet screen's views from an inflated layout into a WalletFragment's fields, and
 * later clears them. The constructor looks up each required view by id, casts it to the field's
 * type, and sends clicks on the Alipay row to the fragment's onViewClicked. unbind reverses this
 * by nulling the fields and removing that listener. Construction must run on the UI thread before
 * the fields are used, and unbind may be called only once per instance.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class WalletFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    public WalletFragment target;

    /**
     * Kept only so unbind can remove the click listener after the fragment's own field has been
     * cleared.
     */
    public View alipayView;

    @UiThread
    public WalletFragment_ViewBinding(final WalletFragment target, View view) {
        this.target = target;

        target.mTvWalletTip = Utils.findRequiredViewAsType(view, R.id.tv_wallet_tip, "field 'mTvWalletTip'", TextView.class);
        target.mTvAccountBalance = Utils.findRequiredViewAsType(view, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCashable = Utils.findRequiredViewAsType(view, R.id.tv_cashable, "field 'mTvCashable'", TextView.class);
        target.mTvAlipay = Utils.findRequiredViewAsType(view, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);
        target.mTvBalanceType = Utils.findRequiredViewAsType(view, R.id.tv_balanceType, "field 'mTvBalanceType'", TextView.class);
        target.mTvCashableType = Utils.findRequiredViewAsType(view, R.id.tv_cashableType, "field 'mTvCashableType'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.mVLine = Utils.findRequiredView(view, R.id.v_line, "field 'mVLine'");
        target.mTvDetails = Utils.findRequiredView(view, R.id.tv_details, "field 'mTvDetails'");
        // Looked up once as a plain View so the same instance serves both the typed field and the
        // click listener; the description names both so a missing id reports which bindings
        // failed.
        View alipay = Utils.findRequiredView(view, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
        target.mLlAlipay = Utils.castView(alipay, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
        alipayView = alipay;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // reaches onViewClicked once.
        alipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCashableType = Utils.findRequiredViewAsType(view, R.id.ll_cashableType, "field 'mLlCashableType'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WalletFragment target = this.target;
        // Nulling target first makes a repeated unbind fail here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWalletTip = null;
        target.mTvAccountBalance = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvCashable = null;
        target.mTvAlipay = null;
        target.mTvBalanceType = null;
        target.mTvCashableType = null;
        target.ll_info = null;
        target.mVLine = null;
        target.mTvDetails = null;
        target.mLlAlipay = null;
        target.mLlCashableType = null;

        alipayView.setOnClickListener(null);
        alipayView = null;
    }
}
