/*
 * Shows an image message in the shared bubble row. bind picks a local file to show: the thumbnail
 * first, then the full image. If neither is on the device, it asks for a thumbnail download, but
 * only when the attachment is not already transferring. The bitmap is loaded with a rounded-corner
 * transform, and the view's own corner radii are set to match. One top corner stays square, on the
 * avatar's side: top-left for incoming and top-right for outgoing. A tap opens the full-screen
 * viewer with the message, and a long press goes to the adapter's listener.
 */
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
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.RequestOptionsUtils;

/**
 * 图片样式
 */
public class ChatMessageImageViewHolder extends ChatMessageDefaultViewHolder {

    /**
     * Replaced on every bind, and null when the bound message carries no attachment.
     */
    public ImageAttachment attachment;
    public RoundAngleImageView imageView;

    public ChatMessageImageViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        // Inflated once per holder and added to the inherited content frame.
        View imageLayout = View.inflate(activity, R.layout.chat_message_item_image, null);
        imageView = imageLayout.findViewById(R.id.image_view);
        flContent.addView(imageLayout);
    }

    @Override
    public void bind(IMMessage data) {
        super.bind(data);
        // The adapter must route only image messages here, or this cast throws ClassCastException.
        this.attachment = (ImageAttachment) data.getAttachment();
        if (attachment == null) {
            return;
        }
        // Stays empty when no local file exists, and the placeholder is then given to the loader.
        // For example, an incoming image whose thumbnail has finished downloading loads its
        // thumbnail path.
        String path = "";
        if (!TextUtils.isEmpty(attachment.getThumbPath())) {
            path = attachment.getThumbPath();
        } else if (!TextUtils.isEmpty(attachment.getPath())) {
            path = attachment.getPath();
        } else {
            // Only transferred and def trigger the download, so a rebind while a transfer is
            // running or after it failed does not start another one.
            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment(true);
            }
        }
        if (isIncoming()) {
            ImageRequestBuilder<Bitmap> builder = ImageLoader.with(App.getContext()).asBitmap();
            builder.load(path);
            builder.apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_tupian))
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(20.0F, false, true, true, true)))
                    .into(imageView);
            // dp2px converts the 20 dp radius to pixels for the screen density, and 0 leaves that
            // corner square.
            imageView.setTopLeftRadius(DimensionUtils.dp2px(0.0F));
            imageView.setBottomLeftRadius(DimensionUtils.dp2px(20.0F));
            imageView.setTopRightRadius(DimensionUtils.dp2px(20.0F));
            imageView.setBottomRightRadius(DimensionUtils.dp2px(20.0F));
        } else {
            ImageRequestBuilder<Bitmap> builder = ImageLoader.with(App.getContext()).asBitmap();
            builder.load(path);
            builder.apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_tupian))
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(20.0F, true, false, true, true)))
                    .into(imageView);
            imageView.setTopLeftRadius(DimensionUtils.dp2px(20.0F));
            imageView.setBottomLeftRadius(DimensionUtils.dp2px(20.0F));
            imageView.setTopRightRadius(DimensionUtils.dp2px(0.0F));
            imageView.setBottomRightRadius(DimensionUtils.dp2px(20.0F));
        }
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WatchImageActivity.class);
            // The whole message goes into the extra, keyed by the simple class name "IMMessage".
            intent.putExtra(IMMessage.class.getSimpleName(), message);
            activity.startActivity(intent);
        });
        // Same long-press behaviour as the other holders: the message goes to onAvatarClick and
        // the event is consumed.
        imageView.setOnLongClickListener(v -> {
            ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
    }

}
