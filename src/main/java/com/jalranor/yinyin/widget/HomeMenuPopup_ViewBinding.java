/*
 * Connects HomeMenuPopup's view fields to views in the inflated popup layout and routes taps on
 * the distance, online, VIP and location items to its onClick. The constructor runs once from
 * ButterKnife.bind with the popup's root view; unbind later nulls every field and removes the four
 * click listeners. Each lookup throws if its id is missing from the layout, and the description
 * string names the field in that error.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class HomeMenuPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public HomeMenuPopup target;

  /**
   * The four clickable views are kept separately so unbind can remove their listeners after the
   * popup's fields are already nulled.
   */
  public View distanceClickView;
  public View onlineClickView;
  public View vipClickView;
  public View locationClickView;

  @UiThread
  public HomeMenuPopup_ViewBinding(HomeMenuPopup target, View source) {
    this.target = target;

    View view;
    // The distance item is looked up as a plain view and then cast, because it is both a
    // LinearLayout field and a click target; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.ll_distance, "field 'mLlDistance' and method 'onClick'");
    target.mLlDistance = Utils.castView(view, R.id.ll_distance, "field 'mLlDistance'", LinearLayout.class);
    distanceClickView = view;
    // DebouncingOnClickListener swallows further clicks until the main thread runs its next queued
    // task, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'mIvDistance'", ImageView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_online, "field 'mFlOnline' and method 'onClick'");
    // The online, VIP and location fields are typed as View, so no cast is needed.
    target.mFlOnline = view;
    onlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mVOnlineGuide = Utils.findRequiredView(source, R.id.v_onlineGuide, "field 'mVOnlineGuide'");
    view = Utils.findRequiredView(source, R.id.fl_vip, "field 'mFlVip' and method 'onClick'");
    target.mFlVip = view;
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    target.mVVipGuide = Utils.findRequiredView(source, R.id.v_vipGuide, "field 'mVVipGuide'");
    view = Utils.findRequiredView(source, R.id.fl_location, "field 'mFlLocation' and method 'onClick'");
    target.mFlLocation = view;
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mVLocationGuide = Utils.findRequiredView(source, R.id.v_locationGuide, "field 'mVLocationGuide'");
    target.mVOnlineLine = Utils.findRequiredView(source, R.id.v_onlineLine, "field 'mVOnlineLine'");
    target.mVDistanceLine = Utils.findRequiredView(source, R.id.v_distanceLine, "field 'mVDistanceLine'");
    target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangles, "field 'mIvTriangle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException; after a successful call the popup holds no views
    // and the items no longer call into it.
    HomeMenuPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDistance = null;
    target.mIvDistance = null;
    target.mTvDistance = null;
    target.mFlOnline = null;
    target.mIvOnline = null;
    target.mTvOnline = null;
    target.mVOnlineGuide = null;
    target.mFlVip = null;
    target.mIvVip = null;
    target.mTvVip = null;
    target.mVVipGuide = null;
    target.mFlLocation = null;
    target.mIvLocation = null;
    target.mTvLocation = null;
    target.mVLocationGuide = null;
    target.mVOnlineLine = null;
    target.mVDistanceLine = null;
    target.mIvTriangle = null;

    // Removing the listeners stops taps from reaching a popup whose fields are now null.
    distanceClickView.setOnClickListener(null);
    distanceClickView = null;
    onlineClickView.setOnClickListener(null);
    onlineClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
  }
}
