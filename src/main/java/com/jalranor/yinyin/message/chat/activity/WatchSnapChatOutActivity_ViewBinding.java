/*
 * Binds the photo view of WatchSnapChatOutActivity and forwards back-icon clicks to onViewClicked
 * through a debouncing listener; unbind clears both and can run only once.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.jalranor.yinyin.R;

public class WatchSnapChatOutActivity_ViewBinding implements Unbinder {
  public WatchSnapChatOutActivity target;

  public View ivBackView;

  @UiThread
  public WatchSnapChatOutActivity_ViewBinding(final WatchSnapChatOutActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    // The back icon has no field of its own; it is held in ivBackView only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    WatchSnapChatOutActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
