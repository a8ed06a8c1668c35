/*
 * Renders a play reward card with a title, an action image and a reward button, and sends taps to
 * the adapter's ChatActionListener with an action code. The card body always sends code 0. The
 * reward button sends code 1 until the message's local extension holds "viewType" "clicked"; after
 * that the button is relabelled, restyled and its listener removed. Every listener is reassigned
 * on each bind because holders are recycled between messages.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.attachment.PlayAttachment;
import com.umeng.core.pro.ImageLoader;

import java.util.Map;

public class ChatMessagePlayRewardViewHolder extends ChatMessageDefaultViewHolder {

    /**
     * Inflated in a field initializer, which runs after the superclass constructor has set
     * activity.
     */
    public final View contentView = View.inflate(activity, R.layout.chat_message_item_play_reward, null);
    public TextView titleView = contentView.findViewById(R.id.tv_title);
    public ImageView avatarView = contentView.findViewById(R.id.iv_icon);
    public TextView rewardView = contentView.findViewById(R.id.tv_reward);

    public ChatMessagePlayRewardViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        flContent.addView(contentView);
        flContent.setBackgroundResource(R.drawable.shape_chat_play_receive);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);

        PlayAttachment attachment = (PlayAttachment) message.getAttachment();
        if (attachment == null) return;

        ChatMessageAdapter.ChatActionListener listener = adapter.getListener();

        Map<String, Object> extension = message.getLocalExtension();
        // In the claimed state the button does nothing and shows the already-rewarded label, while
        // a tap on the card body still sends code 0.
        if (extension != null && "clicked".equals(extension.get("viewType"))) {
            rewardView.setOnClickListener(null);
            contentView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPlayAttachmentClick(0, message, attachment);
                }
            });
            rewardView.setText("已打赏");
            rewardView.setBackgroundResource(R.drawable.shape_chat_play_reward_bg);
        } else {
            // In the unclaimed state the button sends code 1 and the body sends code 0, so the
            // listener can tell a reward tap from an open tap.
            rewardView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPlayAttachmentClick(1, message, attachment);
                }
            });
            contentView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPlayAttachmentClick(0, message, attachment);
                }
            });
            rewardView.setText("打赏她");
            rewardView.setBackgroundResource(R.drawable.shape_chat_play_no_reward_bg);
        }
        contentView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
        titleView.setText(attachment.getTitle());
        // Loads the action image, not the avatar that the red-envelope holder uses.
        ImageLoader.with(App.getContext())
                .load(attachment.getActionImg())
                .into(avatarView);
    }




}
