package com.jalranor.yinyin.message.chat.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.activity.WatchImageActivity;
import com.jalranor.yinyin.widget.RoundAngleImageView;
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.iii1u4e28I1;
import com.umeng.core.pro.l111iu4e28;
import com.umeng.core.pro.l1u4e28i;
import com.umeng.core.pro.u4e28u4e28u4e281L1lI;

/**
 * 图片样式
 */
public class ChatMessageImageViewHolder extends ChatMessageDefaultViewHolder {

    public ImageAttachment attachment;
    public RoundAngleImageView imageView;

    public ChatMessageImageViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        View imageLayout = View.inflate(activity, R.layout.chat_message_item_image, null);
        imageView = imageLayout.findViewById(R.id.image_view);
        flContent.addView(imageLayout);
    }

    @Override
    public void bind(IMMessage data) {
        super.bind(data);
        this.attachment = (ImageAttachment) data.getAttachment();
        if (attachment == null) {
            return;
        }
        // The local thumbnail is preferred, then the original file. If neither exists the path
        // stays empty and the placeholder shows. The thumbnail download is only requested when the
        // attachment status is transferred or def, so an ongoing transfer is not restarted.
        String path = "";
        if (!TextUtils.isEmpty(attachment.getThumbPath())) {
            path = attachment.getThumbPath();
        } else if (!TextUtils.isEmpty(attachment.getPath())) {
            path = attachment.getPath();
        } else {
            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment(true);
            }
        }
        // Incoming bubbles keep the top-left corner square and outgoing bubbles keep the top-right
        // corner square. The boolean flags in the transform mirror this.
        if (isIncoming()) {
            l1u4e28i<Bitmap> builder = Lu4e28u4e28.llliI(App.getContext()).l丨Li1LL();
            builder.丨1丨iIl(path);
            builder.IL1Iii(u4e28u4e28u4e281L1lI.iIl1il丨(R.mipmap.icon_tupian))
                    .IL1Iii(u4e28u4e28u4e281L1lI.l1Lll(new l111iu4e28(20.0F, false, true, true, true)))
                    .iI丨1LI(imageView);
            imageView.setTopLeftRadius(iii1u4e28I1.IL1Iii(0.0F));
            imageView.setBottomLeftRadius(iii1u4e28I1.IL1Iii(20.0F));
            imageView.setTopRightRadius(iii1u4e28I1.IL1Iii(20.0F));
            imageView.setBottomRightRadius(iii1u4e28I1.IL1Iii(20.0F));
        } else {
            l1u4e28i<Bitmap> builder = Lu4e28u4e28.llliI(App.getContext()).l丨Li1LL();
            builder.丨1丨iIl(path);
            builder.IL1Iii(u4e28u4e28u4e281L1lI.iIl1il丨(R.mipmap.icon_tupian))
                    .IL1Iii(u4e28u4e28u4e281L1lI.l1Lll(new l111iu4e28(20.0F, true, false, true, true)))
                    .iI丨1LI(imageView);
            imageView.setTopLeftRadius(iii1u4e28I1.IL1Iii(20.0F));
            imageView.setBottomLeftRadius(iii1u4e28I1.IL1Iii(20.0F));
            imageView.setTopRightRadius(iii1u4e28I1.IL1Iii(0.0F));
            imageView.setBottomRightRadius(iii1u4e28I1.IL1Iii(20.0F));
        }
        // The whole message is passed to the viewer under the key of the IMMessage simple class
        // name.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WatchImageActivity.class);
            intent.putExtra(IMMessage.class.getSimpleName(), message);
            activity.startActivity(intent);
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
