/*
 * Shows a video message as a rounded cover image with a play icon inside the default chat row.
 * bind picks a cover source from the attachment and loads it through the image loader, with corner
 * shapes set by message direction. A tap opens WatchVideoActivity with the whole message, and a
 * long press goes to the adapter listener. When neither a thumbnail nor a local file exists, it
 * requests the attachment download and loads an empty path with the icon_tupian placeholder set.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.activity.WatchVideoActivity;
import com.jalranor.yinyin.widget.RoundAngleImageView;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.RequestOptionsUtils;

public class ChatMessageVideoViewHolder extends ChatMessageDefaultViewHolder {
    public RoundAngleImageView imageView;
    public VideoAttachment videoAttachment;
    public ImageView playIcon;

    public ChatMessageVideoViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        // Reuses the image item layout and makes its play icon visible once here, so every row
        // built by this holder shows it.
        View view = View.inflate(activity, R.layout.chat_message_item_image, null);
        imageView = view.findViewById(R.id.image_view);
        playIcon = view.findViewById(R.id.iv_play);
        playIcon.setVisibility(View.VISIBLE);
        flContent.addView(view);
    }

    @Override
    public void bind(final IMMessage message) {
        super.bind(message);
        // A message with no attachment returns right after the base bind, before any image load or
        // listener setup.
        videoAttachment = (VideoAttachment) message.getAttachment();
        if (videoAttachment == null) {
            return;
        }
        // Cover source order is thumbnail path, then the video file path, then none. A video with
        // an empty thumbnail path but a local file path loads the file path itself.
        String coverPath;
        if (!TextUtils.isEmpty(videoAttachment.getThumbPath())) {
            coverPath = videoAttachment.getThumbPath();
        } else if (!TextUtils.isEmpty(videoAttachment.getPath())) {
            coverPath = videoAttachment.getPath();
        } else {
            // A download is only requested while the status is transferred or def; other statuses
            // do not trigger one. The empty path is still loaded, with icon_tupian as placeholder.
            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment(true);
            }
            coverPath = "";
        }
        // The square corner sits on the sender's side: top-left for incoming messages and
        // top-right for outgoing ones. The RoundCornerTransform flags and the view radii must
        // change together.
        if (isIncoming()) {
            // The loader is tied to the application instance, not to the activity.
            ImageRequestBuilder<Bitmap> request = ImageLoader.with(App.getInstance()).asBitmap();
            request.load(coverPath);
            request.apply(RequestOptionsUtils.placeholder(R.mipmap.icon_tupian))
                    .apply(RequestOptionsUtils.transform(new RoundCornerTransform(20.0F, false, true, true, true))).into(imageView);
            // dp2px(0) gives 0, so the top-left corner is square and the other three are 20 dp.
            imageView.setTopLeftRadius(DimensionUtils.dp2px(0.0F));
            imageView.setBottomLeftRadius(DimensionUtils.dp2px(20.0F));
            imageView.setTopRightRadius(DimensionUtils.dp2px(20.0F));
            imageView.setBottomRightRadius(DimensionUtils.dp2px(20.0F));
        } else {
            ImageRequestBuilder<Bitmap> request = ImageLoader.with(App.getInstance()).asBitmap();
            request.load(coverPath);
            request.apply(RequestOptionsUtils.placeholder(R.mipmap.icon_tupian))
                    .apply(RequestOptionsUtils.transform(new RoundCornerTransform(20.0F, true, false, true, true))).into(imageView);
            imageView.setTopLeftRadius(DimensionUtils.dp2px(20.0F));
            imageView.setBottomLeftRadius(DimensionUtils.dp2px(20.0F));
            imageView.setTopRightRadius(DimensionUtils.dp2px(0.0F));
            imageView.setBottomRightRadius(DimensionUtils.dp2px(20.0F));
        }
        imageView.setOnClickListener(v -> {
            // The message itself is the extra, keyed by IMMessage's simple class name; the
            // receiving activity must read it with that key.
            Intent intent = new Intent(activity, WatchVideoActivity.class);
            intent.putExtra(IMMessage.class.getSimpleName(), message);
            activity.startActivity(intent);
        });
        // Long press is consumed and passed to the adapter listener when one is registered.
        imageView.setOnLongClickListener(v -> {
            ChatMessageAdapter.OnItemActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
    }

}
