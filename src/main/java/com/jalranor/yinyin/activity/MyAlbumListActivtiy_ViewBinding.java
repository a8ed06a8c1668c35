/*
 * Binds the title text and the album grid into MyAlbumListActivtiy, and sends back-icon clicks to
 * its onClick through a debouncing listener. unbind, which is allowed once, clears both fields and
 * removes that listener.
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

public class MyAlbumListActivtiy_ViewBinding implements Unbinder {
  public MyAlbumListActivtiy target;

  /**
   * Kept so unbind can detach the back icon's listener; the activity has no field for this view.
   */
  public View backView;

  @UiThread
  public MyAlbumListActivtiy_ViewBinding(final MyAlbumListActivtiy target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumListActivtiy target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
