/*
 * Binds SplashActivity's advertising image and skip label from the inflated layout, failing
 * through Utils when either id is missing or has the wrong type, and nulls both on unbind. The
 * activity attaches its own click listeners, so none are added or removed here.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mIvAdvertising = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'mIvAdvertising'", ImageView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdvertising = null;
    target.mTvSkip = null;
  }
}
