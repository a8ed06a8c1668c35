/*
 * Binds PublishDialog's content container and cancel view from source onto the target and sets
 * them to null on unbind, which may run only once.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PublishDialog_ViewBinding implements Unbinder {
  public PublishDialog target;

  @UiThread
  public PublishDialog_ViewBinding(PublishDialog target, View source) {
    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // mCancel is taken as a plain View with no type check; PublishDialog attaches its click
    // handler itself.
    target.mCancel = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mCancel = null;
  }
}
