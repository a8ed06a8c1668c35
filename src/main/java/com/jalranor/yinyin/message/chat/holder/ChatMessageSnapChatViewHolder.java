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
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.iii1u4e28I1;
import com.umeng.core.pro.u4e281u4e28Llu4e28LI;
import com.umeng.core.pro.u4e28u4e28u4e281L1lI;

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
        if(message.getStatus() == MsgStatusEnum.read) {
            Lu4e28u4e28.llliI(App.getContext()).l丨Li1LL()
                    .ILI1Ll(R.mipmap.btn_yifenhui)
                    .IL1Iii(u4e28u4e28u4e281L1lI.l1Lll(new u4e281u4e28Llu4e28LI(20))).iI丨1LI(imageView);
        } else {
            Lu4e28u4e28.llliI(App.getContext()).l丨Li1LL()
                    .ILI1Ll(R.mipmap.btn_yhjfzp)
                    .IL1Iii(u4e28u4e28u4e281L1lI.l1Lll(new u4e281u4e28Llu4e28LI(20))).iI丨1LI(imageView);
        }
        imageView.setTopLeftRadius(iii1u4e28I1.IL1Iii(20.0F));
        imageView.setBottomLeftRadius(iii1u4e28I1.IL1Iii(20.0F));
        imageView.setTopRightRadius(iii1u4e28I1.IL1Iii(20.0F));
        imageView.setBottomRightRadius(iii1u4e28I1.IL1Iii(20.0F));

        imageView.setOnClickListener(v -> {
            if(isIncoming()) {
                Intent intent = new Intent(activity, WatchSnapChatActivity.class);
                intent.putExtra(IMMessage.class.getSimpleName(), currentMessage);
                activity.startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(activity, WatchSnapChatOutActivity.class);
                intent.putExtra(IMMessage.class.getSimpleName(), currentMessage);
                activity.startActivity(intent);
            }
        });
        imageView.setOnLongClickListener(v -> {
            ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(currentMessage);
            }
            return true;
        });
    }




}
