package com.jalranor.yinyin.message.chat.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.emoji.StickerManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.attachment.StickerAttachment;
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.u4e28i1lIi;
import com.umeng.core.pro.u4e28u4e28u4e281L1lI;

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

        Lu4e28u4e28.I11L(activity)
                .iIlLiL(StickerManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet()))
                .IL1Iii(((u4e28u4e28u4e281L1lI) new u4e28u4e28u4e281L1lI()
                        .丨il(R.mipmap.nim_default_img_failed))
                        .iI丨LLL1(u4e28i1lIi.ILil))
                .iI丨1LI(stickerView);
        stickerView.setOnLongClickListener(v -> {
            ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(currentMessage);
            }
            return true;
        });
    }

}
