/*
 * Binds the title text of MyPlayActivity and routes back-icon clicks, debounced, to its
 * onViewClicked. unbind, which is allowed once, clears the field and the listener.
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

public class MyPlayActivity_ViewBinding implements Unbinder {
  public MyPlayActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  public View backView;

  @UiThread
  public MyPlayActivity_ViewBinding(final MyPlayActivity target, View source) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlayActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
