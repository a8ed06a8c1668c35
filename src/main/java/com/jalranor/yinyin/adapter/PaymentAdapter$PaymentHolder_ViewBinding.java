/*
 * Connects the three views of a payment row to the holder's fields by id and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has the wrong type, and the message
 * names the field.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PaymentAdapter$PaymentHolder_ViewBinding implements Unbinder {
  public PaymentAdapter.PaymentHolder target;

  @UiThread
  public PaymentAdapter$PaymentHolder_ViewBinding(PaymentAdapter.PaymentHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAdapter.PaymentHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.checkBox = null;
  }
}
