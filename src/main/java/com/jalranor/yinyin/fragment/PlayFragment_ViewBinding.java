/*
 * Binds PlayFragment's required rv_list view to mRecyclerView when constructed, and unbind clears
 * the field.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PlayFragment_ViewBinding implements Unbinder {
  public PlayFragment target;

  @UiThread
  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFragment target = this.target;
    // Cleared first, so a second unbind throws and the fragment field is not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
