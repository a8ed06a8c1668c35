/*
 * A chat list row that shows a red packet inside the shared message layout. The constructor
 * inflates the packet card once and adds it to the parent holder's content frame. bind lets the
 * parent bind the common parts, then redraws the card for each message from the selected flag and
 * the row's view type.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;

import com.umeng.core.pro.DimensionUtils;

public class ChatMessageRedPacketViewHolder extends ChatMessageDefaultViewHolder {
    public final ImageView packetIcon;
    public final TextView messageText;
    public final TextView statusText;
    public final TextView typeText;
    public       View     packetView;
    /**
     * Adapter view type given at construction; bind uses it to choose between the cash red packet
     * label and the coin label.
     */
    public       int      viewType;
    /**
     * Read by bind to choose the pressed or normal look; bind must run again for a change to show.
     */
    public       boolean  selected;

    public ChatMessageRedPacketViewHolder(@NonNull View itemView, ChatMessageAdapter adapter, int viewType) {
        super(itemView, adapter);

        this.viewType   = viewType;
        packetView = View.inflate(activity, R.layout.chat_message_item_red_packet, null);
        packetIcon = packetView.findViewById(R.id.iv_redPacket);
        messageText = packetView.findViewById(R.id.tv_text);
        statusText = packetView.findViewById(R.id.tv_status);
        typeText = packetView.findViewById(R.id.tv_type);
        flContent.addView(packetView);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);
        // The message text's existing params are edited in place and set back below, so the new
        // margins take effect on layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)messageText.getLayoutParams();
        if (selected) {
            packetView.setBackgroundResource(R.mipmap.chat_red_packet_bg_press);
            packetIcon.setImageResource(R.mipmap.chat_red_packet_press);
            statusText.setVisibility(View.VISIBLE);
            // The status line is visible in this branch, so the text's top margin is 2dp; the
            // normal branch uses 13dp with the status line gone.
            layoutParams.setMargins(DimensionUtils.dp2px(7.0F), DimensionUtils.dp2px(2.0F), DimensionUtils.dp2px(15.0F), 0);
        } else {
            packetIcon.setImageResource(R.mipmap.chat_red_packet);
            packetView.setBackgroundResource(R.mipmap.chat_red_packet_bg);
            statusText.setVisibility(View.GONE);
            layoutParams.setMargins(DimensionUtils.dp2px(7.0F), DimensionUtils.dp2px(13.0F), DimensionUtils.dp2px(15.0F), 0);
        }
        messageText.setLayoutParams(layoutParams);
        // Every packet shows the same fixed text, and the message passed to bind does not change
        // it.
        messageText.setText("小小意思，拿走吧");
        if (viewType == ChatMessageAdapter.VIEW_TYPE_CASH_RED_PACKET) {
            typeText.setText(R.string.cash_red_packet);
        } else {
            typeText.setText(R.string.send_coin_title);
        }
        packetView.setOnClickListener(v -> {

        });
    }
}
