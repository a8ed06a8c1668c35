/*
 * Fills MainDialog's five view fields from the inflated layout by id, failing at once if an id is
 * missing or a view has the wrong type. unbind clears them and refuses a second call. No click
 * listeners are set here, since MainDialog attaches its own in initView.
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

public class MainDialog_ViewBinding implements Unbinder {
  public MainDialog target;

  @UiThread
  public MainDialog_ViewBinding(MainDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // mCancel is a plain View, so this lookup has no type check.
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTip = null;
    target.mCancel = null;
    target.mConfirm = null;
  }
}
