/*
 * Base holder for every chat row. ButterKnife binds the shared row views. Subclasses add their own
 * content view to flContent and override bind, calling super.bind first so that message is set
 * before they use it. bind stores the message and shows or hides the time tag as the adapter
 * decides. Incoming messages are laid out on the start side with the sender's avatar. Outgoing
 * messages are laid out on the end side with the current user's avatar and a delivery status. The
 * sender's profile is fetched once and cached in senderInfo, and the current user's info is looked
 * up once in the constructor.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.AvatarUrls;

/**
 * 默认item样式
 */
public class ChatMessageDefaultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_start_avatar)
    public ImageView ivStartAvatar;
    @BindView(R.id.iv_end_avatar)
    public ImageView ivEndAvatar;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.iv_failed)
    public ImageView ivFailed;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.ll_body)
    public LinearLayout llBody;

    /**
     * Supplies the activity, the action listener and the time-tag decision for each message.
     */
    public ChatMessageAdapter adapter;
    public Activity activity;
    /**
     * Set first thing in bind and read by every other method, so calling isIncoming, showTime,
     * updateStatus or downloadAttachment before the first bind hits null.
     */
    public IMMessage message;

    /**
     * Looked up from the stored "uid", with 0 when none is stored. If it is null, outgoing rows
     * skip loading the end avatar.
     */
    public UserInfo userInfo;
    /**
     * Filled from the session id, not from each message, and never cleared, so after the first
     * successful fetch every later bind of this holder reuses it.
     */
    public NimUserInfo senderInfo;

    public ChatMessageDefaultViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.activity = adapter.getActivity();
        // Fills the @BindView fields through the generated
        // ChatMessageDefaultViewHolder_ViewBinding, so none of them may be used before this call.
        ButterKnife.bind(this, itemView);
        userInfo = UserManager.getInstance()
                .getUserInfo(ConfigStore2.getLong("uid", 0L));
    }

    public boolean isIncoming() {
        // Only MsgDirectionEnum.In counts as incoming; any other direction is laid out as
        // outgoing.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public void bind(IMMessage data) {
        this.message = data;
        showTime();
        boolean incoming = isIncoming();
        if (incoming) {
            layoutIncoming();
            if (senderInfo == null) {
                String account = data.getSessionId();
                // A null result leaves senderInfo null, so the next bind fetches again instead of
                // caching the failure.
                NimHelper.fetchUserInfo(account, userInfo -> {
                    this.senderInfo = userInfo;
                    if (userInfo != null) {
                        bindSenderAvatar(userInfo);
                    }
                });
            } else {
                bindSenderAvatar(senderInfo);
            }
        } else {
            layoutOutgoing();
            if (userInfo != null) {
                loadAvatar(userInfo.getAvatar(), ivEndAvatar);
            }
            updateStatus();
        }
    }

    public final void bindSenderAvatar(NimUserInfo userInfo) {
        loadAvatar(userInfo.getAvatar(), ivStartAvatar);
        int verifyType = NimHelper.getUid(userInfo);
        // When NimHelper.getUid returns 0, the avatar is still loaded but no click listener is
        // set.
        if (verifyType == 0) {
            return;
        }
        ivStartAvatar.setOnClickListener(v -> {
            // The activity came from the adapter and can be null, in which case the tap does
            // nothing.
            if (activity == null) {
                return;
            }
            PersonalDetailsActivity.startPersonalDetailsForResult(activity, userInfo.getAvatar(),
                    userInfo.getName(), verifyType, 3, false, -1,
                    50
            );
        });
    }

    public void downloadAttachment(boolean thumb) {
        // Only FileAttachment messages have a downloadable file. The thumb flag asks the SDK for
        // the thumbnail instead of the full file.
        if (message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        NIMClient.getService(MsgService.class).downloadAttachment(message, thumb);
    }

    public final void showTime() {
        // GONE, unlike INVISIBLE, removes the time row's space for messages that get no tag.
        if (adapter.isTimeTagShown(message)) {
            tvTime.setVisibility(View.VISIBLE);
            String string = TimeUtil.getTimeShowString(message.getTime(), false);
            tvTime.setText(string);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    public final void setGravity(View view, int gravity) {
        // The cast requires the view to sit in a FrameLayout. The params are changed in place and
        // not reassigned.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
    }

    public void layoutIncoming() {
        ivStartAvatar.setVisibility(View.VISIBLE);
        ivEndAvatar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBody.getLayoutParams();
        // The opposite rule is removed first because a recycled holder may still carry the
        // alignment from a message in the other direction, and having both rules set would stretch
        // the body across the row.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // Incoming rows never show delivery state, so the status text, spinner and failure icon
        // are all hidden here.
        tvStatus.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        ivFailed.setVisibility(View.GONE);
    }

    public void layoutOutgoing() {
        ivStartAvatar.setVisibility(View.INVISIBLE);
        ivEndAvatar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBody.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        // Only the status text is reset here. The spinner and failure icon are set by
        // updateStatus, which bind calls right after.
        tvStatus.setVisibility(View.GONE);
    }

    public void setSize(int width, int height, View...views) {
        for (View view : views) {
            // Each view must already have layout params. Reassigning them through setLayoutParams
            // makes the view lay out again with the new size.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public final void loadAvatar(String avatar, ImageView avatarView) {
        // The stored avatar value is turned into a loadable URL by AvatarUrls.toUrl and drawn with
        // the shared avatar options.
        ImageLoader.with(App.getContext())
                .load(AvatarUrls.toUrl(avatar))
                .apply(RequestOptionsUtils.avatarOptions())
                .into(avatarView);
    }

    public final void updateStatus() {
        // A message going from sending to success gets its spinner hidden and the read or unread
        // text shown. A message going to fail shows the failure icon instead.
        MsgStatusEnum status = message.getStatus();
        switch (status) {
            case success:
                tvStatus.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                ivFailed.setVisibility(View.GONE);
                // isRemoteRead picks both the label and its color: grey for read and green for
                // unread.
                if (message.isRemoteRead()) {
                    tvStatus.setText(R.string.chat_status_read);
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                } else {
                    tvStatus.setText(R.string.chat_status_unread);
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.green_02C25D));
                }
                break;
            case sending:
                progress.setVisibility(View.VISIBLE);
                ivFailed.setVisibility(View.GONE);
                break;
            case fail:
                progress.setVisibility(View.GONE);
                ivFailed.setVisibility(View.VISIBLE);
                ivFailed.setOnClickListener(v -> {
                    // The listener is fetched when the icon is tapped, not when the row is bound.
                    ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
                    if (listener != null) {
                        listener.onMessageClick(message);
                    }
                });
                break;
            default:
                progress.setVisibility(View.GONE);
                ivFailed.setVisibility(View.GONE);
                break;
        }
    }




}
