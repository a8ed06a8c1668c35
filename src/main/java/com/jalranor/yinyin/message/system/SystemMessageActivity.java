/*
 * Lists system messages of one type for one chat session and lets the user attach images to one of
 * them as an appeal. Types 102 and 105 are paged from the server by pageIndex. Other types are
 * read from the local message store, 20 at a time, going older from anchorMessage. New incoming
 * messages are observed for the activity's lifetime and pass the same session and type filter as
 * history before going to the adapter. The loading flag gates paging: scrolling to the last fully
 * visible row loads the next page only while no load is running. A chosen image set is uploaded,
 * its URLs are joined and sent as evidence, and a successful reply marks the pending attachment
 * with action type 10503.
 */
package com.jalranor.yinyin.message.system;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.attachment.SystemMessageAttachment;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.MessageFilterUtil;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.PictureStyleHolder;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;
import com.umeng.core.pro.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.rv_message)
    public RecyclerView rvMessage;
    @BindView(R.id.iv_empty)
    public ImageView mIvEmpty;
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.btn_right)
    public TextView btnRight;

    /**
     * Read from the "type" extra and defaults to 106. Only attachments whose type equals it are
     * shown, and it also picks the title and the data source.
     */
    public int messageType;
    public SystemMessageAdapter adapter;
    /**
     * Server page number, starting at 1 and advancing only after a non-empty page.
     */
    public int pageIndex = 1;
    /**
     * True while a page request is running. Left true once the server returns an empty page, so
     * later scrolls stop asking.
     */
    public boolean loading;
    /**
     * msgId of the last item of the latest non-empty server page.
     */
    public int queryOffset;
    @BindView(R.id.tv_title)
    public TextView txtTitle;
    @BindView(R.id.iv_back)
    public ImageView ivImage;
    public String sessionId;
    /**
     * The attachment the image picker was opened for. The upload callback reads its msgId and type
     * after the picker returns.
     */
    public SystemMessageAttachment pendingAttachment;
    /**
     * Local-store query anchor. It starts as an empty message for the session and is moved back
     * after each history batch.
     */
    public IMMessage anchorMessage;
    public LinearLayoutManager layoutManager;
    public SessionTypeEnum sessionType;
    /**
     * Kept so onDestroy can unregister the same observer instance that was registered.
     */
    public Observer<List<IMMessage>> messageObserver;


    @Override
    public void onDestroy() {
        // Unregisters by passing false with the stored observer. Without it the SDK would keep
        // calling into a finished activity.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the chatting account while paused, so this session no longer counts as the one
        // being viewed.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this session as the one currently open in the SDK while the activity is in front.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches forResult(1) in openPictureSelector; a cancelled pick returns
        // another result code and is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            uploadSelectedImages(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(this, R.layout.system_message_activity, null));
        // Views must be bound before any of them is used below. initRecycler runs before the
        // observer and the first load, because both write into the adapter.
        ButterKnife.bind(this);
        mIvEmpty.setImageResource(R.mipmap.system_message_empty);
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("sessionId");
        messageType = intent.getIntExtra("type", 106);
        // The session type is read as a Serializable keyed by the enum's simple class name, so the
        // caller must use that key.
        sessionType = (SessionTypeEnum) intent.getSerializableExtra(SessionTypeEnum.class.getSimpleName());
        txtTitle.setText(MessageFilterUtil.getTitle(messageType));
        initRecycler();
        observeIncomingMessages();
        loadHistory();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Opens a gallery that allows one to three images, with camera and compression. The result
     * comes back through onActivityResult.
     */
    public final void openPictureSelector(SystemMessageAttachment systemMessageAttachment) {
        this.pendingAttachment = systemMessageAttachment;
        PictureSelector.create(SystemMessageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(3)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(true)
                .minimumCompressSize(100)
                .forResult(1);
    }

    public final void initRecycler() {
        // The adapter gets openPictureSelector as its callback, so an item can start an appeal for
        // its own attachment.
        adapter = new SystemMessageAdapter(SystemMessageActivity.this, this::openPictureSelector);
        rvMessage.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        rvMessage.setLayoutManager(layoutManager);
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more when the last row is fully visible and nothing is loading. With 20
                // rows, position 19 fully visible triggers loadHistory. In an empty list both
                // sides are -1, so any scroll callback also triggers a load.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1 && !loading) {
                    loadHistory();
                }
            }
        });
    }


    public final void loadHistory() {
        // Set before either branch, so a scroll during the request cannot start a second one.
        loading = true;
        // types 102 and 105 are loaded from the server instead of the local message store
        if (messageType == 102 || messageType == 105) {
            // The server branch always starts from the current pageIndex.
            requestMessages(queryOffset, -1);
            return;
        }
        if (anchorMessage == null) {
            // Only built once. Later pages reuse the anchor moved by filterAndAddMessages.
            anchorMessage = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        }
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchorMessage, QueryDirectionEnum.QUERY_OLD,
                        20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The callback always clears loading, even on an error code; a null result
                        // is treated as an empty batch.
                        loading = false;
                        List<IMMessage> messages = result == null ? new ArrayList<>() : result;
                        filterAndAddMessages(messages, true);
                        updateEmptyView();
                    }
                });
    }

    /**
     * Keeps messages of this session whose attachment is a SystemMessageAttachment of messageType.
     * Each match is inserted at index 0, so the list handed to the adapter is in reverse batch
     * order. Live messages pass false, so they never move the history anchor.
     */
    public final void filterAndAddMessages(List<IMMessage> imMessages, boolean isHistory) {
        List<SystemMessageAttachment> attachments = new ArrayList<>();
        boolean anchorMessageFlag = true;
        for (IMMessage message : imMessages) {
            if (!isSessionMessage(message)) {
                continue;
            }
            MsgAttachment attachment = message.getAttachment();
            if (!(attachment instanceof SystemMessageAttachment)) {
                continue;
            }
            SystemMessageAttachment systemMessageAttachment = (SystemMessageAttachment) attachment;
            int type = systemMessageAttachment.getType();
            systemMessageAttachment.getActionType();
            if (type == messageType) {
                attachments.add(0, systemMessageAttachment);
                // For history loads, the first matching message in the batch becomes the anchor
                // for the next QUERY_OLD page. A batch with no match anchors at its oldest
                // message, so the next page goes on past it.
                if (isHistory && anchorMessageFlag) {
                    anchorMessage = message;
                    anchorMessageFlag = false;
                }
            }
        }
        // Only history batches that are non-empty and had no matching message reach this fallback.
        if (isHistory && anchorMessageFlag && !imMessages.isEmpty()) {
            anchorMessage = imMessages.get(0);
        }
        // Empty results never reach the adapter.
        if (!attachments.isEmpty()) {
            adapter.addAttachments(attachments);
        }
    }

    public final boolean isSessionMessage(IMMessage imMessage) {
        // A message with a null session id never matches, even if the session type does.
        return imMessage.getSessionType() == sessionType
                && imMessage.getSessionId() != null
                && imMessage.getSessionId().equals(sessionId);
    }

    public final void observeIncomingMessages() {
        // The observer is saved into the field in the same expression that registers it. A null
        // list is ignored.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver = messages -> {
            if (messages == null) {
                return;
            }
            filterAndAddMessages(messages, false);
            updateEmptyView();
        }, true);
    }

    public final void updateEmptyView() {
        // Runs after each load or incoming batch, so the empty view and the list are never both
        // visible.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            rvMessage.setVisibility(View.VISIBLE);
        }
    }

    public final void uploadSelectedImages(Intent data) {
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        // Each picked item is turned into a path with CacheCleaner.resolvePath before upload.
        List<String> paths = new ArrayList<>(localMedias.size());
        for (LocalMedia localMedia : localMedias) {
            paths.add(CacheCleaner.resolvePath(localMedia));
        }
        // The progress dialog is shown first, so the upload callback can update it and close it.
        showProgressDialog();
        // The callback holds the activity only through a weak reference, so a running upload does
        // not keep it alive.
        OssUploader.getInstance(new AppealUploadCallback(this)).uploadFiles(UploadFileType.APPEAL, paths);
    }

    public final void requestMessages(int messageId, int offset) {
        // The request is added to disposables, which the base activity holds. On error, loading is
        // cleared so the next scroll can retry the same page.
        showMessageDialog("");
        RequestHandle requestHandle = ApiClient.getInstance().getMessageList(messageType, pageIndex)
                .subscribe(new AttachmentListConsumer(), new ApiCallback("/e3/nht/orhg") {
                    @Override
                    public void onError(ForestException e) {
                        e.printStackTrace();
                        loading = false;
                        dismissMessageDialog();
                    }
                });
        disposables.add(requestHandle);
    }

    /**
     * Handles a server page. Null data only clears loading. A page of 10 moves pageIndex from 1 to
     * 2, takes queryOffset from the tenth item and adds all 10 to the adapter. An empty page sets
     * loading back to true, which ends paging.
     */
    public class AttachmentListConsumer implements ResultConsumer<List<SystemMessageAttachment>> {
        @Override
        public void accept(List<SystemMessageAttachment> data) {
            loading = false;
            dismissMessageDialog();
            if (data == null) {
                return;
            }
            if (!data.isEmpty()) {
                pageIndex++;
                queryOffset = data.get(data.size() - 1).getMsgId();
                adapter.addAttachments(data);
            } else {
                loading = true;
            }
            updateEmptyView();
        }
    }

    /**
     * Upload listener for the appeal images. Each method returns at once if the activity has
     * already been collected.
     */
    public static class AppealUploadCallback implements UploadConfig {
        public WeakReference<SystemMessageActivity> activityRef;

        public AppealUploadCallback(SystemMessageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LoadingDialog progressDialog = activityRef.get().progressDialog;
            // Progress is only shown while the dialog is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(progress);
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> images, int failureCount) {
            if (activityRef == null || (activityRef.get() == null)) {
                return;
            }
            SystemMessageActivity activity = activityRef.get();
            // No uploaded image at all ends the flow with a retry toast. A partial failure shows
            // the failed count and still submits the successful images.
            if (images == null || images.isEmpty()) {
                activity.dismissProgressDialog();
                ToastUtil.show(App.getInstance(), "上传失败，请重试");
                return;
            }
            if (failureCount > 0) {
                ToastUtil.show(App.getInstance(), String.format(Locale.CHINESE, "有%d个文件上传失败", failureCount));
            }
            // URLs are joined with commas and the trailing comma is dropped. Images a and b give
            // "a,b," and then "a,b". The list is non-empty here, so deleteCharAt never sees an
            // empty builder.
            StringBuilder content = new StringBuilder();
            for (OSSImageBean image : images) {
                content.append(image.getUrl()).append(",");
            }
            content.deleteCharAt(content.length() - 1);
            submitAppeal(activity, content.toString());
        }

        /**
         * Sends the pending attachment's msgId and type with status 1 and the joined URLs as
         * evidence.
         */
        public final void submitAppeal(SystemMessageActivity activity, String evidence) {
            RequestHandle requestHandle = ApiClient.getInstance()
                    .updateMessageStatus(activity.pendingAttachment.getMsgId(), activity.pendingAttachment.getType(),
                            1, evidence)
                    .subscribe(response -> {
                        // Only ret 0 sets the attachment to action type 10503 and redraws the
                        // whole list. The dialog is closed for any reply.
                        if (response.getRet() == 0) {
                            activity.pendingAttachment.setActionType(10503);
                            activity.adapter.notifyDataSetChanged();
                        }
                        activity.dismissProgressDialog();
                    }, new ApiCallback("/e3/nht/xszmtv") {
                        @Override
                        public void onError(ForestException e) {
                            // Shows the error's message, or a fixed server-error text when it is
                            // empty, then closes the dialog.
                            String message = e.getMessage();
                            ToastUtil.show(activity, TextUtils.isEmpty(message) ? "服务器错误!" : message);
                            activity.dismissProgressDialog();
                        }
                    });
            activity.disposables.add(requestHandle);
        }
    }

}
