/*
 * Looks up each view of the pay dialog's layout by id and stores it in the dialog's matching
 * public field, then clears those fields again on unbind. ButterKnife.bind(dialog, view) in the
 * dialog's constructor creates it, so the lookups happen once, before any setup method runs.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PersonalDetailPayDialog_ViewBinding implements Unbinder {
  public PersonalDetailPayDialog target;

  @UiThread
  public PersonalDetailPayDialog_ViewBinding(PersonalDetailPayDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so a layout mismatch fails at construction.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'mIvTriangle'", ImageView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mConfirm2 = Utils.findRequiredViewAsType(source, R.id.confirm2, "field 'mConfirm2'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Kept as a plain View because the dialog only attaches a click listener to it.
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDetailPayDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws. After unbind every dialog
    // field is null and any setup method would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvTitle = null;
    target.mTvHint = null;
    target.mIvTriangle = null;
    target.mConfirm = null;
    target.mConfirm2 = null;
    target.mTvTip = null;
    target.mCancel = null;
  }
}
