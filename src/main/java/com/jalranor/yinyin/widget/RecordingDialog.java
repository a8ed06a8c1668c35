/*
 * Runs a record, review and submit flow for a short voice clip in a 280dp-wide dialog. One tap
 * area (fl_recording) starts or stops recording while no clip exists, and plays or pauses the clip
 * once one does; the RECORD_AUDIO permission is requested first if missing. show registers the
 * dialog with VoiceController for recording callbacks and resets all state, so each opening starts
 * empty. Progress callbacks update recordSeconds: takes under 10 seconds are thrown away when
 * stopped by hand, and recording stops on its own at 60. onRecordCompleted stores the file and
 * shows the retry and submit buttons; submit passes file and duration to SubmitListener. dismiss
 * stops playback and any recording in progress.
 */
package com.jalranor.yinyin.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.audio.exception.AppException;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ErrorMessageUtil;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.PermissionHelper;
import com.umeng.core.pro.PermissionRequest;
import com.umeng.core.pro.AudioPlayCallback;
import com.umeng.core.pro.AudioManager;
import com.umeng.core.pro.AudioRecordCallback;
import com.umeng.core.pro.VoiceController;
import com.umeng.core.pro.ToastUtil;

import java.io.File;

public class RecordingDialog extends Dialog implements AudioRecordCallback, AudioPlayCallback {
    public Activity activity;
    @BindView(R.id.tv_again)
    public TextView mTvAgain;

    @BindView(R.id.tv_recording)
    public TextView mTvRecording;

    @BindView(R.id.iv_play)
    public ImageView mIvPlay;

    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;

    /**
     * Click handling is wired to this method by RecordingDialog_ViewBinding for the four ids
     * listed here.
     */
    @OnClick({R.id.tv_again, R.id.fl_recording, R.id.tv_submit, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Submitting with no finished clip skips the listener but still closes the dialog.
                if (submitListener != null && recordFile != null) {
                    submitListener.onRecordSubmitted(recordFile, recordSeconds);
                }
                dismiss();
                break;
            case R.id.fl_recording:
                // recordFile being null is the sign that no clip exists yet, so the tap records;
                // otherwise it controls playback of the stored clip.
                if (recordFile == null) {
                    startRecording();
                } else {
                    // The listener is added and the source set only when nothing is playing, so a
                    // tap during playback just pauses it through togglePlayback.
                    if (!AudioManager.getInstance().isPlaying()) {
                        AudioManager.getInstance().addListener(this);
                        AudioManager.getInstance().setSource(recordFile.getAbsolutePath());
                    }
                    AudioManager.getInstance().togglePlayback();
                }
                break;
            case R.id.tv_again:
                // Retry stops playback and puts the view and state back as they are after show, so
                // the next tap on the recording area records again.
                AudioManager.getInstance().stop();
                mTvRecording.setText("录制");
                mTvRecording.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.GONE);
                mTvAgain.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                recordFile = null;
                recordSeconds = 0;
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Set only by onRecordCompleted and cleared on retry, on a too-short take and on show.
     */
    public File recordFile;
    /**
     * Updated from recording progress; used for the 10-second minimum, the submitted duration and
     * the playback countdown.
     */
    public int recordSeconds;
    public SubmitListener submitListener;

    public RecordingDialog(Activity context) {
        super(context, R.style.CommonDialogTheme);
        this.activity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_recording, null);
        setContentView(contentView);
        // Binding runs after setContentView, and the view fields are used only after this point.
        ButterKnife.bind(this, contentView);
        // Touching outside does not close the dialog, so a recording cannot be lost that way;
        // cancel and submit go through dismiss.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DimensionUtils.dp2px(280f);
        window.setAttributes(attributes);
    }

    public void setSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public final void startRecording() {
        // With the permission already granted, recording toggles at once; otherwise the toggle
        // waits for the runtime grant.
        if (PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            toggleRecording();
        } else {
            if (NimHelper.isActivityDestroyed(activity)) {
                return;
            }
            PermissionRequest permissionRequest = PermissionHelper.with(activity).runtime().permission(Manifest.permission.RECORD_AUDIO);
            permissionRequest.onGranted(data -> toggleRecording());
            permissionRequest.onDenied(data -> {
                ToastUtil.showToast(App.getAppContext(), "请打开录音权限，否则无法使用录音功能！");
                // When the user has refused for good, the app settings screen is opened, because
                // asking again would not show the prompt.
                if (PermissionHelper.hasAlwaysDenied(activity, data)) {
                    PermissionHelper.with(activity).runtime().setting().start(10);
                }
            });
            permissionRequest.start();
        }

    }

    public final void toggleRecording() {
        if (!VoiceController.getInstance().isRecording()) {
            // 60 is passed to the controller, the same limit that onRecordProgress checks.
            VoiceController.getInstance().startRecording(CacheCleaner.getRecordDir(activity), 60);
        } else {
            // A manual stop before 10 seconds discards the take: for example, at recordSeconds 7
            // the recorder stops with false, a toast is shown and the view goes back to its empty
            // state.
            if (recordSeconds < 10) {
                VoiceController.getInstance().stopRecording(false);
                ToastUtil.showToast(activity, "声音时长需要超过10秒噢！");
                mTvRecording.setText("录制");
                recordFile = null;
                mTvSubmit.setVisibility(View.GONE);
                mTvAgain.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                recordSeconds = 0;
            } else {
                VoiceController.getInstance().stopRecording(true);
            }
        }
    }

    @Override
    public void dismiss() {
        // Audio and recording are stopped before the activity check, so both end even when the
        // window itself is not dismissed.
        AudioManager.getInstance().stop();
        if (VoiceController.getInstance().isRecording()) {
            VoiceController.getInstance().stopRecording(false);
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void stopPlayback() {
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().togglePlayback();
        }
    }

    @Override
    public void onRecordProgress(int seconds) {
        this.recordSeconds = seconds;

        // Reaching 60 seconds ends the take with true, the same path as a manual stop of 10
        // seconds or more.
        if (seconds >= 60) {
            VoiceController.getInstance().stopRecording(true);
        }
        mTvRecording.setText(seconds + "\"");

    }

    @Override
    public void onRecordStarted() {
        mIvPlay.setVisibility(View.GONE);
        mTvRecording.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordStop() {
        // Recorder callbacks can arrive after the activity has gone, so view updates are skipped
        // then.
        if (NimHelper.isActivityDestroyed(activity)) {
            return;
        }
        mTvRecording.setVisibility(View.GONE);
        mTvRecording.setText(recordSeconds + "\"");
        mIvPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(AppException e) {
        ToastUtil.showMessage(activity, ErrorMessageUtil.getErrorMessage(e));
    }

    @Override
    public void onRecordCompleted(File file) {
        // A finished clip makes the recording area play it back, and shows the retry and submit
        // buttons.
        recordFile = file;
        mTvRecording.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.VISIBLE);
        mTvAgain.setVisibility(View.VISIBLE);
        mTvSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordReset() {
        VoiceController.getInstance().release();
    }

    @Override
    public void onPlayStarted() {
        mTvRecording.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayProgress(long invl) {
        // Shows the seconds left: integer division drops the fraction, so with recordSeconds 25
        // and invl 7300 the label reads 25 − 7 = 18".
        mTvRecording.setText((recordSeconds - (invl / 1000)) + "\"");
    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayCompleted() {
        mIvPlay.setVisibility(View.GONE);
    }

    public interface SubmitListener {
        void onRecordSubmitted(File file, int seconds);
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!isShowing()) {
            // Registering on every opening, together with the reset below, makes each opening
            // start with no clip and the label showing "录制".
            VoiceController.getInstance().register(this);
            recordFile = null;
            recordSeconds = 0;
            mTvAgain.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
            mTvRecording.setText("录制");
            mTvRecording.setVisibility(View.VISIBLE);
            super.show();
        }
    }
}
