/*
 * Looks up each required view of a CityFragment inside the given root view and stores it in the
 * fragment's matching field. Six views (search, menu, the three text tabs and the location-failure
 * row) also get a debouncing listener that forwards to the fragment's single onViewClicked, and
 * each is kept in a field here. unbind clears the fragment's fields first, then removes the
 * listeners through the kept views. It can run only once per binding.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

/**
 * Binds the annotated views of a CityFragment to its fields and wires its click handlers, as
 * ButterKnife's processor would (the build runs no annotation processor); unbind() undoes both.
 */
public class CityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null value as proof that it
   * already ran.
   */
  public CityFragment target;

  /**
   * This field and the five below hold the clickable views apart from the fragment's own fields,
   * because unbind nulls the fragment's fields before it removes the listeners.
   */
  public View viewIvSearch;

  public View viewIvMenu;

  public View viewTvCitiyTab0;

  public View viewTvCitiyTab1;

  public View viewTvCitiyTab2;

  public View viewLlLocationFail;

  @UiThread
  public CityFragment_ViewBinding(final CityFragment target, View source) {
    this.target = target;

    View view;
    target.mTvLocationMsg = Utils.findRequiredViewAsType(source, R.id.tv_locationMsg, "field 'mTvLocationMsg'", android.widget.TextView.class);
    // A clickable view is first found as a plain View, so one reference can both be cast into the
    // typed field and be kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", android.widget.ImageView.class);
    viewIvSearch = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same handler with the tapped view, so the handler has
        // to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'onViewClicked'");
    target.mIvMenu = Utils.castView(view, R.id.iv_menu, "field 'mIvMenu'", android.widget.ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through vpCityContent get no listener, so unbind only nulls their
    // fields.
    target.mVMenuGuide = Utils.findRequiredViewAsType(source, R.id.v_menuGuide, "field 'mVMenuGuide'", android.view.View.class);
    target.tlCityTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_city_tabLayout, "field 'tlCityTabLayout'", com.google.android.material.tabs.TabLayout.class);
    target.mLlTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'mLlTab2'", android.view.View.class);
    target.vCitiyTab0 = Utils.findRequiredViewAsType(source, R.id.v_citiy_tab0, "field 'vCitiyTab0'", android.view.View.class);
    target.vCitiyTab1 = Utils.findRequiredViewAsType(source, R.id.v_citiy_tab1, "field 'vCitiyTab1'", android.view.View.class);
    target.vCitiyTab2 = Utils.findRequiredViewAsType(source, R.id.v_citiy_tab2, "field 'vCitiyTab2'", android.view.View.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", android.widget.FrameLayout.class);
    // Cast to the app's own ViewPagerFixed, so the layout must declare that class at this id or
    // the cast fails.
    target.vpCityContent = Utils.findRequiredViewAsType(source, R.id.vp_city_content, "field 'vpCityContent'", com.jalranor.yinyin.widget.ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.tv_citiy_tab0, "field 'tvCitiyTab0' and method 'onViewClicked'");
    target.tvCitiyTab0 = Utils.castView(view, R.id.tv_citiy_tab0, "field 'tvCitiyTab0'", android.widget.TextView.class);
    viewTvCitiyTab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_citiy_tab1, "field 'tvCitiyTab1' and method 'onViewClicked'");
    target.tvCitiyTab1 = Utils.castView(view, R.id.tv_citiy_tab1, "field 'tvCitiyTab1'", android.widget.TextView.class);
    viewTvCitiyTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_citiy_tab2, "field 'tvCitiyTab2' and method 'onViewClicked'");
    target.tvCitiyTab2 = Utils.castView(view, R.id.tv_citiy_tab2, "field 'tvCitiyTab2'", android.widget.TextView.class);
    viewTvCitiyTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_fail, "field 'mLlLocationFail' and method 'onViewClicked'");
    target.mLlLocationFail = Utils.castView(view, R.id.ll_location_fail, "field 'mLlLocationFail'", android.widget.LinearLayout.class);
    viewLlLocationFail = view;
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
    CityFragment target = this.target;
    // A second call throws instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so this binding no longer refers to the fragment.
    this.target = null;

    target.mTvLocationMsg = null;
    target.mIvSearch = null;
    target.mIvMenu = null;
    target.mVMenuGuide = null;
    target.tlCityTabLayout = null;
    target.mLlTab2 = null;
    target.vCitiyTab0 = null;
    target.vCitiyTab1 = null;
    target.vCitiyTab2 = null;
    target.mFlContent = null;
    target.vpCityContent = null;
    target.tvCitiyTab0 = null;
    target.tvCitiyTab1 = null;
    target.tvCitiyTab2 = null;
    target.mLlLocationFail = null;

    // Listeners are removed through the kept views because each anonymous listener captured the
    // fragment as target.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewTvCitiyTab0.setOnClickListener(null);
    viewTvCitiyTab0 = null;
    viewTvCitiyTab1.setOnClickListener(null);
    viewTvCitiyTab1 = null;
    viewTvCitiyTab2.setOnClickListener(null);
    viewTvCitiyTab2 = null;
    viewLlLocationFail.setOnClickListener(null);
    viewLlLocationFail = null;
  }
}
