/*
 * Connects DisplayAccountDialog to its inflated layout. Each id is looked up in the source view
 * and stored in the dialog's matching field. The five clickable views get debouncing listeners
 * that all forward to onViewClicked, and these views are also kept here. unbind uses them to
 * detach the listeners and null every field, and it may be called only once.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;

public class DisplayAccountDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public DisplayAccountDialog target;

  /**
   * The close button has no field on the dialog, so this reference is the only one unbind can use
   * to detach its listener.
   */
  public View closeView;

  public View sendView;

  public View reportView;

  public View qqCopyView;

  public View wechatCopyView;

  @UiThread
  public DisplayAccountDialog_ViewBinding(final DisplayAccountDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with the quoted field description when the id is missing or
    // has the wrong type, so a layout mismatch shows up at bind time.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_wechat_copy, "field 'mTvWechatCopy' and method 'onViewClicked'");
    target.mTvWechatCopy = Utils.castView(view, R.id.tv_wechat_copy, "field 'mTvWechatCopy'", TextView.class);
    wechatCopyView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'mLayoutWechat'", FrameLayout.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qq_copy, "field 'mTvQqCopy' and method 'onViewClicked'");
    target.mTvQqCopy = Utils.castView(view, R.id.tv_qq_copy, "field 'mTvQqCopy'", TextView.class);
    qqCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutQq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'mLayoutQq'", FrameLayout.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // Only a click handler is attached here; no dialog field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayAccountDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mTvWechat = null;
    target.mTvWechatCopy = null;
    target.mLayoutWechat = null;
    target.mTvQq = null;
    target.mTvQqCopy = null;
    target.mLayoutQq = null;
    target.mEtWechat = null;
    target.mEtQq = null;
    target.mLayoutInput = null;
    target.mBtnSend = null;
    target.mAvatar = null;
    target.mTvReport = null;
    target.mTvHint = null;

    // Listeners are removed so the views no longer hold the dialog through the forwarding
    // callbacks.
    wechatCopyView.setOnClickListener(null);
    wechatCopyView = null;
    qqCopyView.setOnClickListener(null);
    qqCopyView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
