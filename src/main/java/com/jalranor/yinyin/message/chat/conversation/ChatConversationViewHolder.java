/*
 * Shows one row of the recent-conversation list and turns taps on it into navigation or deletion.
 * The constructor binds views through ButterKnife, builds the shared click and long-click
 * listeners and attaches them to the row and avatar. bind then stores the RecentContact that every
 * listener reads later, so the listeners rely on bind having run first. bind also fills the unread
 * badge, user info, time, send status and a one-line preview, which getContentText picks from the
 * message type and attachment class. A long press opens a popup menu whose item clicks go back
 * into the same click listener.
 */
package com.jalranor.yinyin.message.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.message.chat.attachment.AccountAttachment;
import com.jalranor.yinyin.message.chat.attachment.CardAttachment;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachmentType;
import com.jalranor.yinyin.message.chat.attachment.PlayAttachment;
import com.jalranor.yinyin.message.chat.attachment.SnapChatAttachment;
import com.jalranor.yinyin.message.chat.attachment.StickerAttachment;
import com.jalranor.yinyin.message.chat.attachment.SystemMessageAttachment;
import com.jalranor.yinyin.message.system.SystemMessageActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.umeng.core.pro.ConversationPopupMenu;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.NimHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created on the first long press and reused afterwards; its item clicks share clickListener.
     */
    public ConversationPopupMenu popupMenu;
    /**
     * Set by bind and read by every listener and by updateStatusIcon, so it must be assigned
     * before either of them runs.
     */
    public RecentContact recentContact;
    public Context context;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_unread_point)
    public TextView tvUnreadPoint;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_verify)
    public ImageView ivVerify;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.iv_failed)
    public ImageView ivFailed;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public ChatConversationViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Must come before initListeners and the setOnClickListener calls, because ivAvatar stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        // Builds the listeners first; calling setOnClickListener before this would attach null.
        initListeners();
        itemView.setOnClickListener(clickListener);
        ivAvatar.setOnClickListener(clickListener);
        itemView.setOnLongClickListener(longClickListener);
    }

    /**
     * One click listener serves the row, the avatar and the popup menu, and tells them apart by
     * view: the row opens the chat, the avatar opens the profile (a system session's row and
     * avatar open its notices), and anything else is taken as the delete action.
     */
    public final void initListeners() {
        clickListener = v -> {
            // The system-notice check comes first, so neither the row nor the avatar of such a
            // session reaches the chat or profile branches below.
            if ((v == itemView || v.getId() == R.id.iv_avatar)
                    && recentContact.getAttachment() instanceof SystemMessageAttachment) {
                // A system notice session (row or avatar) opens the notices of its type.
                Intent intent = new Intent(context, SystemMessageActivity.class);
                intent.putExtra("sessionId", recentContact.getContactId());
                intent.putExtra("type", ((SystemMessageAttachment) recentContact.getAttachment()).getType());
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), recentContact.getSessionType());
                context.startActivity(intent);
            } else if (v == itemView) {
                EventCounter.reportSimple("消息-点击聊天-进入聊天", 5002);
                Intent intent = new Intent(context, ChatMessageActivity.class);
                intent.putExtra("sessionId", recentContact.getContactId());
                // Name and uid are added only when getUserInfo returns info; otherwise the chat
                // opens with just the session id and session type.
                UserService userService = NIMClient.getService(UserService.class);
                NimUserInfo userInfo = userService.getUserInfo(recentContact.getContactId());
                if (userInfo != null) {
                    long uid = NimHelper.getUid(userInfo);
                    intent.putExtra("name", userInfo.getName());
                    intent.putExtra("uid", uid);
                }
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), recentContact.getSessionType());
                context.startActivity(intent);
            } else if (v.getId() == R.id.iv_avatar) {
                if (context == null) {
                    return;
                }
                UserService userService = NIMClient.getService(UserService.class);
                NimUserInfo userInfo = userService.getUserInfo(recentContact.getContactId());
                // With no user info the avatar tap does nothing.
                if (userInfo != null) {
                    int uid = NimHelper.getUid(userInfo);
                    PersonalDetailsActivity.start(context, userInfo.getAvatar(), userInfo.getName(),
                            uid, 3);
                }
            } else {
                // Delete action chosen from the long-press popup menu
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
                // Removes the session from the recent list, then clears its stored history for the
                // same id and session type.
                NIMClient.getService(MsgService.class).deleteRecentContact2(recentContact.getContactId(), recentContact.getSessionType());
                NIMClient.getService(MsgService.class).clearChattingHistory(recentContact.getContactId(), recentContact.getSessionType());
            }
        };

        longClickListener = v -> {
            if (popupMenu == null) {
                popupMenu = new ConversationPopupMenu(context);
                // Item clicks reuse clickListener, so a menu item view that is neither the row nor
                // has the avatar id lands in the delete branch.
                popupMenu.setOnItemClickListener(clickListener);
            }
            // Returning true consumes the long press, so the row's click listener does not also
            // fire on release.
            popupMenu.showAsDropDown(tvContent);
            return true;
        };
    }

    public void bind(RecentContact recentContact) {
        this.recentContact = recentContact;
        int unReadCount = recentContact.getUnreadCount();
        // Zero uses INVISIBLE rather than GONE, so the badge keeps its space in the layout; counts
        // above 99 are capped, e.g. 150 shows as 99+ while 7 shows as 7.
        if (unReadCount == 0) {
            tvUnreadPoint.setVisibility(View.INVISIBLE);
        } else {
            if (unReadCount > 99) {
                tvUnreadPoint.setText("99+");
            } else {
                tvUnreadPoint.setText(unReadCount + "");
            }
            tvUnreadPoint.setVisibility(View.VISIBLE);
        }
        NimHelper.bindUserInfo(context, recentContact.getContactId(), tvNickname, ivAvatar, ivVerify);
        String time = TimeUtil.getTimeShowString(recentContact.getTime(), false);
        tvTime.setText(time);
        updateStatusIcon();
        tvContent.setText(getContentText(recentContact));
    }

    public String getContentText(RecentContact recent) {
        // This placeholder stays for message types not listed below and for custom attachments of
        // an unrecognised class.
        String text = "[自定义消息]";
        switch (recent.getMsgType()) {
            case audio:
                text = "[语音消息]";
                break;
            case custom:
                MsgAttachment attachment = recent.getAttachment();
                if (attachment instanceof StickerAttachment) {
                    text = "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    text = "[阅后即焚]";
                } else if (attachment instanceof AccountAttachment) {
                    text = "[提醒消息]";
                } else if (attachment instanceof PlayAttachment) {
                    PlayAttachment playAttachment = (PlayAttachment) attachment;
                    switch (playAttachment.getActionType()) {
                        case CustomAttachmentType.VIEW_TYPE_PLAY_RED:
                            text = "你收到了一个奖励红包";
                            // The red-packet wording depends on the static CityFragment.tabMode,
                            // so the same message can preview differently when that shared value
                            // changes.
                            if (CityFragment.tabMode == 1) {
                                text = "你发了一个奖励红包给对方";
                            }
                            break;
                        case CustomAttachmentType.VIEW_TYPE_PLAY_REWARD:
                            text = "提交【" + playAttachment.getTitle() + "】点玩";
                            break;
                        case CustomAttachmentType.VIEW_TYPE_PLAY:
                            text = playAttachment.getTitle();
                            break;
                        default:
                            text = "[点玩消息]";
                            break;
                    }
                } else if (attachment instanceof CardAttachment) {
                    text = ((CardAttachment) attachment).getTitle();
                } else if (attachment instanceof SystemMessageAttachment) {
                    text = ((SystemMessageAttachment) attachment).getTitle();
                }
                break;
            case image:
                text = "[图片]";
                break;
            case video:
                text = "[视频]";
                break;
            case text:
                text = recent.getContent();
                break;
            case location:
                text = "[位置]";
                break;
            case tip:
                String messageId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(messageId);
                // Looks up the latest message by uuid with a blocking query. Its content is used
                // when non-empty, and the recent contact's own content is the fallback when
                // nothing is found or the content is empty.
                List<IMMessage> msgList = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgList != null && !msgList.isEmpty()) {
                    IMMessage msg = msgList.get(0);
                    String content = msg.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        text = content;
                    } else {
                        text = recent.getContent();
                    }
                } else {
                    text = recent.getContent();
                }
                break;
        }
        return text;
    }

    public final void updateStatusIcon() {
        MsgStatusEnum status = recentContact.getMsgStatus();
        // Only fail and sending show an indicator; every other status hides both the spinner and
        // the failed icon.
        switch (status) {
            case fail:
                progress.setVisibility(View.GONE);
                ivFailed.setVisibility(View.VISIBLE);
                break;
            case sending:
                progress.setVisibility(View.VISIBLE);
                ivFailed.setVisibility(View.GONE);
                break;
            default:
                progress.setVisibility(View.GONE);
                ivFailed.setVisibility(View.GONE);
                break;
        }
    }
}
