/*
 * Binds ChatMessageActivity's fields to views found in the given root and routes clicks on two of
 * those views to target.onViewClicked. The constructor must run before the activity uses those
 * fields. unbind reverses it by nulling the fields, detaching both listeners and dropping the
 * target. A second unbind throws because target is already null.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  public ChatMessageActivity target;

  /**
   * Kept so unbind can detach the click listener; the same view is also cast into target.ivImage.
   */
  public View ivImageView;

  /**
   * Held only for unbinding, because the right button is wired to a click handler but not stored
   * in the activity.
   */
  public View btnRightView;

  @UiThread
  public ChatMessageActivity_ViewBinding(final ChatMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the described field, if the view is absent or of the
    // wrong type, so the layout must contain every one of these ids.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131296767, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, 2131296767, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // Debounced listener: a rapid repeat tap is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, 2131297706, "field 'txtTitle'", TextView.class);
    target.tv_verifyHint = Utils.findRequiredViewAsType(source, R.id.tv_verifyHint, "field 'tv_verifyHint'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    btnRightView = view;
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
    ChatMessageActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.ivImage = null;
    target.txtTitle = null;
    target.tv_verifyHint = null;
    target.mEtContent = null;
    target.mIvVerify = null;
    target.mTvVerify = null;
    target.mIvVip = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
