/*
 * Connects WatchSnapChatActivity's annotated fields to views in its layout and routes clicks on
 * the back icon and the VIP prompt to onViewClicked. The constructor looks up each view, failing
 * if one is missing, and keeps the two clickable views so that unbind can detach their listeners.
 * unbind clears every field and listener and can run only once.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.CircleTextProgressbar;

public class WatchSnapChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  public WatchSnapChatActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  public View ivBackView;

  public View tvVipView;

  @UiThread
  public WatchSnapChatActivity_ViewBinding(final WatchSnapChatActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.mLayoutMask = Utils.findRequiredView(source, R.id.layout_mask, "field 'mLayoutMask'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The description string names the field and the handler, and it appears in the error thrown
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircleTextProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchSnapChatActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.mLayoutMask = null;
    target.progress = null;
    target.ivBack = null;
    target.ivType = null;
    target.tvType = null;
    target.tvTip = null;
    target.tvVip = null;
    target.mProgressbar = null;

    // Listeners are cleared so that the views no longer reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
  }
}
