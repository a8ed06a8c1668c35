/*
 * Renders a tip message as a centered line of grey text on a padded, rounded background, with no
 * avatars or status, inside the default chat row.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.umeng.core.pro.DimensionUtils;

import java.util.Map;

public class ChatMessageTipViewHolder extends ChatMessageDefaultViewHolder {
    public TextView messageText;

    public ChatMessageTipViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        // The text layout is inflated once per holder and added to flContent, so each bind only
        // changes its text, visibility and styling.
        View textView = View.inflate(activity, R.layout.chat_message_item_text, null);
        messageText = textView.findViewById(R.id.tv_text);
        flContent.addView(textView);
    }


    @Override
    public void bind(IMMessage message) {
        super.bind(message);
        MoonUtil.identifyFaceExpression(activity, messageText,
                message.getContent(), ImageSpan.ALIGN_BOTTOM);
        // Long press passes the message to the adapter's listener, if one is set, and returns true
        // to consume the event.
        messageText.setOnLongClickListener(v -> {
            ChatMessageAdapter.OnItemActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
        // A non-empty "content" entry in the remote extension wins over the message body. When
        // both are empty the text view is hidden. Visibility is set on both branches because
        // holders are reused across rows.
        Map<String, Object> map = message.getRemoteExtension();
        String content = null;
        if (map != null && !map.isEmpty()) {
            content = (String) map.get("content");
        }
        if (TextUtils.isEmpty(content)) {
            content = message.getContent();
        }
        if (!TextUtils.isEmpty(content)) {
            messageText.setText(content);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
        // Avatars and status are hidden on every bind, so a reused holder never shows views from
        // an earlier row.
        ivStartAvatar.setVisibility(View.GONE);
        ivEndAvatar.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        // Both side alignments are removed first, since an edge rule left on the body would
        // compete with CENTER_IN_PARENT in the RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBody.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        flContent.setBackgroundResource(R.drawable.shape_chat_time);
        messageText.setTextColor(activity.getResources().getColor(R.color.text_66));
        messageText.setPadding(DimensionUtils.dp2px(8.0F), DimensionUtils.dp2px(3.0F),
                DimensionUtils.dp2px(8.0F), DimensionUtils.dp2px(3.0F));
    }

}
