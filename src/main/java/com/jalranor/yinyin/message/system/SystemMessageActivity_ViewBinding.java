/*
 * Finds the activity's views inside a given source view and writes them into the activity's
 * fields; unbind clears them again. The constructor does all the binding at once. unbind may run
 * only once, because a second call throws. It also removes the click listener it set, so the back
 * view stops calling into the activity.
 */
package com.jalranor.yinyin.message.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

/**
 * Binds six fields and one click target. The back button is both a field and a click source,
 * and its click goes to onViewClicked.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  public SystemMessageActivity target;

  /**
   * Kept apart from target.ivImage so that unbind can still reach the view to drop its listener
   * after the activity's fields are cleared.
   */
  public View ivBackView;

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both uses in
    // the error a missing view produces.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_back, "field 'ivImage'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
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
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails the guard above.
    this.target = null;

    target.rvMessage = null;
    target.mIvEmpty = null;
    target.emptyView = null;
    target.btnRight = null;
    target.txtTitle = null;
    target.ivImage = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
