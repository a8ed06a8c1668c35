/*
 * Fills the six view fields of FemaleStatusDialog by looking each one up by id in the inflated
 * layout. ButterKnife.bind reaches this class through its naming pattern, and
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type. unbind later
 * sets the same fields back to null.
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

public class FemaleStatusDialog_ViewBinding implements Unbinder {
  public FemaleStatusDialog target;

  @UiThread
  public FemaleStatusDialog_ViewBinding(FemaleStatusDialog target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleStatusDialog target = this.target;
    // unbind may run once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mIvVerify = null;
    target.mTvVerify = null;
    target.mTvContent = null;
    target.mTvConfirm = null;
  }
}
