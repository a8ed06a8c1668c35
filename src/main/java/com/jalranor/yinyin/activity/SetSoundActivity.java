/*
 * Records a voice clip of up to 30 seconds, lets the user replay or re-record it, and on save
 * uploads the file and registers its URL with the server. The status icon drives the cycle. While
 * mAudioFile is null, it requests the microphone permission and starts or stops recording through
 * VoiceController. Once onRecordCompleted sets the file, the icon plays or pauses it through
 * AudioManager. Saving uploads through OssUploader. UploadCallback passes the first uploaded URL
 * to uploadAudio, and SaveConsumer then updates the user, posts it on the event bus and finishes
 * with RESULT_OK.
 */
package com.jalranor.yinyin.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.audio.exception.AppException;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AudioManager;
import com.umeng.core.pro.AudioPlayCallback;
import com.umeng.core.pro.AudioRecordCallback;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.LoadingDialog;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.ErrorMessageUtil;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.PermissionRequest;
import com.umeng.core.pro.PermissionHelper;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.TimeFormatUtils;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;
import com.umeng.core.pro.VoiceController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class SetSoundActivity extends BaseActivity implements AudioPlayCallback, AudioRecordCallback {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(R.id.ll_again)
    public LinearLayout mLlAgain;
    @BindView(R.id.ll_save)
    public LinearLayout mLlSave;
    @BindView(R.id.iv_status)
    public ImageView mIvStatus;

    /**
     * 录音时长
     */
    public int mTime;
    /**
     * 录音完成后，保存的声音文件
     */
    public File mAudioFile;

    /**
     * Created on the first save and reused for later saves. It holds the activity only weakly.
     */
    public UploadCallback uploadCallback;

    /**
     * The caller receives RESULT_OK only after the voice has been uploaded and saved on the
     * server.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, SetSoundActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sound);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.set_sound_title);
        // Registers this activity, which implements the recording callbacks, with VoiceController.
        VoiceController.getInstance().register(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_status, R.id.ll_again, R.id.ll_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: { // 退出
                onBackPressed();
                break;
            }

            case R.id.iv_status: { // 录制
                // 请求录音权限
                if (mAudioFile == null) {
                    requestRecordPermission();
                    return;
                }
                // The listener and source are set only when nothing is playing. A tap during
                // playback just toggles it without resetting the source.
                if (!AudioManager.getInstance().isPlaying()) {
                    AudioManager.getInstance().addListener(this);
                    AudioManager.getInstance().setSource(mAudioFile.getAbsolutePath());
                }
                AudioManager.getInstance().togglePlayback();
                break;
            }

            case R.id.ll_again: { // 重录
                // Clears the player and all recording state. Because mAudioFile is null again, the
                // next tap on the icon records instead of playing.
                AudioManager.getInstance().reset();
                mLlAgain.setVisibility(View.INVISIBLE);
                mLlSave.setVisibility(View.INVISIBLE);
                mIvStatus.setImageResource(R.mipmap.icon_set_sound_start_recording);
                mAudioFile = null;
                mTime = 0;
                mTvTime.setText("00:00");
                mTvHint.setText(R.string.set_sound_start);
                break;
            }

            case R.id.ll_save: { // 保存
                if (mAudioFile == null) return;

                // Playback stops before the upload. The progress dialog then receives percentages
                // through UploadCallback.onProgress.
                AudioManager.getInstance().stop();
                showProgressDialog();
                if (uploadCallback == null) uploadCallback = new UploadCallback(this);
                OssUploader.getInstance(uploadCallback).uploadSingle(UploadFileType.AUDIO, mAudioFile.getAbsolutePath());
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared player. A recording still running is ended with setRecording(false),
        // the call startRecording uses to discard a clip that is too short.
        AudioManager.getInstance().reset();
        // 退出语音录制
        if (VoiceController.getInstance().isRecording()) VoiceController.getInstance().setRecording(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped when the activity is paused.
        AudioManager.getInstance().stop();
    }

    /**
     * 开始录音
     */
    public final void startRecording() {
        // Acts as a toggle. When idle, it starts recording into the cache record path with 30 as
        // the second argument, matching the 30-second cutoff in onRecordProgress. When already
        // recording, a clip of 3 seconds or less is discarded with setRecording(false) and the
        // screen is reset; exactly 3 seconds is also rejected. A longer clip is ended with
        // setRecording(true).
        if (!VoiceController.getInstance().isRecording()) {
            VoiceController.getInstance().startRecording(CacheCleaner.getRecordPath(SetSoundActivity.this), 30);
            mIvStatus.setImageResource(R.mipmap.icon_set_sound_recording);
        } else {
            if (mTime <= 3) {
                VoiceController.getInstance().setRecording(false);
                ToastUtil.showToast(this, "语音不足3秒，请重新录制");
                mIvStatus.setImageResource(R.mipmap.icon_set_sound_start_recording);
                mAudioFile = null;
                mTime = 0;
                mTvTime.setText("00:00");
                mTvHint.setText(R.string.set_sound_start);
            } else {
                VoiceController.getInstance().setRecording(true);
            }
        }
    }

    /**
     * 请求录音权限
     */
    public final void requestRecordPermission() {
        // Records at once if the permission is already held. Otherwise it asks at runtime and
        // records from the granted callback.
        if (PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            startRecording();
        } else {
            // No permission request is started for an activity that is already destroyed.
            if (NimHelper.isActivityDestroyed(this)) return;
            PermissionRequest callback = PermissionHelper.with(this).runtime().permission(Manifest.permission.RECORD_AUDIO);

            // 用户允许权限
            callback.onGranted(list -> {
                startRecording();
            });

            // 用户拒绝权限
            callback.onDenied(list -> {
                ToastUtil.showToast(App.getInstance(), "请打开录音权限，否则无法使用录音功能！");
                // If the permission is denied permanently, the system permission settings screen
                // is opened with request code 10.
                if (PermissionHelper.hasAlwaysDeniedPermission(this, list)) {
                    PermissionHelper.with(this).runtime().setting().start(10); // 打开系统设置权限界面
                }
            });
            callback.start();
        }
    }

    @Override
    public void onRecordStop() {
        VoiceController.getInstance().stopRecording();
    }

    @Override
    public void onRecordReset() {

    }

    @Override
    public void onPlayStarted() {
        mTvHint.setText(R.string.set_sound_pause);
        mIvStatus.setImageResource(R.mipmap.icon_set_sound_stop);
    }

    @Override
    public void onPlayStopped() {
        mTvHint.setText("点击播放");
        mIvStatus.setImageResource(R.mipmap.icon_set_sound_replay);
    }

    @Override
    public void onPlayProgress(long progress) {
        // progress is in milliseconds, and integer division drops the remainder. For example, 2750
        // ms becomes 2 seconds.
        mTvTime.setText(TimeFormatUtils.formatSeconds((int) (progress / 1000)));
    }

    @Override
    public void onPlayCompleted() {
        // Completion can arrive after the activity is gone, so the views are updated only while it
        // is alive.
        if (NimHelper.isActivityDestroyed(this)) return;
        mTvHint.setText(R.string.set_sound_play);
        mTvTime.setText("00:00");
        mIvStatus.setImageResource(R.mipmap.icon_set_sound_replay);
    }

    @Override
    public void onError(AppException exception) {
        ToastUtil.showError(this, ErrorMessageUtil.getErrorMessage(exception));
    }

    @Override
    public void onTranscribing(File file) {
        mTvHint.setText(R.string.set_sound_transcribe);
    }

    @Override
    public void onRecordCompleted(File audioFile) {
        // From here on, the status icon plays this file instead of recording, and the re-record
        // and save buttons become visible.
        mAudioFile = audioFile;
        mTvHint.setText(R.string.set_sound_play);
        mIvStatus.setImageResource(R.mipmap.icon_set_sound_replay);
        mLlAgain.setVisibility(View.VISIBLE);
        mLlSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordProgress(int time) {
        // time is in seconds. On reaching 30, recording ends with setRecording(true), the same
        // call startRecording makes for clips longer than 3 seconds.
        mTime = time;
        if (mTime >= 30) {
            VoiceController.getInstance().setRecording(true);
        }
        mTvTime.setText(TimeFormatUtils.formatSeconds(mTime));
    }

    /**
     * Receives upload results through a weak reference. They are ignored once the activity has
     * been collected.
     */
    public static class UploadCallback implements UploadConfig {
        public WeakReference<SetSoundActivity> activityRef;

        public UploadCallback(SetSoundActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(List<OSSImageBean> imageList, int status) {
            if (activityRef != null && activityRef.get() != null) {
                SetSoundActivity activity = activityRef.get();
                activity.dismissProgressDialog();
                // An empty list counts as a failed upload. Otherwise only the first entry is used,
                // and uploadAudio sends just its URL along with mTime.
                if (imageList.isEmpty()) {
                    ToastUtil.showToast(activity, "上传失败，请重新上传！");
                    return;
                }
                OSSImageBean imageBean = imageList.get(0);
                activity.uploadAudio(imageBean.getUrl(), imageBean.getOriginId(), imageBean.getThumbnailId());
            }
        }

        @Override
        public void onProgress(int percent) {
            if (activityRef != null && activityRef.get() != null) {
                // Progress is applied only while the activity's progressDialog exists and is
                // showing.
                LoadingDialog progressDialog = activityRef.get().progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(percent);
                }
            }
        }
    }

    /**
     * Registers the uploaded URL and the recorded length in seconds with the server. The message
     * dialog is made non-cancelable so it stays up while the save is pending.
     */
    public void uploadAudio(String url, String originId, String thumbnailId) {
        showMessageDialog("");
        Dialog dialog = messageDialog;
        if (dialog != null) dialog.setCancelable(false);
        RequestHandle requestHandle = ApiClient.getInstance()
                .uploadVoice(url, mTime)
                .subscribe(new SaveConsumer(this),
                        new ApiCallback("/e3/fhvi/xlnkovgv") {
                            @Override
                            public void onFailure(ForestException e) {
                                // On failure the screen stays open and mAudioFile is kept, so
                                // saving can be retried. An empty error message falls back to a
                                // fixed text.
                                dismissMessageDialog();
                                String errorMessage = e.getMessage();
                                ToastUtil.showToast(App.getInstance(), TextUtils.isEmpty(errorMessage) ? "上传声音失败" : errorMessage);
                            }
                        });
        disposables.add(requestHandle);
    }

    public static class SaveConsumer implements ResultConsumer<UserInfo> {
        public WeakReference<SetSoundActivity> activityRef;

        public SaveConsumer(SetSoundActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(UserInfo userInfo) {
            // 更新用户信息
            NimHelper.updateUserInfo(userInfo);
            // The user update above runs even if the activity is gone. Posting the event, setting
            // the result and finishing all require the activity.
            if (activityRef != null && activityRef.get() != null) {
                AppEventBus.get().userChannel().post(userInfo);
                SetSoundActivity activity = activityRef.get();
                activity.dismissMessageDialog();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
