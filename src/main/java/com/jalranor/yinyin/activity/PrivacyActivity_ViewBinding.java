/*
 * Connects PrivacyActivity's bound fields to the views in its layout, and sends clicks on the back
 * icon and the video price frame to onViewClicked. The constructor looks up each view by id and
 * assigns it to the target. unbind clears those fields and both click listeners, and it can run
 * only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.SingleSelectView;
import com.jalranor.yinyin.widget.SwitchItem;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  /**
   * Kept so that unbind can remove the click listeners from the same views.
   */
  public View viewIvImage;

  public View viewFlVideo;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, makes the lookup throw
   * with the field named in the message.
   */
  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after a handled click, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTvVideoMoney = Utils.findRequiredViewAsType(source, R.id.tv_videoMoney, "field 'mTvVideoMoney'", TextView.class);
    target.mPersonalSelect = Utils.findRequiredViewAsType(source, R.id.personal_select, "field 'mPersonalSelect'", SingleSelectView.class);
    target.mTbHideDistance = Utils.findRequiredViewAsType(source, R.id.tb_hide_distance, "field 'mTbHideDistance'", SwitchItem.class);
    target.mHideAccountTip = Utils.findRequiredViewAsType(source, R.id.hide_account_tip, "field 'mHideAccountTip'", TextView.class);
    target.mTbHideAccount = Utils.findRequiredViewAsType(source, R.id.tb_hide_account, "field 'mTbHideAccount'", SwitchItem.class);
    // mTitle is looked up without a class check because the field is a plain View.
    target.mTitle = Utils.findRequiredView(source, R.id.block_title_verify_video, "field 'mTitle'");
    target.mTbHideVerifyVideo = Utils.findRequiredViewAsType(source, R.id.tb_hide_verify_video, "field 'mTbHideVerifyVideo'", SwitchItem.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_video, "field 'mFlVideo' and method 'onViewClicked'");
    target.mFlVideo = Utils.castView(view, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    viewFlVideo = view;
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
    PrivacyActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mTvVideoMoney = null;
    target.mPersonalSelect = null;
    target.mTbHideDistance = null;
    target.mHideAccountTip = null;
    target.mTbHideAccount = null;
    target.mTitle = null;
    target.mTbHideVerifyVideo = null;
    target.mTvVideo = null;
    target.mFlVideo = null;

    // Clearing the listeners drops the anonymous classes that refer to target.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewFlVideo.setOnClickListener(null);
    viewFlVideo = null;
  }
}
