/*
 * Connects SettingActivity to its layout with ButterKnife. The constructor looks up each required
 * view, stores the ones the activity keeps in its fields, and gives every clickable view a
 * debouncing listener that forwards to onViewClicked. unbind clears the target, nulls those
 * activity fields and detaches each listener. It may run only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.UserCenterItem;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public SettingActivity target;

  /**
   * One field per clicked view, kept only so unbind can detach that view's listener.
   */
  public View viewLayoutPhone;

  public View viewLayoutClear;

  public View viewLayoutPassword;

  public View viewBtnLogoff;

  public View viewIvBack;

  public View viewLayoutMessagePush;

  public View viewLayoutGesturePassword;

  public View viewLayoutAbout;

  public View viewBtnLogout;

  public View viewLayoutPrivacy;

  public View viewLayoutBlackList;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description when layout_phone is absent, and castView fails when the view is
    // not a UserCenterItem.
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onViewClicked'");
    target.mLayoutPhone = Utils.castView(view, R.id.layout_phone, "field 'mLayoutPhone'", UserCenterItem.class);
    viewLayoutPhone = view;
    // Every listener forwards to the single onViewClicked, which switches on the view id; the
    // debouncing base class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear, "field 'mLayoutClear' and method 'onViewClicked'");
    target.mLayoutClear = Utils.castView(view, R.id.layout_clear, "field 'mLayoutClear'", UserCenterItem.class);
    viewLayoutClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "field 'mLayoutPassword' and method 'onViewClicked'");
    target.mLayoutPassword = Utils.castView(view, R.id.layout_password, "field 'mLayoutPassword'", UserCenterItem.class);
    viewLayoutPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets no listener, so it has no view field and nothing to detach later.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logoff, "field 'mBtnLogoff' and method 'onViewClicked'");
    target.mBtnLogoff = Utils.castView(view, R.id.btn_logoff, "field 'mBtnLogoff'", TextView.class);
    viewBtnLogoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only clicked and never stored on the activity, so the local fields
    // are their only references.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message_push, "method 'onViewClicked'");
    viewLayoutMessagePush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gesture_password, "method 'onViewClicked'");
    viewLayoutGesturePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onViewClicked'");
    viewLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClicked'");
    viewLayoutPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each id wired here must have a case in onViewClicked; an id without one would do nothing on
    // tap.
    view = Utils.findRequiredView(source, R.id.layout_blickList, "method 'onViewClicked'");
    viewLayoutBlackList = view;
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
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before anything else, so a second unbind throws at the check above.
    this.target = null;

    // Only the fields set by the constructor are nulled; the activity's other state is left as is.
    target.mLayoutPhone = null;
    target.mLayoutClear = null;
    target.mLayoutPassword = null;
    target.mTxtTitle = null;
    target.mBtnLogoff = null;

    // Each listener is removed before its view reference is dropped, which removes the path from
    // these views back to the activity.
    viewLayoutPhone.setOnClickListener(null);
    viewLayoutPhone = null;
    viewLayoutClear.setOnClickListener(null);
    viewLayoutClear = null;
    viewLayoutPassword.setOnClickListener(null);
    viewLayoutPassword = null;
    viewBtnLogoff.setOnClickListener(null);
    viewBtnLogoff = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutMessagePush.setOnClickListener(null);
    viewLayoutMessagePush = null;
    viewLayoutGesturePassword.setOnClickListener(null);
    viewLayoutGesturePassword = null;
    viewLayoutAbout.setOnClickListener(null);
    viewLayoutAbout = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewLayoutPrivacy.setOnClickListener(null);
    viewLayoutPrivacy = null;
    viewLayoutBlackList.setOnClickListener(null);
    viewLayoutBlackList = null;
  }
}
