/*
 * Fills VisitorDialog's four view fields from the inflated content view and sets them back to null
 * on unbind. ButterKnife.bind(dialog, view) finds this class by its name.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class VisitorDialog_ViewBinding implements Unbinder {
  public VisitorDialog target;

  @UiThread
  public VisitorDialog_ViewBinding(VisitorDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or, for
    // typed lookups, holds a view of another type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvTitle = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
