/*
 * Fills publishTipDialog's four text fields from a source view and nulls them on unbind. Each
 * lookup throws unless the id exists and is a TextView.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class publishTipDialog_ViewBinding implements Unbinder {
  public publishTipDialog target;

  @UiThread
  public publishTipDialog_ViewBinding(publishTipDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    target.tvContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'tvContentTwo'", TextView.class);
    // cancel is typed as TextView, so a layout whose cancel id is another kind of view fails here.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    publishTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws instead of clearing the fields
    // twice.
    this.target = null;

    target.tvTitle = null;
    target.tvContentOne = null;
    target.tvContentTwo = null;
    target.cancel = null;
  }
}
