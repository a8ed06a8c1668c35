/*
 * Binds GradeRuleActivity's title and list views by id and routes debounced back-button clicks to
 * onViewClicked. unbind clears those fields and the listener, and it throws on a second call
 * because target is already null.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class GradeRuleActivity_ViewBinding implements Unbinder {
  public GradeRuleActivity target;

  public View viewBack;

  @UiThread
  public GradeRuleActivity_ViewBinding(final GradeRuleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The view is kept so that unbind can detach the listener, which captures target.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
