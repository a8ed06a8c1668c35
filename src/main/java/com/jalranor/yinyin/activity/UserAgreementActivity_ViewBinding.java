/*
 * Connects UserAgreementActivity to its layout. It finds the back image, the title and the web
 * view by id and stores them in the activity's fields, and it forwards debounced clicks on the
 * image to onViewClicked. unbind clears those fields and the listener, and it throws if the
 * bindings were already cleared.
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
import com.jalranor.yinyin.widget.LollipopFixedWebView;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  public UserAgreementActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  public View viewIvImage;

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // Guards against a second unbind, because target becomes null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mWebView = null;

    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
