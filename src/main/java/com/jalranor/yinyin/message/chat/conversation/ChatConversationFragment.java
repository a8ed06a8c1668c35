/*
 * Shows the user's recent chat conversations, kept current by three message-service observers, and
 * a banner that asks for notification permission. On the first createView it binds the views,
 * loads the recent contacts and registers the observers. New or changed contacts merge into the
 * adapter and deletions remove rows. After each merge, delete or load it refreshes the empty view
 * and posts the total unread count on EventBus. onDestroy unregisters the same observer instances.
 * The banner is shown or hidden by a permission request, and it is run again when the user returns
 * from the permission screen.
 */
package com.jalranor.yinyin.message.chat.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ChatMessageNumBean;
import com.jalranor.yinyin.fragment.BaseFragment;
import com.umeng.core.pro.PermissionHelper;
import com.umeng.core.pro.NotificationPermissionRequester;
import com.umeng.core.pro.MessageFilterUtil;
import com.umeng.core.pro.PermissionRequest;
import org.greenrobot.eventbus.EventBus;
import com.umeng.core.pro.SettingsLauncher;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationFragment extends BaseFragment {
    public static String    ARG_KEY_IMAGE_RESOURCE = "ARG_IMAGE_RESOURCE";
    /**
     * Stored in fields because unregistering in onDestroy must pass the very instances that were
     * registered.
     */
    public Observer<List<RecentContact>> recentContactObserver;
    public Observer<IMMessage>           msgStatusObserver;
    public Observer<RecentContact>       recentContactDeletedObserver;

    public static ChatConversationFragment newInstance(String resId) {
        ChatConversationFragment fragment = new ChatConversationFragment();

        Bundle args = new Bundle();
        args.putString(ARG_KEY_IMAGE_RESOURCE, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_conversation) public RecyclerView rvConversation;
    @BindView(R.id.empty_view) public View         emptyView;

    @BindView(R.id.fl_notice) public View                flNotice;
    public    ChatConversationAdapter conversationAdapter;
    public    boolean                 shouldShowNotice;
    public    View                    rootView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup rootView) {
        // The inflated view is cached, so binding, adapter setup, loading and observer
        // registration run only once even if the view is created again.
        if (null == this.rootView) {
            this.rootView = inflater.inflate(R.layout.chat_conversation_fragment, rootView, false);
            ButterKnife.bind(this, this.rootView);

            conversationAdapter = new ChatConversationAdapter(getContext());
            rvConversation.setAdapter(conversationAdapter);
            rvConversation.setLayoutManager(new LinearLayoutManager(activity));

            loadRecentContacts();
            registerObservers();
            new NotificationPermissionRequester(activity, this).checkPermission();
        }
        return this.rootView;
    }

    /**
     * The banner is made visible through the request's callback and hidden once the permission is
     * granted.
     */
    public final void showNotice() {
        PermissionRequest noticeTask = PermissionHelper.with(this).notification().permission();
        noticeTask.setCallback((context, v, notice) -> flNotice.setVisibility(View.VISIBLE));
        noticeTask.onGranted((v) -> flNotice.setVisibility(View.GONE));
        noticeTask.start();
    }

    public final void updateEmptyView() {
        if (conversationAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rvConversation.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            rvConversation.setVisibility(View.VISIBLE);
        }

    }

    public final void registerObservers() {
        // Only contacts that pass filterVisibleContacts are merged. An empty or null batch skips
        // the merge but still refreshes the empty view and the unread total.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver = (List<RecentContact> messages) -> {
            if (null != messages && !messages.isEmpty()) {
                List<RecentContact> visibleMessages = filterVisibleContacts(messages);
                conversationAdapter.addRecentContacts(visibleMessages);
            }

            updateEmptyView();
            EventBus.getDefault().post(new ChatMessageNumBean(conversationAdapter.getTotalUnreadCount()));
        }, true);
        //监听发送状态
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver = (IMMessage imMessage) -> loadRecentContacts(), true);
        // A deleted conversation is removed by contact id, and then the empty view and the unread
        // total are updated as they are for additions.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentContactDeletedObserver = (RecentContact recentContact) -> {
            conversationAdapter.removeContact(recentContact);
            updateEmptyView();

            EventBus.getDefault().post(new ChatMessageNumBean(conversationAdapter.getTotalUnreadCount()));
        }, true);
    }

    /**
     * Builds a new list and leaves the input unchanged; MessageFilterUtil decides from each item's
     * message type and attachment whether it is kept.
     */
    public final List<RecentContact> filterVisibleContacts(List<RecentContact> messages) {
        List<RecentContact> visibleList = new ArrayList<>();
        for (RecentContact item : messages) {
            if (MessageFilterUtil.isVisibleContact(item.getMsgType(), item.getAttachment())) visibleList.add(item);
        }
        return visibleList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a result with request code 34, the flag is set 200 ms later, and the next onResume
        // that sees it re-runs showNotice.
        if (requestCode == 34) {
            flNotice.postDelayed(() -> shouldShowNotice = true, 200);
        }
    }

    /**
     * The close button only hides the banner, while the open button leaves the app for the
     * settings screen.
     */
    @OnClick({ R.id.iv_close, R.id.iv_open }) public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close: {
                flNotice.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_open: {
                SettingsLauncher.launchFragment(this, activity);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passing false with the stored instances removes the registrations made in
        // registerObservers.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentContactDeletedObserver, false);
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // The flag is cleared before showNotice, so one settings return triggers only one check.
        if (shouldShowNotice) {
            shouldShowNotice = false;
            showNotice();
        }
    }

    @Override
    public void onActivityReady() {
        // The permission banner is evaluated once the hosting activity is ready.
        showNotice();
    }

    //要获取到最近会话列表，包括将最近会话添加到列表
    public final void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recentContacts, Throwable e) {
                // Only code 200 updates the screen. An empty result keeps the rows the adapter
                // already has but still refreshes the empty view and the unread count.
                if (code == 200) {
                    if (recentContacts != null && !recentContacts.isEmpty()) conversationAdapter.setData(filterVisibleContacts(recentContacts));

                    updateEmptyView();
                    EventBus.getDefault().post(new ChatMessageNumBean(conversationAdapter.getTotalUnreadCount()));
                }
            }
        });
    }
}
