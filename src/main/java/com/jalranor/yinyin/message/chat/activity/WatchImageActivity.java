/*
 * Displays the image attachment of the message passed in the intent, keyed by IMMessage's simple
 * class name, in a zoomable PhotoView. showImage either loads the attachment's local path or, when
 * that path is empty, shows the spinner and asks the message service to download it. The status
 * observer, registered in onCreate before the first showImage, receives the updated message and
 * calls showImage again. It is unregistered in onDestroy.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.core.pro.ImageLoader;

/**
 * Shows the image of a chat message full screen; an image not on the device yet is downloaded
 * first, with the spinner showing until its status event arrives.
 */
public class WatchImageActivity extends BaseActivity {
    public PhotoView photoView;
    public ProgressBar progress;
    public IMMessage message;

    /** The download's end: the image shows, or the spinner stops when there is still no file. */
    public Observer<IMMessage> statusObserver = msg -> {
        // Status events for other messages are ignored, and the destroyed check keeps a late event
        // from touching the views.
        if (msg.isTheSame(message) && !isDestroyed()) {
            // The event's copy replaces the held message so that showImage reads the path the
            // download filled in.
            message = msg;
            // A path that is still empty only stops the spinner; calling showImage here would
            // start another download and could repeat without end.
            if (TextUtils.isEmpty(((ImageAttachment) msg.getAttachment()).getPath())) {
                progress.setVisibility(View.GONE);
            } else {
                showImage();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_image_activity);
        photoView = findViewById(R.id.photo_view);
        progress = findViewById(R.id.progress);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        // The return is needed because showImage casts the attachment to ImageAttachment.
        if (message == null || !(message.getAttachment() instanceof ImageAttachment)) {
            finish();
            return;
        }
        // Registered before showImage so that a download it starts cannot finish unobserved.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        showImage();
    }

    @Override
    public void onDestroy() {
        // The false flag unregisters the same observer instance that onCreate registered.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        super.onDestroy();
    }

    public final void showImage() {
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        if (TextUtils.isEmpty(attachment.getPath())) {
            progress.setVisibility(View.VISIBLE);
            NIMClient.getService(MsgService.class).downloadAttachment(message, false);
            return;
        }
        progress.setVisibility(View.GONE);
        ImageLoader.with(this).load(attachment.getPath()).into(photoView);
    }
}
