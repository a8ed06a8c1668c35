/*
 * Shows a location message in the shared bubble row. It draws a fixed map background image and an
 * address label, and sizes both from half the screen width. A tap opens the map through the UI
 * kit's location provider if one is set, and a long press goes to the adapter's listener.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.NimUIKitImpl;
import com.netease.nim.uikit.common.MsgThumbImageView;
import com.netease.nim.uikit.emoji.ImageUtil;
import com.netease.nim.uikit.emoji.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;

/**
 * 位置样式
 */
public class ChatMessageLocationViewHolder extends ChatMessageDefaultViewHolder {

    public MsgThumbImageView thumbView;
    public TextView addressView;

    public ChatMessageLocationViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        // Inflated once per holder and added to the inherited content frame.
        View locationLayout = View.inflate(activity, R.layout.chat_message_item_location, null);
        thumbView = locationLayout.findViewById(R.id.image_view);
        addressView = locationLayout.findViewById(R.id.tv_address);
        flContent.addView(locationLayout);
    }

    @Override
    public void bind(IMMessage data) {
        super.bind(data);
        // The adapter must route only messages with a LocationAttachment here, since the
        // attachment is used with no null check.
        LocationAttachment attachment = (LocationAttachment) message.getAttachment();
        addressView.setText(attachment.getAddress());
        // Returns a width and height pair for the background drawable, bounded by half the screen
        // width.
        int[] viewSize = ImageUtil.getBoundWithLength(getImageWidth(),
                R.mipmap.nim_location_bk, true);
        int viewWidth = viewSize[0];
        int viewHeight = viewSize[1];
        setSize(viewWidth, viewHeight, thumbView);
        // The label keeps the image's width and 38% of its height, truncated. For example, a 300
        // px high image gives a (int)(114.0) = 114 px label.
        setSize(viewWidth, (int) (viewHeight * 0.38), addressView);
        thumbView.loadAsResource(R.mipmap.nim_location_bk, R.drawable.nim_message_item_round_bg);
        thumbView.setOnClickListener(v -> {
            // 打开地图查看位置
            if (NimUIKitImpl.getLocationProvider() != null) {
                NimUIKitImpl.getLocationProvider().openMap(activity, attachment.getLongitude(),
                        attachment.getLatitude(), attachment.getAddress());
            }
        });
        thumbView.setOnLongClickListener(v -> {
            ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
    }

    public static int getImageWidth() {
        // The cast truncates: a 1081 px wide screen gives (int)540.5 = 540.
        return (int) (ScreenUtil.screenWidth * 0.5);
    }
}
