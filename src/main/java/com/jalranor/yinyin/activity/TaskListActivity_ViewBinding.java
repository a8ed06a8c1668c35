/*
 * Connects TaskListActivity to its layout. The constructor finds each required view by id, casts
 * it and stores it in the activity's fields. It also gives the back image and the right-hand text
 * a debounced listener that forwards to the activity's onClick. unbind reverses this by clearing
 * those fields and listeners, and it throws if called a second time.
 */
package com.jalranor.yinyin.activity;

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

public class TaskListActivity_ViewBinding implements Unbinder {
  public TaskListActivity target;

  /**
   * Kept so that unbind can detach the click listener set on this view.
   */
  public View viewIvImage;

  public View viewBtnRight;

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; it is used in the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onClick'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;

    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
