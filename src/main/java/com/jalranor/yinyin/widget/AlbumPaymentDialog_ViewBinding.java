/*
 * Connects the dialog's three ButterKnife fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fails if a required id is missing or has the wrong
 * type. unbind may run only once; a second call throws.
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

public class AlbumPaymentDialog_ViewBinding implements Unbinder {
  public AlbumPaymentDialog target;

  @UiThread
  public AlbumPaymentDialog_ViewBinding(AlbumPaymentDialog target, View source) {
    this.target = target;

    // The close button is looked up as a plain View, so any view type is accepted for it.
    target.mBtnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mEtCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'mEtCost'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mConfirm = null;
    target.mEtCost = null;
  }
}
