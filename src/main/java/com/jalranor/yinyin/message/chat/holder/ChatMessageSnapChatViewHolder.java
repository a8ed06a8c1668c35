/*
 * Shows a snap-chat message as one of two bundled placeholder pictures and opens a viewer screen
 * on tap. bind stores the SnapChatAttachment in a field and picks the picture by whether the
 * message status is read. It rounds the picture both through the bitmap transform and through the
 * RoundAngleImageView radii, then wires the click and long-press handlers. Incoming messages open
 * WatchSnapChatActivity for a result, outgoing ones open WatchSnapChatOutActivity, and both get
 * the whole IMMessage as an extra.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.activity.WatchSnapChatActivity;
import com.jalranor.yinyin.message.chat.activity.WatchSnapChatOutActivity;
import com.jalranor.yinyin.message.chat.attachment.SnapChatAttachment;
import com.jalranor.yinyin.widget.RoundAngleImageView;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.RequestOptionsUtils;

public class ChatMessageSnapChatViewHolder extends ChatMessageDefaultViewHolder {

    public RoundAngleImageView imageView;
    public SnapChatAttachment attachment;

    public ChatMessageSnapChatViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        View contentView = View.inflate(activity, R.layout.chat_message_item_snapchat, null);
        imageView = contentView.findViewById(R.id.image_view);
        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);

        attachment = (SnapChatAttachment) message.getAttachment();
        if (attachment == null) return;
        // Only the read status decides which picture appears; the attachment's own content is not
        // loaded here.
        if(message.getStatus() == MsgStatusEnum.read) {
            ImageLoader.with(App.getContext()).asBitmap()
                    .load(R.mipmap.btn_yifenhui)
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(20))).into(imageView);
        } else {
            ImageLoader.with(App.getContext()).asBitmap()
                    .load(R.mipmap.btn_yhjfzp)
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(20))).into(imageView);
        }
        // All four radii are set again on every bind, 20 dp each, so the view's own corner
        // clipping goes with the 20-unit corner transform applied to the bitmap.
        imageView.setTopLeftRadius(DimensionUtils.dp2px(20.0F));
        imageView.setBottomLeftRadius(DimensionUtils.dp2px(20.0F));
        imageView.setTopRightRadius(DimensionUtils.dp2px(20.0F));
        imageView.setBottomRightRadius(DimensionUtils.dp2px(20.0F));

        imageView.setOnClickListener(v -> {
            if(isIncoming()) {
                Intent intent = new Intent(activity, WatchSnapChatActivity.class);
                // The extra key is the simple class name "IMMessage", so a viewer reading the
                // message needs that same key.
                intent.putExtra(IMMessage.class.getSimpleName(), message);
                // Only the incoming path uses startActivityForResult, with request code 1, so the
                // host activity gets a result when that viewer finishes.
                activity.startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(activity, WatchSnapChatOutActivity.class);
                intent.putExtra(IMMessage.class.getSimpleName(), message);
                activity.startActivity(intent);
            }
        });
        imageView.setOnLongClickListener(v -> {
            ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
    }




}
