/*
 * Connects MaleWalletActivity to its layout by looking up the title and right-button views by id
 * and storing them in the activity's fields. Clicks on the right and back buttons are sent to
 * onViewClicked through debouncing listeners. unbind reverses all of this, and it may run only
 * once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class MaleWalletActivity_ViewBinding implements Unbinder {
  public MaleWalletActivity target;

  public View rightView;

  public View backView;

  @UiThread
  public MaleWalletActivity_ViewBinding(final MaleWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // btn_right is both a field and a click target, so the looked-up view is cast into mTvRight
    // and also kept in rightView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_back is bound only for clicks, with no field, so it is kept only in backView.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaleWalletActivity target = this.target;
    // target is set to null below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;

    // Removing the listeners stops later clicks from calling onViewClicked on an activity whose
    // fields are already null.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
