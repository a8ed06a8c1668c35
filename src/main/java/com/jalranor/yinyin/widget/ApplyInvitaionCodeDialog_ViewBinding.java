/*
 * Assigns the dialog's four ButterKnife fields from views found by id in the inflated layout, and
 * nulls them on unbind. Lookups fail if an id is missing or a view has the wrong type. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class ApplyInvitaionCodeDialog_ViewBinding implements Unbinder {
  public ApplyInvitaionCodeDialog target;

  @UiThread
  public ApplyInvitaionCodeDialog_ViewBinding(ApplyInvitaionCodeDialog target, View source) {
    this.target = target;

    // Close is fetched as a plain View, while the others are cast to TextView or EditText.
    target.mBtnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
    target.mEtChannel = Utils.findRequiredViewAsType(source, R.id.et_channel, "field 'mEtChannel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvitaionCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mConfirm = null;
    target.mEtCity = null;
    target.mEtChannel = null;
  }
}
