/*
 * Binds CardDialog's two view fields by id from a source view and sets them back to null on
 * unbind.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class CardDialog_ViewBinding implements Unbinder {
  public CardDialog target;

  @UiThread
  public CardDialog_ViewBinding(CardDialog target, View source) {
    this.target = target;

    // The findRequired helpers throw when the id is absent, and the message names the field.
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    target.mTvReceive = Utils.findRequiredView(source, R.id.tv_receive, "field 'mTvReceive'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDialog target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCard = null;
    target.mTvReceive = null;
  }
}
