/*
 * Renders a basic play card with a title, an action image and an optional coin count. A tap sends
 * action code 0 to the listener, and a long press hands the message to onAvatarClick. The card is
 * inflated and attached to the base holder's content frame once, and bind only refreshes text,
 * visibility and listeners.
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

public class ChatMessagePlayViewHolder extends ChatMessageDefaultViewHolder {

    public final View contentView = View.inflate(activity, R.layout.chat_message_item_play, null);
    public TextView titleView = contentView.findViewById(R.id.tv_title);
    public ImageView iconView = contentView.findViewById(R.id.iv_icon);
    public TextView numberView = contentView.findViewById(R.id.tv_number);
    public View coinView = contentView.findViewById(R.id.ll_coin);

    public ChatMessagePlayViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        flContent.addView(contentView);
        flContent.setBackgroundResource(R.drawable.shape_chat_play_receive);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);

        PlayAttachment attachment = (PlayAttachment) message.getAttachment();
        if (attachment == null) return;

        // Read once per bind and captured by both lambdas; each lambda checks it for null because
        // the adapter may have no listener.
        ChatMessageAdapter.ChatActionListener listener = adapter.getListener();

        contentView.setOnClickListener(v -> {
            if(listener != null) {
                listener.onPlayAttachmentClick(0, message, attachment);
            }
        });
        contentView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
        titleView.setText(attachment.getTitle());
        // A coin value of 0 hides the whole coin row, and any other value, negatives included,
        // shows as decimal text, so 50 shows as "50". Setting GONE explicitly clears a row left
        // visible by the previous message.
        if(attachment.getCoin() != 0) {
            coinView.setVisibility(View.VISIBLE);
            numberView.setText(String.valueOf(attachment.getCoin()));
        } else {
            coinView.setVisibility(View.GONE);
        }
        ImageLoader.with(App.getContext())
                .load(attachment.getActionImg())
                .into(iconView);
    }


}
