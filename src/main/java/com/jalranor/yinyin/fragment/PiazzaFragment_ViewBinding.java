/*
 * Connects PiazzaFragment's layout views to the fragment's fields and routes clicks on five of
 * those views to the fragment's single onViewClicked handler. The constructor looks up every view
 * in the given source view and attaches a listener to each clickable view. unbind later clears
 * both the fragment fields and those listeners. Because unbind clears target first, it can run
 * only once per constructed binding.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.ViewPagerFixed;

public class PiazzaFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  public PiazzaFragment target;

  /**
   * These five fields keep the views that received click listeners so unbind can detach them
   * again.
   */
  public View viewIvFilter;

  public View viewIvPublish;

  public View viewTvMyPlay;

  public View viewLlTask;

  /**
   * The fragment has no field for the ll_task and ll_dynamic views, so these two fields are the
   * only references kept to them.
   */
  public View viewLlDynamic;

  @UiThread
  public PiazzaFragment_ViewBinding(final PiazzaFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type;
    // the quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerFixed.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.vTask = Utils.findRequiredView(source, R.id.v_task, "field 'vTask'");
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.vDynamic = Utils.findRequiredView(source, R.id.v_dynamic, "field 'vDynamic'");
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onViewClicked'");
    target.mIvFilter = view;
    viewIvFilter = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onViewClicked'");
    target.mIvPublish = view;
    viewIvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myPlay, "field 'mTvMyPlay' and method 'onViewClicked'");
    target.mTvMyPlay = view;
    viewTvMyPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
    viewLlTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    viewLlDynamic = view;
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
    PiazzaFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.vpContent = null;
    target.tvTask = null;
    target.vTask = null;
    target.tvDynamic = null;
    target.vDynamic = null;
    target.mFlContent = null;
    target.mIvFilter = null;
    target.mIvPublish = null;
    target.mTvMyPlay = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewIvPublish.setOnClickListener(null);
    viewIvPublish = null;
    viewTvMyPlay.setOnClickListener(null);
    viewTvMyPlay = null;
    viewLlTask.setOnClickListener(null);
    viewLlTask = null;
    viewLlDynamic.setOnClickListener(null);
    viewLlDynamic = null;
  }
}
