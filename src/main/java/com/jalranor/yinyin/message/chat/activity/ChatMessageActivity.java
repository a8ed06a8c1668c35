package com.jalranor.yinyin.message.chat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.activity.MyPlayActivity;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.activity.VerifyActivity;
import com.jalranor.yinyin.activity.WebActivity;
import com.jalranor.yinyin.bean.CheckPopupsBean;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.InputPanel;
import com.jalranor.yinyin.message.chat.attachment.CardAttachment;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachmentType;
import com.jalranor.yinyin.message.chat.attachment.PlayAttachment;
import com.jalranor.yinyin.message.chat.attachment.RedPacketAttachment;
import com.jalranor.yinyin.message.chat.attachment.SnapChatAttachment;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.PayDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.BaseAction;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.GalleryPickerAction;
import com.umeng.core.pro.LocationAction;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.MessageAudioController;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.SessionCallback;
import com.umeng.core.pro.SessionConfig;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私聊: the message list of one session, the input panel and its more panel. Chatting with a user
 * (uid above 0) stays locked until the server says it is open: while locked, sending shows the
 * unlock popup (verify first, spend a free look, or pay coins). Chats without a user uid (customer
 * service) are never locked.
 */
public class ChatMessageActivity extends BaseActivity implements ChatMessageAdapter.ChatActionListener,
        SessionCallback {
    /** The chat partner's uid; the member center opened from a snap-chat photo is told it. */
    public static long buidCode;

    @BindView(R.id.rv_message)
    public RecyclerView rvMessage;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView txtTitle;
    @BindView(R.id.tv_verifyHint)
    public TextView tv_verifyHint;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.iv_verify)
    public ImageView mIvVerify;
    @BindView(R.id.tv_verify)
    public TextView mTvVerify;
    @BindView(R.id.iv_vip)
    public ImageView mIvVip;

    public static final int PAGE_SIZE = 20;

    public String sessionId;
    public SessionTypeEnum sessionType;
    public long uid;
    public String name;
    public ChatMessageAdapter adapter;
    public LinearLayoutManager layoutManager;
    public MessageAudioController audioController;
    public InputPanel inputPanel;
    public List<BaseAction> actions;
    public DetailBean detail;
    public CheckPopupsBean chatTimes;
    public MainDialog unlockDialog;
    public PayDialog payDialog;
    public IMMessage pendingRedMessage;
    public boolean loadingHistory;
    public boolean noMoreHistory;
    public Observer<List<IMMessage>> incomingObserver;
    public Observer<IMMessage> statusObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_message_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("sessionId");
        sessionType = (SessionTypeEnum) intent.getSerializableExtra(SessionTypeEnum.class.getSimpleName());
        // Callers put the uid as a long, except the wallet's service entry, which puts an int.
        Object uidExtra = intent.getExtras() == null ? null : intent.getExtras().get("uid");
        uid = uidExtra instanceof Number ? ((Number) uidExtra).longValue() : 0;
        buidCode = uid;
        name = intent.getStringExtra("name");
        txtTitle.setText(name);
        if (TextUtils.isEmpty(name)) {
            NimHelper.fetchUserInfo(sessionId, info -> {
                if (info != null && TextUtils.isEmpty(txtTitle.getText())) {
                    txtTitle.setText(info.getName());
                }
            });
        }

        audioController = MessageAudioController.getInstance(this);
        adapter = new ChatMessageAdapter(this, this, audioController);
        layoutManager = new LinearLayoutManager(this);
        rvMessage.setLayoutManager(layoutManager);
        rvMessage.setAdapter(adapter);
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up to the first row loads the page before it.
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    loadHistory();
                }
            }
        });

        // A panel opening under the list makes it shorter: the newest message stays in view.
        rvMessage.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom - top < oldBottom - oldTop) {
                v.post(this::scrollToBottom);
            }
        });

        SessionConfig container = new SessionConfig(this, sessionId, sessionType, this);
        actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new SnapChatAction());
        actions.add(new RedPacketAction(R.mipmap.chat_action_red_packet, R.string.input_panel_red_packet, 0));
        actions.add(new RedPacketAction(R.mipmap.chat_action_coin, R.string.send_coin, 1));
        actions.add(new LocationAction());
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setContainer(container);
            actions.get(i).setRequestCodeBase(i);
        }
        inputPanel = new InputPanel(this, getWindow().getDecorView(), container, actions);

        registerObservers(true);
        loadHistory();
        if (uid > 0) {
            loadDetail();
            checkChatTimes(true);
        } else {
            mIvVip.setVisibility(View.GONE);
            mIvVerify.setVisibility(View.GONE);
            mTvVerify.setVisibility(View.GONE);
            tv_verifyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this chat shows, its messages arrive read and raise no unread count.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType);
        audioController.stop();
    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (inputPanel != null && inputPanel.hidePanels()) {
            return;
        }
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.btn_right:
                if (uid > 0) {
                    String avatar = detail == null ? "" : detail.getUserInfo().getAvatar();
                    PersonalDetailsActivity.start(this, avatar, txtTitle.getText().toString(), (int) uid, 3);
                }
                break;
            default:
                break;
        }
    }

    public final void registerObservers(boolean register) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        if (incomingObserver == null) {
            incomingObserver = messages -> {
                List<IMMessage> mine = new ArrayList<>();
                for (IMMessage message : messages) {
                    if (isThisSession(message)) {
                        mine.add(message);
                    }
                }
                if (!mine.isEmpty()) {
                    adapter.appendMessages(mine);
                    scrollToBottom();
                }
            };
            statusObserver = message -> {
                if (isThisSession(message)) {
                    adapter.replaceMessage(message);
                }
            };
        }
        observe.observeReceiveMessage(incomingObserver, register);
        observe.observeMsgStatus(statusObserver, register);
    }

    public final boolean isThisSession(IMMessage message) {
        return message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId);
    }

    public final void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            rvMessage.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** The first call loads the newest page; later calls the page before the first message shown. */
    public final void loadHistory() {
        if (loadingHistory || noMoreHistory) {
            return;
        }
        loadingHistory = true;
        IMMessage first = adapter.getFirstMessage();
        IMMessage anchor = first != null ? first : MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        loadingHistory = false;
                        if (result == null || isDestroyed()) {
                            return;
                        }
                        noMoreHistory = result.size() < PAGE_SIZE;
                        if (first == null) {
                            adapter.appendMessages(result);
                            scrollToBottom();
                        } else if (!result.isEmpty()) {
                            adapter.insertMessages(0, result);
                        }
                    }
                });
    }

    /** The partner's badges (VIP, verified) in the title bar, and the verify hint to a reader who is an unverified woman. */
    public final void loadDetail() {
        disposables.add(ApiClient.getInstance().getChatUserDetail((int) uid).subscribe(bean -> {
            detail = bean;
            UserInfo user = bean.getUserInfo();
            if (user == null) {
                return;
            }
            if (TextUtils.isEmpty(txtTitle.getText())) {
                txtTitle.setText(user.getNickname());
            }
            mIvVip.setVisibility(user.getIsVip() == 1 ? View.VISIBLE : View.GONE);
            boolean verified = user.getVerifyStatus() > 0;
            mIvVerify.setVisibility(verified ? View.VISIBLE : View.GONE);
            mTvVerify.setVisibility(verified ? View.VISIBLE : View.GONE);
            UserInfo me = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
            if (me.getGender() == 1 && me.getVerifyStatus() == 0 && bean.getUnlockDesc() != null && !TextUtils.isEmpty(bean.getUnlockDesc().getUnlockChatVerify())) {
                tv_verifyHint.setText(bean.getUnlockDesc().getUnlockChatVerify());
                tv_verifyHint.setVisibility(View.VISIBLE);
            } else {
                tv_verifyHint.setVisibility(View.GONE);
            }
        }, new ApiCallback("/e3/slnv/xszg-wvgzro")));
    }

    /** Asks the server whether this chat is open; showPopup shows the unlock popup when it is not. */
    public final void checkChatTimes(boolean showPopup) {
        disposables.add(ApiClient.getInstance().getChatTimes((int) uid).subscribe(bean -> {
            chatTimes = bean;
            if (showPopup && bean.isPopup == 1) {
                showUnlockDialog();
            }
        }, new ApiCallback("/e3/fhvi/tvg-xszg-grnvh")));
    }

    /** Unknown counts as locked until the server has answered. */
    public final boolean isChatLocked() {
        return uid > 0 && (chatTimes == null || chatTimes.isPopup == 1);
    }

    public final void showUnlockDialog() {
        if (unlockDialog == null) {
            unlockDialog = new MainDialog(this);
        }
        unlockDialog.showTitle(chatTimes.title);
        unlockDialog.showContent(chatTimes.content);
        unlockDialog.setConfirmText(getString(chatTimes.incompleteVerify == 1 ? R.string.snapchat_verify : R.string.chat_unlock));
        unlockDialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(int position) {
                unlockChat();
            }

            @Override
            public void cancel() {
            }
        });
        if (!unlockDialog.isShowing()) {
            unlockDialog.show();
        }
    }

    /** An unverified woman verifies first; free looks left unlock for free; otherwise coins pay. */
    public final void unlockChat() {
        if (chatTimes.incompleteVerify == 1) {
            startActivity(new Intent(this, VerifyActivity.class));
        } else if (chatTimes.count > 0) {
            disposables.add(ApiClient.getInstance().unlockWithLookCount(uid, 5).subscribe(bean -> checkChatTimes(false),
                    new ApiCallback("/e3/slnv/wvgzro-erk-ollp") {
                        @Override
                        public void onError(ForestException e) {
                            ToastUtil.show(ChatMessageActivity.this, TextUtils.isEmpty(e.getMessage()) ? "解锁失败，请重试" : e.getMessage());
                        }
                    }));
        } else if (detail != null && detail.getPaymentInfo() != null) {
            if (payDialog == null) {
                payDialog = new PayDialog(this, disposables);
            }
            RequestOrder order = new RequestOrder();
            order.setType(5);
            order.setTitle(chatTimes.title);
            order.setBuid((int) uid);
            order.setAmount(detail.getPaymentInfo().getContact().getCoinFee());
            payDialog.pay(order, (type, result, orderId) -> {
                if (result == LoginBroadcast.RESULT_SUCCESS) {
                    payDialog.dismiss();
                    checkChatTimes(false);
                }
            });
            payDialog.show();
        }
    }

    @Override
    public void sendMessage(IMMessage message) {
        if (isChatLocked()) {
            if (chatTimes == null) {
                checkChatTimes(true);
            } else {
                showUnlockDialog();
            }
            return;
        }
        NimHelper.sendMessage(message);
        adapter.addMessageAndRefresh(message);
        scrollToBottom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1 && data != null) {
            // A burnt snap-chat photo comes back read.
            adapter.replaceMessage((IMMessage) data.getSerializableExtra(IMMessage.class.getSimpleName()));
        } else if (requestCode == 1002 && data != null && pendingRedMessage != null) {
            markClicked(pendingRedMessage, data.getStringExtra("type"));
        } else if ((requestCode & 0xff00) != 0) {
            // Codes of the more panel's actions carry the action's index + 1 above their low byte.
            int index = (requestCode >> 8) - 1;
            if (index >= 0 && index < actions.size()) {
                actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
            }
        }
    }

    /** A play red packet or reward, once handled, shows its done state ("2" = expired). */
    public final void markClicked(IMMessage message, String showType) {
        Map<String, Object> extension = new HashMap<>();
        extension.put("viewType", "clicked");
        if (showType != null) {
            extension.put("viewShowType", showType);
        }
        message.setLocalExtension(extension);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageClick(IMMessage message) {
        if (message.getStatus() == MsgStatusEnum.fail) {
            onMessageResend(message);
        }
    }

    /** The link of an account notice opens the partner's profile, where contacts are unlocked. */
    @Override
    public void onMessageLongClick(IMMessage message) {
        if (uid > 0) {
            String avatar = detail == null ? "" : detail.getUserInfo().getAvatar();
            PersonalDetailsActivity.start(this, avatar, txtTitle.getText().toString(), (int) uid, 3);
        }
    }

    /** A long press on a message offers copy (text only) and delete. */
    @Override
    public void onAvatarClick(IMMessage message) {
        boolean text = message.getMsgType() == MsgTypeEnum.text;
        String[] items = text ? new String[]{"复制", "删除"} : new String[]{"删除"};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            if (text && which == 0) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, message.getContent()));
                ToastUtil.show(this, "已复制");
            } else {
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                adapter.removeMessage(message);
                adapter.refreshTimeTags(adapter.getData());
                adapter.notifyDataSetChanged();
            }
        }).show();
    }

    @Override
    public void onMessageResend(IMMessage message) {
        message.setStatus(MsgStatusEnum.sending);
        adapter.replaceMessage(message);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    /**
     * serverId 1 is the reward button of a submitted play; every other tap opens what the message
     * is about: the red packet to claim, or the plays.
     */
    @Override
    public void onPlayAttachmentClick(int serverId, IMMessage message, PlayAttachment attachment) {
        if (attachment.getActionType() == CustomAttachmentType.VIEW_TYPE_PLAY_RED) {
            pendingRedMessage = message;
            ChatRedActivity.start(this, attachment, txtTitle.getText().toString());
        } else if (serverId == 1) {
            disposables.add(ApiClient.getInstance().grantPlayTask(attachment.getTaskId())
                    .subscribe(bean -> markClicked(message, null), new ApiCallback("/e3/gzhp-tznv/tizmg") {
                        @Override
                        public void onError(ForestException e) {
                            ToastUtil.show(ChatMessageActivity.this, TextUtils.isEmpty(e.getMessage()) ? "打赏失败请重试" : e.getMessage());
                        }
                    }));
        } else {
            MyPlayActivity.start(this);
        }
    }

    /** Claiming a card opens its page, as the sender's own tap does; only the app's own server gets the token. */
    @Override
    public void onCardReceived(IMMessage message) {
        CardAttachment card = (CardAttachment) message.getAttachment();
        String url = card.getUrl();
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiClient2.BASE_URL).getHost())) {
            url += "&token=" + ConfigStore2.getString("token");
        }
        WebActivity.start(this, url);
    }

    /** 图片: picked photos are sent as image messages. */
    public static class ImageAction extends GalleryPickerAction {
        public ImageAction() {
            super(R.mipmap.chat_action_image, R.string.input_panel_image, 9);
        }

        @Override
        public void onFileSelected(File file) {
            sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file));
        }
    }

    /** 阅后即焚: one picked photo is sent as a burn-after-reading message. */
    public static class SnapChatAction extends GalleryPickerAction {
        public SnapChatAction() {
            super(R.mipmap.chat_action_snapchat, R.string.input_panel_snapchat, 1);
        }

        @Override
        public void onFileSelected(File file) {
            SnapChatAttachment attachment = new SnapChatAttachment();
            attachment.setPath(file.getPath());
            attachment.size = file.length();
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "阅后即焚消息", attachment));
        }
    }

    /**
     * 红包 (type 0) and 赠送Seek币 (type 1) open SendRedpacketActivity for the partner; what it paid
     * comes back and is sent as a red-packet message.
     */
    public static class RedPacketAction extends BaseAction {
        public final int type;

        public RedPacketAction(int iconResId, int titleId, int type) {
            super(iconResId, titleId);
            this.type = type;
        }

        @Override
        public void onClick() {
            Intent intent = new Intent(getActivity(), SendRedpacketActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("uid", (int) ((ChatMessageActivity) getActivity()).uid);
            getActivity().startActivityForResult(intent, encodeRequestCode(type));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            RedPacketAttachment attachment = new RedPacketAttachment();
            attachment.redType = type;
            attachment.amount = data.getStringExtra("amount");
            attachment.content = data.getStringExtra("content");
            attachment.orderId = data.getStringExtra("orderId");
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "[红包]", attachment));
        }
    }
}
