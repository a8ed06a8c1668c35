/*
 * Looks up the views of the dynamic-publishing screen under a root view, stores them in the
 * activity's fields, and hooks two of them to the activity's onViewClicked handler. The
 * constructor must run on the UI thread before those fields are used. unbind clears every field it
 * set and detaches both listeners, and may run only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.EditTextWithScrollView;
import com.jalranor.yinyin.widget.SwitchView;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  public PublishDynamicActivity target;

  /**
   * Kept only so unbind can detach this view's listener; viewPublishSure does the same for the
   * publish button.
   */
  public View viewIvImage;

  public View viewPublishSure;

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ic_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up once and then cast, so one view object fills the field and takes the listener; a
    // missing id or a non-ImageView makes binding throw, with the quoted text naming the field.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    // Both listeners call the same onViewClicked, so the activity must tell the image from the
    // publish button by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPublishInstruction = Utils.findRequiredViewAsType(source, R.id.et_publish_instruction, "field 'etPublishInstruction'", EditTextWithScrollView.class);
    target.rcvPublishPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_publish_photos, "field 'rcvPublishPhotos'", RecyclerView.class);
    target.svPublishHide = Utils.findRequiredViewAsType(source, R.id.sv_publish_hide, "field 'svPublishHide'", SwitchView.class);
    target.svPublishForbid = Utils.findRequiredViewAsType(source, R.id.sv_publish_forbid, "field 'svPublishForbid'", SwitchView.class);
    target.tvPublilshCostTips = Utils.findRequiredViewAsType(source, R.id.tv_publilsh_cost_tips, "field 'tvPublilshCostTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publilsh_sure, "field 'btPublilshSure' and method 'onViewClicked'");
    target.btPublilshSure = Utils.castView(view, R.id.tv_publilsh_sure, "field 'btPublilshSure'", Button.class);
    viewPublishSure = view;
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
    // Nulling target before the fields are cleared makes a second unbind throw instead of
    // repeating.
    PublishDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.etPublishInstruction = null;
    target.rcvPublishPhotos = null;
    target.svPublishHide = null;
    target.svPublishForbid = null;
    target.tvPublilshCostTips = null;
    target.btPublilshSure = null;

    // The listeners hold the activity through the captured constructor parameter, not this.target,
    // so only removing them stops later clicks from reaching it.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewPublishSure.setOnClickListener(null);
    viewPublishSure = null;
  }
}
