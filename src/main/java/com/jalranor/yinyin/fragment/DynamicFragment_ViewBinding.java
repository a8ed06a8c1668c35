/*
 * Binds DynamicFragment's pull-to-refresh list, app bar and banner from its inflated layout, and
 * sets those fields to null on unbind. The constructor runs once against the root view that
 * createView inflates. unbind may be called only once per binding.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.youth.banner.Banner;

public class DynamicFragment_ViewBinding implements Unbinder {
  public DynamicFragment fragment;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup fails at bind time if its id is missing or the view has a different type, so a
    // broken layout fails here rather than later.
    fragment.mPrlAppointmentList = Utils.findRequiredViewAsType(source, R.id.prl_appointment_list, "field 'mPrlAppointmentList'", PullLoadMoreRecyclerView.class);
    fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    fragment.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.fragment;
    // A second unbind throws, because the reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After unbind, code that touches these views sees null; onStart and onStop check mBanner for
    // null before using it.
    target.mPrlAppointmentList = null;
    target.appBarLayout = null;
    target.mBanner = null;
  }
}
