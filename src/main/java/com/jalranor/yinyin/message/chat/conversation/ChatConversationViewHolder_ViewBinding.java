/*
 * Connects the eight view fields of ChatConversationViewHolder to views inside the row layout and
 * releases them again. The constructor looks up each id in source, requires it to exist and to
 * match the field's type, and stores the holder as target. unbind nulls every field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.jalranor.yinyin.message.chat.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class ChatConversationViewHolder_ViewBinding implements Unbinder {
  public ChatConversationViewHolder target;

  @UiThread
  public ChatConversationViewHolder_ViewBinding(ChatConversationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or holds a different view
    // type; the quoted text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUnreadPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_point, "field 'tvUnreadPoint'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUnreadPoint = null;
    target.tvNickname = null;
    target.ivVerify = null;
    target.tvTime = null;
    target.progress = null;
    target.ivFailed = null;
    target.tvContent = null;
  }
}
