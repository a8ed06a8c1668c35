/*
 * Displays a sticker message. The attachment's catalog and chartlet are resolved to a URI through
 * StickerManager and loaded with the image loader. The view is inflated and attached once in the
 * constructor, and bind only reloads the image and resets the long-press handler, which hands the
 * message to the adapter's listener.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.emoji.StickerManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.attachment.StickerAttachment;
import com.umeng.core.pro.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ChatMessageStickerViewHolder extends ChatMessageDefaultViewHolder {

    public ImageView stickerView;

    public ChatMessageStickerViewHolder(@NonNull View bindView, ChatMessageAdapter adapter) {
        super(bindView, adapter);
        View contentView = View.inflate(activity, R.layout.chat_message_item_sticker, null);
        stickerView = contentView.findViewById(R.id.iv_sticker);
        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);

        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) return;

        // Disk caching is off for stickers, and a default failure image is shown when the URI
        // cannot be loaded, so a bad catalog and chartlet pair still leaves a visible placeholder.
        ImageLoader.with(activity)
                .load(StickerManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet()))
                .apply(((RequestOptions) new RequestOptions()
                        .error(R.mipmap.nim_default_img_failed))
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(stickerView);
        stickerView.setOnLongClickListener(v -> {
            ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
    }

}
