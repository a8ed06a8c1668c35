/*
 * Points a SuccessDialog's tvTip and confirm fields at the views with ids tv_tip and confirm
 * inside a source view, and nulls them again on unbind.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class SuccessDialog_ViewBinding implements Unbinder {
  public SuccessDialog target;

  @UiThread
  public SuccessDialog_ViewBinding(SuccessDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or has a different
    // type.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessDialog target = this.target;
    // unbind can succeed only once, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.confirm = null;
  }
}
