/*
 * Renders a red-envelope style play message inside the base holder's content frame, showing either
 * an open state or a claimed state. The card is inflated once per holder and attached in the
 * constructor. Each bind reads the PlayAttachment and the message's local extension, and the
 * "viewType" and "viewShowType" entries there pick the label, background and click behaviour. Taps
 * and long presses go to the adapter's ChatActionListener.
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

public class ChatMessagePlayRedViewHolder extends ChatMessageDefaultViewHolder {

    /**
     * Field initializers run after the superclass constructor returns, so activity is already set
     * when this inflates.
     */
    public final View contentView = View.inflate(activity, R.layout.chat_message_item_play_red, null);
    public ImageView avatarView = contentView.findViewById(R.id.iv_avatar);
    public TextView titleView = contentView.findViewById(R.id.tv_title);
    public TextView receivedView = contentView.findViewById(R.id.tv_received);

    public ChatMessagePlayRedViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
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
        // A "clicked" marker makes the card inert. Its click listener is cleared so a recycled
        // holder keeps no stale handler, and a "viewShowType" of "2" picks the expired label over
        // the claimed one.
        if (extension != null && "clicked".equals(extension.get("viewType"))){
            if ("2".equals(extension.get("viewShowType"))) {
                receivedView.setText("已过期");
            } else {
                receivedView.setText("已被领取");
            }
            contentView.setOnClickListener(null);
            contentView.setBackgroundResource(R.mipmap.icon_chat_received_red);
            receivedView.setVisibility(View.VISIBLE);
        } else {
            contentView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPlayAttachmentClick(0, message, attachment);
                }
            });
            contentView.setBackgroundResource(R.mipmap.icon_chat_red);
            receivedView.setVisibility(View.GONE);
        }
        contentView.setOnLongClickListener(v -> {
            if (listener != null) {
                // Only this holder sets push content to "-1" before the long press reaches
                // onAvatarClick.
                message.setPushContent("-1");
                listener.onAvatarClick(message);
            }
            return true;
        });
        titleView.setText(attachment.getTitle());
        ImageLoader.with(App.getContext())
                .load(attachment.getAvatar())
                .into(avatarView);
    }


}
