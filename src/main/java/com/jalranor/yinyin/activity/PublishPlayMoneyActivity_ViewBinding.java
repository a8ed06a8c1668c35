/*
 * Connects PublishPlayMoneyActivity to its layout. The constructor fills the four annotated view
 * fields and gives the back, send and select views debounced click listeners, all of which forward
 * to the activity's onClick. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears every reference and may run only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PublishPlayMoneyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  public PublishPlayMoneyActivity target;

  public View backView;

  public View sendView;

  public View selectView;

  @UiThread
  public PublishPlayMoneyActivity_ViewBinding(final PublishPlayMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPlayMoneyActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvMoney = null;
    target.mTvContent = null;

    // Listeners are detached through the stored views, because the target's view fields were
    // already cleared above.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
