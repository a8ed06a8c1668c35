/*
 * Connects MemberCenterPayDialog to its layout: the constructor looks up the amount text and
 * payment list, assigns them to the dialog's fields, and routes clicks on the close and pay now
 * views to the dialog's onViewClicked. unbind reverses this, clearing the fields and both click
 * listeners so the dialog and views no longer refer to each other.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class MemberCenterPayDialog_ViewBinding implements Unbinder {
  public MemberCenterPayDialog target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View viewClose;

  public View viewPayNow;

  @UiThread
  public MemberCenterPayDialog_ViewBinding(MemberCenterPayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or has another type; the
    // string names the field in that error.
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    target.mRvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'mRvPayment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    viewPayNow = view;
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
    MemberCenterPayDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayMoney = null;
    target.mRvPayment = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
  }
}
