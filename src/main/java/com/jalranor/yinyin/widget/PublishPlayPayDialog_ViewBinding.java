/*
 * Binds PublishPlayPayDialog's amount and balance text views and attaches debounced click
 * listeners to the close, confirm and recharge views, each calling target.onViewClicked with the
 * tapped view. view, view2 and view3 keep those three views so unbind can take their listeners
 * off. unbind then clears target, so a second call throws.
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

public class PublishPlayPayDialog_ViewBinding implements Unbinder {
  public PublishPlayPayDialog target;

  public View view;

  public View view2;

  public View view3;

  @UiThread
  public PublishPlayPayDialog_ViewBinding(final PublishPlayPayDialog target, View source) {
    this.target = target;

    // The local is reused for each of the three lookups; the fields keep the separate references.
    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvAalance'", TextView.class);
    // The quoted text names the handler in the exception thrown when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_recharge, "method 'onViewClicked'");
    this.view3 = view;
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
    PublishPlayPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvAalance = null;

    // Taking the listeners off drops their captured reference to the target dialog.
    this.view.setOnClickListener(null);
    this.view = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;
    this.view3.setOnClickListener(null);
    this.view3 = null;
  }
}
