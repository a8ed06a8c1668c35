/*
 * Assigns the title, time and score text views of a performance row to the holder's fields by id,
 * and sets them to null again on unbind. Each lookup throws if the view is missing or is not a
 * TextView.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PerformanceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PerformanceDetailAdapter.ViewHolder target;

  @UiThread
  public PerformanceDetailAdapter$ViewHolder_ViewBinding(PerformanceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'mTvFraction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvFraction = null;
  }
}
