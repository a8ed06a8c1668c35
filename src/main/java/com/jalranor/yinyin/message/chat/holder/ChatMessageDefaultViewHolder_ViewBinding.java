/*
 * Fills and clears the eight view fields of ChatMessageDefaultViewHolder. The constructor looks up
 * each id in the source view and casts it to the field's type. unbind sets the fields back to null
 * and can succeed only once.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class ChatMessageDefaultViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public ChatMessageDefaultViewHolder target;

    @UiThread
    public ChatMessageDefaultViewHolder_ViewBinding(ChatMessageDefaultViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type. The quoted field name is used in that error message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivStartAvatar = Utils.findRequiredViewAsType(source, R.id.iv_start_avatar, "field 'ivStartAvatar'", ImageView.class);
        target.ivEndAvatar = Utils.findRequiredViewAsType(source, R.id.iv_end_avatar, "field 'ivEndAvatar'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMessageDefaultViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call sees the
        // cleared state.
        this.target = null;

        target.tvTime = null;
        target.ivStartAvatar = null;
        target.ivEndAvatar = null;
        target.progress = null;
        target.ivFailed = null;
        target.tvStatus = null;
        target.flContent = null;
        target.llBody = null;
    }
}
