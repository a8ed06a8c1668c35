/*
 * Plays chat voice messages through AudioController by wrapping each IMMessage as a MessageItem.
 * doPlay starts a clip and, only if playback started, marks an unread incoming clip as read in the
 * IM store. setPlayNext records the adapter and the clip just played. When a clip completes, the
 * listener built in onPrepare asks playNextAudio for the next unread incoming clip after it, and
 * plays the end tip when there is none. One shared instance is kept on the application context.
 */
package com.umeng.core.pro;

import android.content.Context;

import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Plays the voice messages of the chat screen, one at a time. Playing an unread incoming clip marks
 * it read; with play-next on, the next unread incoming clip of the list follows when one ends.
 */
public class MessageAudioController extends AudioController<IMMessage> {
    public static MessageAudioController instance;

    public boolean playNext;
    public ChatMessageAdapter adapter;
    public IMMessage lastPlayed;

    public MessageAudioController(Context context) {
        super(context, false);
    }

    public static synchronized MessageAudioController getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so that the singleton does not hold on to an
            // activity.
            instance = new MessageAudioController(context.getApplicationContext());
        }
        return instance;
    }

    /** A voice message as a playable item. */
    public static class MessageItem implements MediaItem {
        public final IMMessage message;

        public MessageItem(IMMessage message) {
            this.message = message;
        }

        @Override
        public String getPath() {
            return ((AudioAttachment) message.getAttachment()).getPath();
        }

        @Override
        public long getDuration() {
            return ((AudioAttachment) message.getAttachment()).getDuration();
        }

        @Override
        public boolean isSameAs(MediaItem other) {
            // Items match only when both wrap messages the IM SDK considers the same.
            return other instanceof MessageItem && message.isTheSame(((MessageItem) other).message);
        }
    }

    @Override
    public void doPlay(long delay, IMMessage message, PlaybackCallback callback, int streamType) {
        // The read status is written only when play(..) returns true, so a clip that failed to
        // start stays unread and can still be picked by playNextAudio.
        if (play(new MessageItem(message), callback, streamType, false, delay) && isUnreadIncoming(message)) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        }
    }

    @Override
    public void onPrepare(MediaItem item, PlaybackCallback callback) {
        listener = callback;
        PlayerListener playerListener = new PlayerListener(audioPlayer, item) {
            @Override
            public void onCompletion() {
                // When isCurrentPlayer() is false the completion is ignored, so no callback fires
                // and no next clip starts.
                if (!isCurrentPlayer()) {
                    return;
                }
                // The order is fixed: the player is released first, then the callback hears of the
                // finished item, and then the next clip or the end tip follows.
                releasePlayer(this.item);
                if (this.callback != null) {
                    this.callback.onComplete(currentItem);
                }
                if (!playNextAudio()) {
                    playEndTip();
                }
            }
        };
        playerListener.setCallback(callback);
        audioPlayer.setOnPlayListener(playerListener);
    }

    /** The message being played, or null when nothing plays. */
    public IMMessage getPlayingAudio() {
        if (isPlaying() && currentItem instanceof MessageItem) {
            return ((MessageItem) currentItem).message;
        }
        return null;
    }

    public void setPlayNext(boolean playNext, ChatMessageAdapter adapter, IMMessage message) {
        this.playNext = playNext;
        this.adapter = adapter;
        this.lastPlayed = message;
    }

    public static boolean isUnreadIncoming(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.audio && message.getDirect() == MsgDirectionEnum.In
                && message.getStatus() != MsgStatusEnum.read;
    }

    /** Plays the first unread incoming clip after the one that ended; false when there is none. */
    public boolean playNextAudio() {
        if (!playNext || adapter == null || lastPlayed == null) {
            return false;
        }
        List<IMMessage> messages = adapter.getData();
        // after turns true at lastPlayed and is updated only after the check, so lastPlayed itself
        // is never chosen. For example, [A (last), B outgoing, C unread incoming, D unread
        // incoming] plays C; C is then marked read and becomes lastPlayed, so D follows when C
        // ends.
        boolean after = false;
        for (IMMessage message : messages) {
            if (after && isUnreadIncoming(message)) {
                lastPlayed = message;
                doPlay(0, message, listener, getStreamType());
                adapter.notifyDataSetChanged();
                return true;
            }
            after = after || message.isTheSame(lastPlayed);
        }
        // With no later unread clip, or with lastPlayed missing from the list, the chain ends
        // until setPlayNext turns it on again.
        playNext = false;
        return false;
    }
}
