/*
 * Shows one play from the list and carries out its completion. The play from the intent is drawn
 * at once and then refreshed from the server. Tapping complete asks the server whether the play
 * may be joined, and only on success is the work taken: recorded for type 2, picked from the
 * gallery otherwise. The chosen file goes to OssUploader, whose progress and completion arrive
 * through the UploadConfig callbacks, and the first uploaded URL is then committed with the task
 * id. The fields play, voiceSeconds and recordingDialog carry state between these steps.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.RecordingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;

import java.util.List;

/**
 * One play to complete (PlayFragment "去完成"): who asks, what for and the coin reward. Completing
 * checks the play can be joined, takes the work of the play's kind (1 photo, 2 voice, 3 video),
 * uploads it and hands it in; the play list is told with RESULT_OK.
 */
public class PlayDetailsActivity extends BaseActivity implements UploadConfig {
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_COIN = "coin";
    /**
     * Request code that onActivityResult matches to pick out the picker's answer from other
     * results.
     */
    public static final int REQUEST_MEDIA = 188;

    public TextView mTvTitle;
    public ImageView mIvAvatar;
    public TextView mTvName;
    public TextView mTvContent;
    public TextView mTvCoin;
    public TextView mTvNumber;
    public TextView mTvComplete;
    public PlayListBean.ListBean play;
    /**
     * Coin reward passed by the caller. When it is above zero it is shown instead of the task's
     * own coin.
     */
    public int coin;
    /**
     * Length of the last recording, kept from the submit callback until commitWork sends it.
     */
    public int voiceSeconds;
    public RecordingDialog recordingDialog;

    /**
     * Both extras are read back in onCreate. The bean travels as a Parcelable.
     */
    public static void start2(Context context, PlayListBean.ListBean bean, int coin) {
        Intent intent = new Intent(context, PlayDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, bean);
        intent.putExtra(EXTRA_COIN, coin);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_details);
        mTvTitle = findViewById(R.id.tv_title);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvContent = findViewById(R.id.tv_content);
        mTvCoin = findViewById(R.id.tv_coin);
        mTvNumber = findViewById(R.id.tv_number);
        mTvComplete = findViewById(R.id.tv_complete);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvComplete.setOnClickListener(v -> checkJoin());
        mTvTitle.setText(R.string.screens_play_details_title);
        play = getIntent().getParcelableExtra(EXTRA_DATA);
        coin = getIntent().getIntExtra(EXTRA_COIN, 0);
        // A missing play or task closes the screen before bindPlay and every request run, because
        // all of them read play.taskInfo.
        if (play == null || play.taskInfo == null) {
            finish();
            return;
        }
        bindPlay(play);
        loadDetail();
    }

    /**
     * Fetches the play by its task id and rebinds the views with the answer. An error with an
     * empty message stays silent, and the intent's data stays on screen.
     */
    public final void loadDetail() {
        RequestHandle handle = ApiClient.getInstance().getPlayDetail(String.valueOf(play.taskInfo.id), 1)
                .subscribe(this::bindPlay, new ApiCallback("/e3/gzhp-tznvh/wvgzro") {
                    @Override
                    public void onError(ForestException e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(PlayDetailsActivity.this, e.getMessage());
                        }
                    }
                });
        disposables.add(handle);
    }

    /**
     * Used for both the intent's play and the fetched detail. When the fetched bean has no
     * userInfo, the one already held is carried over so the name and avatar remain. The bean then
     * replaces play, so later requests use the fresh data.
     */
    public final void bindPlay(PlayListBean.ListBean bean) {
        if (bean.userInfo == null) {
            bean.userInfo = play.userInfo;
        }
        play = bean;
        PlayListBean.ListBean.TaskInfoBean task = bean.taskInfo;
        mTvContent.setText(task.content);
        // For example, coin 5 from the caller shows 5 even if the task says 3, while coin 0 falls
        // back to task.getCoin().
        mTvCoin.setText(getString(R.string.screens_play_details_coin, coin > 0 ? coin : task.getCoin()));
        // Shows the completed count against the number of players.
        mTvNumber.setText(getString(R.string.screens_play_details_number, task.completedNum, task.playerNum));
        if (bean.userInfo != null) {
            mTvName.setText(bean.userInfo.nickname);
            ImageLoader.with(this).load(bean.userInfo.avatar).apply(RequestOptionsUtils.avatarOptions()).into(mIvAvatar);
        }
    }

    /**
     * The message dialog covers the join check and is dismissed on both outcomes. takeWork runs
     * only when the server accepts, and a refusal shows the server's message.
     */
    public final void checkJoin() {
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance().checkJoinPlay(String.valueOf(play.taskInfo.id))
                .subscribe(bean -> {
                    dismissMessageDialog();
                    takeWork();
                }, new ApiCallback("/e3/gzhp-tznvh/xsvxp-qlrm") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        ToastUtil.show(PlayDetailsActivity.this, e.getMessage());
                    }
                });
        disposables.add(handle);
    }

    /** A voice is recorded here; a photo or video is picked. */
    public final void takeWork() {
        // Type 2 is voice. The dialog is built once and reused on later taps, and its submit
        // stores the seconds before uploading the file as AUDIO.
        if (play.taskInfo.type == 2) {
            if (recordingDialog == null) {
                recordingDialog = new RecordingDialog(this);
                recordingDialog.setSubmitListener((file, seconds) -> {
                    voiceSeconds = seconds;
                    showProgressDialog();
                    OssUploader.getInstance(this).upload(UploadFileType.AUDIO, file.getAbsolutePath(), false);
                });
            }
            recordingDialog.show();
            return;
        }
        // Type 3 opens videos and any other type opens images. Only one item can be chosen, and
        // camera and compression are on.
        PictureSelector.create(this)
                .openGallery(play.taskInfo.type == 3 ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isCompress(true)
                .forResult(REQUEST_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is uploaded. A cancelled pick or an empty list starts
        // nothing.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (!media.isEmpty()) {
                showProgressDialog();
                OssUploader.getInstance(this).upload(UploadFileType.ALBUM, CacheCleaner.getMediaPath(media.get(0)), false);
            }
        }
    }

    @Override
    public void onProgress(int percent) {
        // Progress is ignored once the dialog is gone or if it was never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(percent);
        }
    }

    /**
     * failCount is not read here. Any returned image counts as success, and only the first one's
     * URL is handed in.
     */
    @Override
    public void onComplete(List<OSSImageBean> images, int failCount) {
        dismissProgressDialog();
        if (images == null || images.isEmpty()) {
            ToastUtil.show(this, "上传失败，请重试");
            return;
        }
        commitWork(images.get(0).getUrl());
    }

    /**
     * Seconds are sent only for voice plays, and 0 for the rest. Success reports RESULT_OK to the
     * caller and closes. Failure leaves the screen open, so complete can be tapped again and
     * repeats the join check and upload.
     */
    public final void commitWork(String works) {
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance()
                .commitPlayWorks(String.valueOf(play.taskInfo.id), works, play.taskInfo.type == 2 ? voiceSeconds : 0)
                .subscribe(bean -> {
                    dismissMessageDialog();
                    ToastUtil.show(this, "已完成，等待对方发放奖励");
                    setResult(RESULT_OK);
                    finish();
                }, new ApiCallback("/e3/gzhp-tznvh/xlnnrg-dliph") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        ToastUtil.show(PlayDetailsActivity.this, e.getMessage());
                    }
                });
        disposables.add(handle);
    }

    @Override
    public void onDestroy() {
        // The uploader taken with getInstance(this) is released before the activity is destroyed.
        OssUploader.release();
        super.onDestroy();
    }
}
