/*
 * Plays the video attached to an instant message passed in the launching intent. When the
 * attachment is already transferred and has a local path, onStart plays it at once. Otherwise
 * onStart shows a thumbnail and a spinner, registers a status observer and asks the messaging SDK
 * to download the attachment; the observer starts playback once the same message reports ready,
 * then unregisters itself. onPause records the position and stops the player, and onResume reopens
 * the file and seeks back. Tapping the video or the back button closes the screen, and the play
 * button restarts playback after it completes.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;

/**
 * 播放视频消息，本地文件不存在时先下载附件
 */
public class WatchVideoActivity extends BaseActivity implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.video_view)
    public VideoView videoView;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.progress)
    public ProgressBar progress;

    /**
     * Taken from the message in onStart; isAttachmentReady reads it, so that check must not run
     * before onStart has set it.
     */
    public VideoAttachment videoAttachment;
    /**
     * Read in onCreate from the intent extra keyed by the simple class name of IMMessage.
     */
    public IMMessage message;

    /**
     * Playback position in milliseconds saved by onPause; -1 means nothing is pending, and
     * onResume seeks to it once and then resets it to -1.
     */
    public int savedPosition = -1;

    /** True after onPause released the player until onStart or onResume opens it again. */
    public boolean restartOnResume;

    /**
     * Wraps the base context so that a lookup of the audio service returns the application
     * context's instance, while every other service name goes through the normal lookup.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    /**
     * The video surface and the back button both close the screen; the play button resumes the
     * player and hides itself until onCompletion shows it again.
     */
    @OnClick({R.id.iv_back, R.id.video_view, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_view:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                videoView.start();
                ivPlay.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        // The translucent status bar flag is added before super.onCreate and before the content
        // view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(arg0);
        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        if (message == null) {
            finish();
        }

        setContentView(R.layout.watch_video_activity);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout.
        ButterKnife.bind(this);
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
    }

    @Override
    public void onStart() {
        // onStart opens the player itself when the file is ready, so the flag is cleared to keep
        // onResume from opening it a second time.
        restartOnResume = false;
        videoAttachment = (VideoAttachment) message.getAttachment();
        if (videoAttachment == null) {
            finish();
            super.onStart();
            return;
        }
        if (isAttachmentReady()) {
            ivVideo.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.INVISIBLE);
            videoView.setVideoPath(videoAttachment.getPath());
            videoView.start();
        } else {
            // Thumbnail source, chosen in order: the thumbnail path, else the video path, else an
            // empty string.
            String path = !TextUtils.isEmpty(videoAttachment.getThumbPath()) ? videoAttachment.getThumbPath() :
                    !TextUtils.isEmpty(videoAttachment.getPath()) ? videoAttachment.getPath() : "";
            ImageRequestBuilder<Bitmap> requestBuilder = ImageLoader.with(App.getInstance()).asBitmap();
            requestBuilder.load(path);
            requestBuilder.into(ivVideo);
            ivVideo.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);

            // 注册一个状态观察者，当视频文件下载完成时开始播放
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
            // The observer is registered before the download is requested, so a status change that
            // arrives quickly is still seen.
            downloadMessageAttachment();
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        // Stopping playback releases the player, so the position must be read first; resuming
        // needs it.
        savedPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
        restartOnResume = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reached with the flag still set only when onResume follows onPause without onStart in
        // between; the player was released, so it is opened again here. Example: paused at 12000
        // ms, so savedPosition is 12000; on resume the path is set, playback starts, it seeks to
        // 12000 and savedPosition goes back to -1.
        if (restartOnResume && videoAttachment != null && isAttachmentReady()) {
            videoView.setVideoPath(videoAttachment.getPath());
            videoView.start();
        }
        restartOnResume = false;
        if (savedPosition >= 0) {
            // Either onStart or the block above has set the path and started playback again
            // before this seek.
            videoView.seekTo(savedPosition);
            savedPosition = -1;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters in case the download never completed; if the observer already removed
        // itself, this call runs again.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The view field can be null once the binding has been cleared, so it is checked before
        // use.
        if (ivPlay != null) {
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求接收附件
     */
    public void downloadMessageAttachment() {
        // The SDK reports progress through the observer registered in onStart; this call only
        // starts the transfer.
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    /**
     * Both conditions are required: the SDK must report the transfer as finished and the
     * attachment must have a non-empty local path.
     */
    public boolean isAttachmentReady() {
        return message.getAttachStatus() == AttachStatusEnum.transferred &&
                !TextUtils.isEmpty(videoAttachment.getPath());
    }

    /**
     * Receives status changes for any message, so isTheSame filters for the one being shown.
     * Events after destruction are ignored. Until the attachment is ready the observer stays
     * registered and waits for later events; once ready, it starts playback and unregisters
     * itself.
     */
    public Observer< IMMessage> messageStatusObserver = new Observer< IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (message.isTheSame(WatchVideoActivity.this.message)) {
                if (isDestroyed()) {
                    return;
                }
                if (isAttachmentReady()) {
                    progress.setVisibility(View.INVISIBLE);
                    ivVideo.setVisibility(View.INVISIBLE);
                    videoView.setVideoPath(videoAttachment.getPath());
                    videoView.start();
                    NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
                }
            }
        }
    };
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The view starts with a black background; when the first video frame renders, the
        // background becomes transparent (0) so the video shows through. Other info codes are left
        // unhandled by returning false.
        mp.setOnInfoListener((mp1, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoView.setBackgroundColor(0);
                return true;
            }
            return false;
        });
    }
}
