/*
 * Displays an account-notice message as a centred card with no avatars or status, inside the
 * content frame of the shared message holder. The card layout is inflated and added to flContent
 * once per holder. bind then fills its two texts from the AccountAttachment and wires a long-press
 * handler and a click handler to the adapter's listener.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.attachment.AccountAttachment;

public class ChatMessageAccountViewHolder extends ChatMessageDefaultViewHolder {

    public final TextView contentText;
    public final TextView clickText;
    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body, so the inflated view is ready when its children are looked up below.
     */
    public View accountView = View.inflate(activity, R.layout.chat_message_item_account, null);

    public ChatMessageAccountViewHolder(@NonNull View itemView, final ChatMessageAdapter adapter) {
        super(itemView, adapter);
        contentText = accountView.findViewById(R.id.tv_content);
        clickText = accountView.findViewById(R.id.tv_click);
        flContent.addView(accountView);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);
        ChatMessageAdapter.ChatActionListener chatActionListener = adapter.getListener();
        // The handlers read this.message when they fire, so after a rebind they act on the newly
        // bound message; both do nothing if the adapter has no listener.
        accountView.setOnLongClickListener(view -> {
            if (chatActionListener != null) {
                chatActionListener.onAvatarClick(ChatMessageAccountViewHolder.this.message);
            }
            return true;
        });

        clickText.setOnClickListener(view -> {
            if (chatActionListener != null) {
                chatActionListener.onMessageLongClick(ChatMessageAccountViewHolder.this.message);
            }
        });

        // The message must carry an AccountAttachment, or this cast throws ClassCastException.
        AccountAttachment attachment = (AccountAttachment) message.getAttachment();
        contentText.setText(attachment.getContent());
        clickText.setText(attachment.getClick());
        ivStartAvatar.setVisibility(View.GONE);
        ivEndAvatar.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        // The body's alignment to either side is dropped in favour of centring, the same for
        // incoming and outgoing messages.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBody.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

}
