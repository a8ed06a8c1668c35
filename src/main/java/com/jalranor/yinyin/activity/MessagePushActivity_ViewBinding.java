/*
 * Connects a MessagePushActivity to its inflated layout. The constructor looks up each required
 * view under source, casts it and stores it in the activity's fields, and sends clicks on the back
 * icon and the right-hand button to the activity's onViewClicked. Both clickable views are also
 * kept here, so that unbind can later detach their listeners and drop every reference. Binding
 * must happen before the activity touches these fields, and unbind may run only once.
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

import com.luck.picture.lib.R;
import com.jalranor.yinyin.widget.SwitchItem;

public class MessagePushActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  public MessagePushActivity target;

  /**
   * Kept only so unbind can remove the listener on the back icon.
   */
  public View backView;

  /**
   * Kept only so unbind can remove the listener on the right-hand button, which has no field in
   * the activity.
   */
  public View rightView;

  @UiThread
  public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back icon is looked up once and serves both as the mIvImage field and as a click source.
    // The description string names both uses for the error text.
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_back, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, com.jalranor.yinyin.R.id.iv_back, "field 'mIvImage'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it has just passed on,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    // Twelve SwitchItem rows are bound by id here, with no listener attached to them by this
    // class.
    target.mLayoutRevenueAlert = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_revenue_alert, "field 'mLayoutRevenueAlert'", SwitchItem.class);
    target.mLayoutViewApplication = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_view_application, "field 'mLayoutViewApplication'", SwitchItem.class);
    target.mLayoutBroadcast = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_broadcast, "field 'mLayoutBroadcast'", SwitchItem.class);
    target.mLayoutConnectMic = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_connect_mic, "field 'mLayoutConnectMic'", SwitchItem.class);
    target.mLayoutAppraiseNotice = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_appraise_notice, "field 'mLayoutAppraiseNotice'", SwitchItem.class);
    target.mLayoutForest = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_forest, "field 'mLayoutForest'", SwitchItem.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_account, "field 'mLayoutAccount'", SwitchItem.class);
    target.mLayoutLike = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_like, "field 'mLayoutLike'", SwitchItem.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_comment, "field 'mLayoutComment'", SwitchItem.class);
    target.mLayoutSignUp = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_sign_up, "field 'mLayoutSignUp'", SwitchItem.class);
    target.mLayoutPrivate = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_private, "field 'mLayoutPrivate'", SwitchItem.class);
    target.mLayoutSMS = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.layout_sms, "field 'mLayoutSMS'", SwitchItem.class);
    // The right-hand button has no field and is only a click source. It shares onViewClicked with
    // the back icon, so that method must tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.btn_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushActivity target = this.target;
    // Clearing target first makes any later call fail here instead of working on an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mLayoutRevenueAlert = null;
    target.mLayoutViewApplication = null;
    target.mLayoutBroadcast = null;
    target.mLayoutConnectMic = null;
    target.mLayoutAppraiseNotice = null;
    target.mLayoutForest = null;
    target.mLayoutAccount = null;
    target.mLayoutLike = null;
    target.mLayoutComment = null;
    target.mLayoutSignUp = null;
    target.mLayoutPrivate = null;
    target.mLayoutSMS = null;

    // Removing the listeners cuts the link from the views to the anonymous listeners, which hold
    // target.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
