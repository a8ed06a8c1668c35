/*
 * Binds WalletMenuPopup's two menu text views and routes their clicks to its onClick. unbind
 * clears the fields and removes the listeners. Each clicked view is kept in a field so unbind can
 * detach its listener.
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

public class WalletMenuPopup_ViewBinding implements Unbinder {
  public WalletMenuPopup target;

  public View accountDetailView;

  public View accountChangeView;

  @UiThread
  public WalletMenuPopup_ViewBinding(final WalletMenuPopup target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method because this view serves both; a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_accountDetail, "field 'mTvAccountDetail' and method 'onClick'");
    target.mTvAccountDetail = Utils.castView(view, R.id.tv_accountDetail, "field 'mTvAccountDetail'", TextView.class);
    accountDetailView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable step posted after the previous click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accountChange, "field 'mTvAccountChange' and method 'onClick'");
    target.mTvAccountChange = Utils.castView(view, R.id.tv_accountChange, "field 'mTvAccountChange'", TextView.class);
    accountChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletMenuPopup target = this.target;
    // A second unbind throws, because the first call clears target here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountDetail = null;
    target.mTvAccountChange = null;

    // Removing the listeners stops these views from keeping the popup reachable through the
    // anonymous listeners.
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    accountChangeView.setOnClickListener(null);
    accountChangeView = null;
  }
}
