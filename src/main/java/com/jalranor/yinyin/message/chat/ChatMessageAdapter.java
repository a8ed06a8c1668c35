/*
 * Recycler adapter for a chat conversation. It holds IMMessage objects in display order, maps each
 * one to a numeric view type, and builds a matching holder from one shared row layout. Callers
 * add, insert, replace or remove messages. The adding paths rerun refreshTimeTags over the whole
 * list, which rebuilds timeTagMessageIds, the set of uuids whose time tag is shown; holders query
 * that set through isTimeTagShown. Holders also reach back for the activity, the action listener
 * and the audio controller through getters.
 */
package com.jalranor.yinyin.message.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.message.chat.attachment.AccountAttachment;
import com.jalranor.yinyin.message.chat.attachment.CardAttachment;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachmentType;
import com.jalranor.yinyin.message.chat.attachment.PlayAttachment;
import com.jalranor.yinyin.message.chat.attachment.RedPacketAttachment;
import com.jalranor.yinyin.message.chat.attachment.SnapChatAttachment;
import com.jalranor.yinyin.message.chat.attachment.StickerAttachment;
import com.jalranor.yinyin.message.chat.holder.ChatMessageAccountViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageAudioViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageCardViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageDefaultViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageImageViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageLocationViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessagePlayRedViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessagePlayRewardViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessagePlayViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageRedPacketViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageSnapChatViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageStickerViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageTextViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageTipViewHolder;
import com.jalranor.yinyin.message.chat.holder.ChatMessageVideoViewHolder;
import com.umeng.core.pro.MessageAudioController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * IM消息显示适配器
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageDefaultViewHolder> {
    /** A red packet row; 15 is the coin one. */
    public static final int VIEW_TYPE_CASH_RED_PACKET = 14;
    /**
     * These three are stored as given and handed to holders through getters. activity must not be
     * null, because the constructor reads resources from it.
     */
    public Activity activity;
    public ChatActionListener listener;
    public MessageAudioController callback;
    /**
     * Top padding for every row, and bottom padding too for the last row; read once from
     * chat_item_padding.
     */
    public int itemPadding;

    /**
     * Backing list in display order. getData returns this same list, so edits made through it skip
     * adapter notification.
     */
    public List<IMMessage> messages;
    /**
     * Uuids of the messages whose time tag is shown; filled only by setTimeTagVisible.
     */
    public Set<String> timeTagMessageIds;

    public ChatMessageAdapter(Activity activity, ChatActionListener listener, MessageAudioController callback) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        itemPadding = activity.getResources().getDimensionPixelSize(R.dimen.chat_item_padding);
        messages = new ArrayList<>();
        timeTagMessageIds = new HashSet<>();
    }

    // 首次加载消息以及接收到新消息的时候，更新消息的时间标签是否显示。规则：每隔5分钟或更长，显示一条时间
    public void refreshTimeTags(List<IMMessage> messages) {
        // The set is cleared first so tags of messages no longer in the list do not linger. The
        // parameter, not the field, is walked; every caller here passes the field. Each message is
        // compared with the last message that showed a tag, not with its direct neighbour. For
        // messages at 0, 2 and 6 minutes, the first shows a tag, the second (2 minutes after it)
        // does not, and the third (6 minutes after the first) does.
        timeTagMessageIds.clear();
        IMMessage lastShowTimeItem = null;
        for (IMMessage message : messages) {
            if (shouldShowTimeTag(message, lastShowTimeItem)) {
                lastShowTimeItem = message;
            }
        }
    }

    // 5分钟加一个时间戳
    public final boolean shouldShowTimeTag(IMMessage message, IMMessage lastShowTimeItem) {
        // The first message always shows a tag.
        if (lastShowTimeItem == null) {
            setTimeTagVisible(message, true);
            return true;
        }


        long lastTime = lastShowTimeItem.getTime();
        long time = message.getTime();
        // A message older than the last tagged one gives a negative interval, so the five-minute
        // branch hides its tag.
        long interval = time - lastTime;

        if (interval == 0) {// 时间相同，也显示时间标签
            setTimeTagVisible(message, true);
            return true;
        } else if (interval < 5 * 60 * 1000) {// 间隔不足5分钟，不显示时间标签
            setTimeTagVisible(message, false);
            return false;
        } else {
            setTimeTagVisible(message, true);
            return true;
        }
    }

    /**
     * Keyed by uuid, so a replacement message with the same uuid keeps its tag state.
     */
    public final void setTimeTagVisible(IMMessage message, boolean isVisible) {
        if (isVisible) {
            timeTagMessageIds.add(message.getUuid());
        } else {
            timeTagMessageIds.remove(message.getUuid());
        }
    }

    public boolean isTimeTagShown(IMMessage message) {
        return timeTagMessageIds.contains(message.getUuid());
    }

    public ChatActionListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public ChatMessageDefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type inflates the same chat_message_item layout with no parent; only the holder
        // subclass differs.
        View view = View.inflate(activity, R.layout.chat_message_item, null);
        ChatMessageDefaultViewHolder holder = null;
        switch (viewType) {
            case 0://DEFAULT
                holder = new ChatMessageDefaultViewHolder(view, this);
                break;
            case 1://TEXT
                holder = new ChatMessageTextViewHolder(view, this);
                break;
            case 2://STICKER
                holder = new ChatMessageStickerViewHolder(view, this);
                break;
            case 3://AUDIO
                holder = new ChatMessageAudioViewHolder(view, this);
                break;
            case 4://IMAGE
                holder = new ChatMessageImageViewHolder(view, this);
                break;
            case 5://VIDEO
                holder = new ChatMessageVideoViewHolder(view, this);
                break;
            case 6://LOCATION
                holder = new ChatMessageLocationViewHolder(view, this);
                break;
            case 7://SNAP_CHAT
                holder = new ChatMessageSnapChatViewHolder(view, this);
                break;
            case 8://TIP
                holder = new ChatMessageTipViewHolder(view, this);
                break;
            case 9://ACCOUNT
                holder = new ChatMessageAccountViewHolder(view, this);
                break;
            case 10://PLAY
                holder = new ChatMessagePlayViewHolder(view, this);
                break;
            case 11://PLAY_REWARD
                holder = new ChatMessagePlayRewardViewHolder(view, this);
                break;
            case 12://PLAY_RED
                holder = new ChatMessagePlayRedViewHolder(view, this);
                break;
            case 13://CARD
                holder = new ChatMessageCardViewHolder(view, this);
                break;
            // Types 14 and 15 share one holder class, which receives the viewType to tell them
            // apart.
            case VIEW_TYPE_CASH_RED_PACKET:
            case 15://COIN_RED_PACKET
                holder = new ChatMessageRedPacketViewHolder(view, this, viewType);
                break;
            // Unknown types fall back to the plain holder, as type 0 does.
            default://UNDEFINED
                holder = new ChatMessageDefaultViewHolder(view, this);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageDefaultViewHolder holder, int position) {
        IMMessage message = messages.get(position);
        holder.bind(message);
        // The last row also gets padding below it, so the list ends with a gap.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, itemPadding, 0, itemPadding);
        } else {
            holder.itemView.setPadding(0, itemPadding, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = messages.get(position);
        // Built-in types map directly. Custom messages are classified by attachment class, checked
        // in the order shown; any other message type or unknown attachment gives 0.
        switch (message.getMsgType()) {
            case text:// 文本
                return 1;
            case audio:// 语音
                return 3;
            case image:// 图片
                return 4;
            case video:// 视频
                return 5;
            case location:// 地理位置
                return 6;
            case tip:// 提示
                return 8;
            case custom:// 自定义
                MsgAttachment attachment = message.getAttachment();
                if (attachment instanceof StickerAttachment) {
                    return 2;
                } else if (attachment instanceof SnapChatAttachment) {
                    return 7;
                } else if (attachment instanceof AccountAttachment) {
                    return 9;
                } else if (attachment instanceof PlayAttachment) {
                    // A PlayAttachment gives 12 for the red action type, 11 for the reward action
                    // type, and 10 for any other action.
                    int actionType = ((PlayAttachment) attachment).getActionType();
                    if (actionType == CustomAttachmentType.VIEW_TYPE_PLAY_RED) {
                        return 12;
                    } else if (actionType == CustomAttachmentType.VIEW_TYPE_PLAY_REWARD) {
                        return 11;
                    } else {
                        return 10;
                    }
                } else if (attachment instanceof CardAttachment) {
                    return 13;
                } else if (attachment instanceof RedPacketAttachment) {
                    // redType 1 gives the coin type 15; any other value gives 14.
                    return ((RedPacketAttachment) attachment).redType == 1 ? 15 : VIEW_TYPE_CASH_RED_PACKET;
                } else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    public void replaceMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        // Only the first message with the same uuid is swapped in at index i; if none matches,
        // nothing changes. Time tags are not recomputed, but because the set is keyed by uuid, the
        // replacement keeps the old row's tag.
        for (int i = 0; i < messages.size(); i++) {
            IMMessage old = messages.get(i);
            if (old.getUuid().equals(message.getUuid())) {
                messages.remove(old);
                messages.add(i, message);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public IMMessage getFirstMessage() {
        // Returns null rather than throwing when the list is empty.
        if (messages.isEmpty()) {
            return null;
        }
        return messages.get(0);
    }

    public void removeMessage(IMMessage message) {
        if (messages.isEmpty() || message == null) {
            return;
        }
        // Removes only the first uuid match; it neither notifies the adapter nor rebuilds time
        // tags.
        for (int i = 0; i < messages.size(); i++) {
            IMMessage old = messages.get(i);
            if (old.getUuid().equals(message.getUuid())) {
                messages.remove(old);
                break;
            }
        }
    }

    public void appendMessages(List<IMMessage> appends) {
        // A null list is ignored; an empty one still reruns the tags and triggers a full redraw.
        if (appends == null) return;
        messages.addAll(appends);
        refreshTimeTags(messages);
        notifyDataSetChanged();
    }

    public void insertMessages(int index, List<IMMessage> appends) {
        if (appends == null) return;
        // index must be between 0 and the current size, or addAll throws. Tags are rebuilt for the
        // whole list before the inserted range is announced.
        messages.addAll(index, appends);
        refreshTimeTags(messages);
        notifyItemRangeInserted(index, appends.size());
    }

    /**
     * Adds without recomputing tags or notifying; addMessageAndRefresh wraps this with both.
     */
    public final void addMessage(IMMessage message) {
        if (null == message) {
            return;
        }
        messages.add(message);
    }

    public void addMessageAndRefresh(IMMessage message) {
        if (message == null) return;
        addMessage(message);
        refreshTimeTags(messages);
        notifyDataSetChanged();
    }

    public Activity getActivity() {
        return activity;
    }

    public IMMessage getLastIncomingMessage() {
        // Scans from the newest end, so the most recent incoming message is found first; returns
        // null if there are none.
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage old = messages.get(i);
            if (old.getDirect() == MsgDirectionEnum.In) {// 最后一条收到的消息
                return old;
            }
        }
        return null;
    }

    public List<IMMessage> getData() {
        return messages;
    }

    public MessageAudioController getCallback() {
        return callback;
    }

    /**
     * A long press on a message row reports the message here (the rows call it onAvatarClick).
     */
    public interface OnItemActionListener {
        void onAvatarClick(IMMessage message);
    }

    /**
     * Callbacks that holders reach through getListener.
     */
    public interface ChatActionListener extends OnItemActionListener {
        void onMessageClick(IMMessage message);

        void onMessageLongClick(IMMessage message);

        /**
         * Re-declares the inherited method with the same signature, which changes nothing for
         * implementers.
         */
        void onAvatarClick(IMMessage message);

        void onMessageResend(IMMessage message);

        void onPlayAttachmentClick(int serverId, IMMessage message, PlayAttachment attachment);

        void onCardReceived(IMMessage message);
    }
}
