/*
 * Binds MalePlayFragment's two tab labels to its fields and routes their clicks to onClick through
 * debouncing listeners; unbind reverses this by clearing the fields and listeners. The views are
 * also kept in publishView and completedView so that unbind can detach the listeners after the
 * fragment's fields are nulled.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class MalePlayFragment_ViewBinding implements Unbinder {
  public MalePlayFragment target;

  public View publishView;
  public View completedView;

  @UiThread
  public MalePlayFragment_ViewBinding(final MalePlayFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing view fails here, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'mTvCompleted' and method 'onClick'");
    target.mTvCompleted = Utils.castView(view, R.id.tv_completed, "field 'mTvCompleted'", TextView.class);
    completedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MalePlayFragment target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPublish = null;
    target.mTvCompleted = null;

    publishView.setOnClickListener(null);
    publishView = null;
    completedView.setOnClickListener(null);
    completedView = null;
  }
}
