/*
 * Binds ChatRedActivity's title, right button, avatar, name and coin views from the given root.
 * Clicks on three views (the right button, the complete button and one more) go to target.onClick,
 * which tells them apart by id. unbind nulls those fields, detaches all three listeners and clears
 * the target; calling it twice throws.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;

public class ChatRedActivity_ViewBinding implements Unbinder {
  public ChatRedActivity target;

  /**
   * The three stored views exist only so unbind can remove their listeners. Of them, only the
   * right button is also kept in an activity field.
   */
  public View btnRightView;

  public View btnCompleteView;

  public View backView;

  @UiThread
  public ChatRedActivity_ViewBinding(final ChatRedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131297706, "field 'mTvTitle'", TextView.class);
    // Looked up once and used both as mBtRight and as a click source, so the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtRight' and method 'onClick'");
    target.mBtRight = Utils.castView(view, R.id.btn_right, "field 'mBtRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, 2131296727, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onClick'");
    btnCompleteView = view;
    // Debounced, so a fast double tap on the complete button does not call onClick twice and start
    // two claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296767, "method 'onClick'");
    backView = view;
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
    ChatRedActivity target = this.target;
    // A null target means unbind already ran, so the second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtRight = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCoin = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
