/*
 * Connects LoginVerifyDialog to its inflated layout. It finds the confirm button into mConfirm and
 * sends clicks on both confirm and cancel to the dialog's onClick. unbind undoes this and may run
 * only once.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class LoginVerifyDialog_ViewBinding implements Unbinder {
  public LoginVerifyDialog target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public LoginVerifyDialog_ViewBinding(LoginVerifyDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // The debouncing wrapper drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerifyDialog target = this.target;
    // target is cleared first, so a second unbind reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;

    // Removing the listeners stops the views from keeping the dialog reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
