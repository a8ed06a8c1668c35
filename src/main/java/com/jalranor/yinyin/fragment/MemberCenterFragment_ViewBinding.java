/*
 * Finds each required view of a MemberCenterFragment in the given root and stores it in the
 * fragment's matching field. The two pay-now buttons also get debouncing listeners that forward to
 * the fragment's onViewClicked, and both views are kept here. unbind nulls every fragment field,
 * then removes the two listeners through the kept views, and throws if called a second time.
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
 * Binds the annotated views of a MemberCenterFragment to its fields and wires its click handlers, as
 * ButterKnife's processor would (the build runs no annotation processor); unbind() undoes both.
 */
public class MemberCenterFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  public MemberCenterFragment target;

  /**
   * Kept apart from the fragment's mTtPayNow because unbind clears that field before it removes
   * the listener; the same holds for the field below.
   */
  public View viewTvPayNow;

  public View viewTvPayNowTwo;

  @UiThread
  public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
    this.target = target;

    View view;
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", androidx.recyclerview.widget.RecyclerView.class);
    target.rvPower = Utils.findRequiredViewAsType(source, R.id.rv_power, "field 'rvPower'", androidx.recyclerview.widget.RecyclerView.class);
    // Both pay buttons call one handler, which receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'mTtPayNow' and method 'onViewClicked'");
    target.mTtPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'mTtPayNow'", android.widget.TextView.class);
    viewTvPayNow = view;
    // Debouncing drops a second tap that arrives before the first click's reset has run on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now_two, "field 'mTtPayNowTwo' and method 'onViewClicked'");
    target.mTtPayNowTwo = Utils.castView(view, R.id.tv_pay_now_two, "field 'mTtPayNowTwo'", android.widget.TextView.class);
    viewTvPayNowTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener, so unbind only nulls their fields.
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", android.widget.TextView.class);
    target.mTvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'mTvMinutes'", android.widget.TextView.class);
    target.mTvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'mTvSeconds'", android.widget.TextView.class);
    // The layout must declare the androidx NestedScrollView at this id, or the cast fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", androidx.core.widget.NestedScrollView.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", android.widget.FrameLayout.class);
    target.mTvActivtiyContent = Utils.findRequiredViewAsType(source, R.id.tv_activtiyContent, "field 'mTvActivtiyContent'", android.widget.TextView.class);
    target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vipContent, "field 'mTvVipContent'", android.widget.TextView.class);
    target.mIvGlint = Utils.findRequiredViewAsType(source, R.id.iv_glint, "field 'mIvGlint'", android.widget.ImageView.class);
    target.mIvGlint2 = Utils.findRequiredViewAsType(source, R.id.iv_glint2, "field 'mIvGlint2'", android.widget.ImageView.class);
    target.mLlTimes = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'mLlTimes'", android.widget.LinearLayout.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", android.widget.LinearLayout.class);
    target.mTvVipContentBottom = Utils.findRequiredViewAsType(source, R.id.tv_vipContentBottom, "field 'mTvVipContentBottom'", android.widget.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterFragment target = this.target;
    // The first call nulled target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrice = null;
    target.rvPower = null;
    target.mTtPayNow = null;
    target.mTtPayNowTwo = null;
    target.mTvHour = null;
    target.mTvMinutes = null;
    target.mTvSeconds = null;
    target.mScrollView = null;
    target.mFlBottom = null;
    target.mTvActivtiyContent = null;
    target.mTvVipContent = null;
    target.mIvGlint = null;
    target.mIvGlint2 = null;
    target.mLlTimes = null;
    target.mLlTime = null;
    target.mTvVipContentBottom = null;

    // Listeners come off last, through the kept views, because each anonymous listener captured
    // the fragment as target.
    viewTvPayNow.setOnClickListener(null);
    viewTvPayNow = null;
    viewTvPayNowTwo.setOnClickListener(null);
    viewTvPayNowTwo = null;
  }
}
