/*
 * Binds four views of a GradeFragment's layout into its fields when constructed, and unbind clears
 * those fields so the fragment no longer holds them. Each lookup is required, so a missing id or
 * wrong view type fails at bind time instead of leaving a null field.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class GradeFragment_ViewBinding implements Unbinder {
  public GradeFragment target;

  @UiThread
  public GradeFragment_ViewBinding(GradeFragment target, View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'mTvPrivilege'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvGrade = null;
    target.mTvPrivilege = null;
    target.mRecyclerView = null;
  }
}
