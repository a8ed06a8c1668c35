/*
 * Plays voice messages in the chat list and keeps each row's bubble, timer and wave animation in
 * step with one player taken from the adapter. bind shows the clip length, then refreshAudio sizes
 * the bubble and tags durationText with the message uuid. If this message is the one playing,
 * refreshAudio reattaches the playback callback and resumes the animation; otherwise it detaches
 * the callback and resets the row. A tap downloads a pending incoming clip or starts playback, and
 * the callback's events update a row only while its tag matches the message uuid.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.uikit.emoji.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.InputPanel;
import com.umeng.core.pro.MediaItem;
import com.umeng.core.pro.TimeFormatter;
import com.umeng.core.pro.AudioController;
import com.umeng.core.pro.MessageAudioController;

public class ChatMessageAudioViewHolder extends ChatMessageDefaultViewHolder implements View.OnClickListener {

    /**
     * Comes from the adapter and has a single listener slot, which refreshAudio hands to whichever
     * row shows the playing message.
     */
    public MessageAudioController audioPlayer;
    public FrameLayout audioLayout;
    public View readView;
    public ImageView animationView;
    public TextView durationText;
    public AudioController.PlaybackCallback playbackCallback = new AudioController.PlaybackCallback() {
        @Override
        public void onProgress(final MediaItem player, long value) {
            if (!matchesUuid(message.getUuid())) {
                return;
            }
            // Progress past the clip's duration is ignored, so the timer never shows more than the
            // clip length.
            if (value > player.getDuration()) {
                return;
            }
            showDuration(value);
        }

        @Override
        public void onStart(final MediaItem player) {
            if (!matchesUuid(message.getUuid())) {
                return;
            }
            startAnimation();
        }

        @Override
        public void onComplete(final MediaItem player) {
            if (!matchesUuid(message.getUuid())) {
                return;
            }
            showDuration(player.getDuration());
            stopAnimation();
        }
    };

    /**
     * Compares against the uuid stored as durationText's tag in refreshAudio; an empty or null
     * uuid never matches.
     */
    public final boolean matchesUuid(String uuid) {
        String uuid2 = durationText.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(uuid2);
    }

    public ChatMessageAudioViewHolder(@NonNull View itemView, final ChatMessageAdapter adapter) {
        super(itemView, adapter);
        View audioView = View.inflate(activity, R.layout.chat_message_item_audio, null);
        audioLayout = audioView.findViewById(R.id.fl_audio);
        animationView = audioView.findViewById(R.id.iv_animation);
        durationText = audioView.findViewById(R.id.tv_time);
        readView = audioView.findViewById(R.id.v_read);
        flContent.addView(audioView);
        audioPlayer = adapter.getCallback();
        audioView.setOnClickListener(this);
        audioView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatMessageAdapter.ChatActionListener chatActionListener = adapter.getListener();
                if (chatActionListener != null) {
                    chatActionListener.onAvatarClick(ChatMessageAudioViewHolder.this.message);
                }
                return true;
            }
        });
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);
        MsgAttachment attachment = message.getAttachment();
        long duration = ((AudioAttachment) attachment).getDuration();
        long second = TimeFormatter.toSeconds(duration);
        durationText.setText(second + "\"");
        refreshAudio();
    }

    @Override
    public void layoutIncoming() {
        super.layoutIncoming();
        setGravity(animationView, Gravity.START | Gravity.CENTER_VERTICAL);
        setGravity(durationText, Gravity.START | Gravity.CENTER_VERTICAL);
        durationText.setTextColor(activity.getResources().getColor(R.color.color_black_333333));
        animationView.setBackgroundResource(R.drawable.audio_animation_list_left);
        audioLayout.setBackgroundResource(R.drawable.shape_chat_receive);
        // Incoming rows show the unplayed dot unless the message status is read.
        updateReadStatus();
    }

    @Override
    public void layoutOutgoing() {
        super.layoutOutgoing();
        setGravity(animationView, Gravity.END | Gravity.CENTER_VERTICAL);
        setGravity(durationText, Gravity.END | Gravity.CENTER_VERTICAL);
        durationText.setTextColor(activity.getResources().getColor(R.color.white));
        animationView.setBackgroundResource(R.drawable.audio_animation_list_right);
        audioLayout.setBackgroundResource(R.drawable.shape_chat_send);
        // The unplayed dot is for clips received; one's own clips have none.
        readView.setVisibility(View.GONE);

    }

    /**
     * Width limits are fractions of ScreenUtil.screenMin: 60 percent for the longest bubble and
     * 18.75 percent for the shortest.
     */
    public static int getMaxWidth() {
        return (int) (ScreenUtil.screenMin * 0.6);
    }

    public static int getMinWidth() {
        return (int) (ScreenUtil.screenMin * 0.1875);
    }

    // Bubble width grows along an arctan curve between the min and max width
    public final int calcBubbleWidth(long millisecond, int maxDuration) {
        // Inside the range the width is min + (max − min) · (2/π) · atan(t/10). For example, t =
        // 10 gives atan(1) = π/4, which puts the bubble halfway between min and max, and larger t
        // approaches max. Non-positive t gives min, t above maxDuration gives max, and the final
        // line clamps any result into [min, max].
        final int maxWidth = getMaxWidth();
        final int minWidth = getMinWidth();
        int width;
        if (millisecond <= 0) {
            width = minWidth;
        } else if (millisecond > maxDuration) {
            width = maxWidth;
        } else {
            width = (int) (minWidth + (maxWidth - minWidth) * (2 / Math.PI) * Math.atan(millisecond / (10 * 1.0)));
        }
        width = (width < minWidth) ? minWidth : (width > maxWidth) ? maxWidth : width;
        return width;
    }

    public final void refreshAudio() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        // 更新语音条长度
        long duration = attachment.getDuration();
        updateBubbleWidth(duration);
        // matchesUuid checks this tag in the playback callback, so it is set before the callback
        // can be reattached below.
        durationText.setTag(message.getUuid());
        if (!isCurrentPlaying(audioPlayer, message)) {
            // Detaches only when the controller's listener is this row's callback, so a row that
            // is showing the playing clip keeps its own.
            if (audioPlayer.getListener() != null && audioPlayer.getListener().equals(playbackCallback)) {
                audioPlayer.setListener(null);
            }
            showDuration(duration);
            stopAnimation();
        } else {
            // restore
            audioPlayer.setListener(playbackCallback);
            startAnimation();
        }

    }

    public final void showDuration(long value) {
        long second = TimeFormatter.toSeconds(value);
        // A negative second count clears the timer text instead of showing a negative value.
        if (second >= 0) {
            durationText.setText(second + "\"");
        } else {
            durationText.setText("");
        }
    }

    public final void updateBubbleWidth(long duration) {
        // The duration goes through TimeFormatter.toSeconds before the width curve, and 4 dp are
        // added on top of the computed width.
        int width = calcBubbleWidth(TimeFormatter.toSeconds(duration), InputPanel.maxAudioDuration);
        ViewGroup.LayoutParams layoutParams = audioLayout.getLayoutParams();
        layoutParams.width = width + ScreenUtils.dip2px(activity, 4);
        audioLayout.setLayoutParams(layoutParams);
    }

    /**
     * Puts the left or right animation list back as the background. stopAnimation replaces it with
     * a still image, and startAnimation only starts a background that is an AnimationDrawable.
     */
    public final void updateAnimation() {
        if (isIncoming()) {
            animationView.setBackgroundResource(R.drawable.audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.audio_animation_list_right);
        }
    }

    public final void stopAnimation() {
        // Stops only an AnimationDrawable, then a still frame for the message's direction replaces
        // it, so the animation list must be restored before the next playback.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.stop();
            updateIconBackground();
        }
    }

    public final void updateIconBackground() {
        if (isIncoming()) {
            animationView.setBackgroundResource(R.mipmap.left_03);
        } else {
            animationView.setBackgroundResource(R.mipmap.right_03);
        }
    }

    public final void startAnimation() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.start();
        }
    }

    private void updateReadStatus() {
        if (this.message.getStatus() == MsgStatusEnum.read) {
            readView.setVisibility(View.GONE);
        } else {
            readView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (audioPlayer != null) {
            // An incoming clip that is not yet transferred is never played here: a failed or
            // never-started download is requested again, and any other pending state is left
            // alone.
            if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
                if (message.getAttachStatus() == AttachStatusEnum.fail || message.getAttachStatus() == AttachStatusEnum.def) {
                    NIMClient.getService(MsgService.class).downloadAttachment(this.message, false);
                }
                return;
            }
            // The unplayed dot is hidden at once; the message status itself is not changed here.
            if (message.getStatus() != MsgStatusEnum.read) {
                readView.setVisibility(View.GONE);
            }

            // Restores the animation list before playback, so startAnimation in onStart has an
            // AnimationDrawable to run.
            updateAnimation();
            audioPlayer.schedulePlay(500, message, playbackCallback);
            audioPlayer.setPlayNext(true, adapter, message);
        }
    }

    /**
     * True only when the controller has a playing item and that item reports isTheSame for the
     * given message.
     */
    public boolean isCurrentPlaying(MessageAudioController audioPlayer, IMMessage message) {
        return audioPlayer.getPlayingAudio() != null && audioPlayer.getPlayingAudio().isTheSame(message);
    }
}
