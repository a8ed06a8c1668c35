/*
 * Binds MainTwoDialog's annotated view fields to the views under a given root and clears them
 * again on unbind. The constructor fills every field at once, and each lookup throws an exception
 * naming the field if its id is absent from the layout.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class MainTwoDialog_ViewBinding implements Unbinder {
  public MainTwoDialog target;

  @UiThread
  public MainTwoDialog_ViewBinding(MainTwoDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    target.mConfirm2 = Utils.findRequiredViewAsType(source, R.id.confirm2, "field 'mConfirm2'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTwoDialog target = this.target;
    // A second unbind is rejected with an exception. The reference is cleared before the fields so
    // that this check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from keeping the old view tree reachable after
    // unbinding.
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTip = null;
    target.mCancel = null;
    target.mConfirm = null;
    target.mConfirm2 = null;
  }
}
