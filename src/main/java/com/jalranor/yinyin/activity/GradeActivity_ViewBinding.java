/*
 * Connects GradeActivity to its layout: the constructor looks up each bound view by id, stores it
 * in the activity's fields and routes clicks on both tab labels, the back button and the rule
 * button to onViewClicked. unbind reverses this, clearing the activity's view fields and removing
 * the four click listeners. The four view fields are kept so that unbind can reach the views whose
 * listeners it must remove.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.ViewPagerFixed;

public class GradeActivity_ViewBinding implements Unbinder {
  public GradeActivity target;

  public View viewTab1;

  public View viewTab0;

  public View viewBack;

  public View viewRule;

  @UiThread
  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    View view;
    target.tlCityTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_city_tabLayout, "field 'tlCityTabLayout'", TabLayout.class);
    target.vpCityContent = Utils.findRequiredViewAsType(source, R.id.vp_city_content, "field 'vpCityContent'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.tv_citiy_tab1, "field 'tvCitiyTab1' and method 'onViewClicked'");
    target.tvCitiyTab1 = Utils.castView(view, R.id.tv_citiy_tab1, "field 'tvCitiyTab1'", TextView.class);
    viewTab1 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps on the bound views run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCitiyTab1 = Utils.findRequiredView(source, R.id.v_citiy_tab1, "field 'vCitiyTab1'");
    target.vCitiyTab0 = Utils.findRequiredView(source, R.id.v_citiy_tab0, "field 'vCitiyTab0'");
    view = Utils.findRequiredView(source, R.id.tv_citiy_tab0, "field 'tvCitiyTab0' and method 'onViewClicked'");
    target.tvCitiyTab0 = Utils.castView(view, R.id.tv_citiy_tab0, "field 'tvCitiyTab0'", TextView.class);
    viewTab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewRule = view;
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
    GradeActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCityTabLayout = null;
    target.vpCityContent = null;
    target.tvCitiyTab1 = null;
    target.vCitiyTab1 = null;
    target.vCitiyTab0 = null;
    target.tvCitiyTab0 = null;

    // Removing the listeners drops their references to target, so after unbinding the views no
    // longer reach the activity.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab0.setOnClickListener(null);
    viewTab0 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
