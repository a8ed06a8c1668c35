/*
 * Connects MemberCenterActivity to its layout. Each annotated field is filled by looking up a
 * required view by id and casting it to the field's type. Three views, btn_back, ll_recharge and
 * ll_member, get debouncing click listeners that call onViewClicked with the tapped view, whose id
 * the activity then switches on. The toolbar id is read through the imported R class, the
 * ViewPager id through the uikit R class, and every other id through the app's own R class. unbind
 * reverses all of this: it clears every view field, removes the three listeners and drops its own
 * references. It may run only once; a second call throws because target is already null.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.R;
import com.jalranor.yinyin.widget.ViewPagerFixed;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  public MemberCenterActivity target;

  public View backView;

  public View rechargeView;

  public View memberView;

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // btn_back is both the mIvImage field and a click target, so the one lookup is cast into the
    // field and also kept in backView for unbind.
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.btn_back, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, com.jalranor.yinyin.R.id.btn_back, "field 'mIvImage'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvVipBg = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.iv_vipBg, "field 'mIvVipBg'", ImageView.class);
    target.mIvVipLogo = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.iv_vipLogo, "field 'mIvVipLogo'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    target.mVRecharge = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.v_recharge, "field 'mVRecharge'");
    target.mTvMember = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mVMember = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.v_member, "field 'mVMember'");
    // The cast is to ViewPagerFixed, so the view with this id must be that widget or a subclass of
    // it.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.viewPager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvTimeContent = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_timeContent, "field 'mTvTimeContent'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // ll_recharge and ll_member have no fields; they are looked up only to attach click listeners,
    // and they are kept in rechargeView and memberView so that unbind can detach those listeners.
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.ll_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.ll_member, "method 'onViewClicked'");
    memberView = view;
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
    MemberCenterActivity target = this.target;
    // Clearing target just below makes any later call stop here, before fields that are already
    // null are touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mIvVipBg = null;
    target.mIvVipLogo = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvRecharge = null;
    target.mVRecharge = null;
    target.mTvMember = null;
    target.mVMember = null;
    target.mViewPager = null;
    target.mIvVip = null;
    target.mTvTimeContent = null;
    target.mAppBarLayout = null;

    // Detaching the listeners stops a late tap from reaching onViewClicked after the activity's
    // view fields have been nulled above.
    backView.setOnClickListener(null);
    backView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    memberView.setOnClickListener(null);
    memberView = null;
  }
}
