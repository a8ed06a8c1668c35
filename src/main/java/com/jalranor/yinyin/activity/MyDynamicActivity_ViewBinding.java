/*
 * Binds the title text of MyDynamicActivity and sends clicks on the back and publish icons to its
 * single onViewClicked, each through a debouncing listener. Both icons are kept here so that
 * unbind, which may run only once, can detach their listeners after clearing the title field.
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

public class MyDynamicActivity_ViewBinding implements Unbinder {
  public MyDynamicActivity target;

  /**
   * Back icon, kept only for unbind.
   */
  public View backView;

  public View publishView;

  @UiThread
  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view is reused for the second icon after the first is saved in backView, so unbind can still
    // remove both listeners.
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
