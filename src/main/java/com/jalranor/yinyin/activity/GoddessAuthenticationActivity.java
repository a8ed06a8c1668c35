/*
 * Runs a verification screen where the user records or picks a video of about ten seconds or more,
 * previews it in a looping player, uploads it and then submits it with input from a dialog. Prompt
 * texts passed in the intent are shown one at a time and cycled by the refresh button. A video
 * accepted in onActivityResult is stored in localVideoPath, which switches the upload button from
 * opening the picker to calling uploadVideo, and the again button clears it. uploadVideo
 * compresses the file and hands it to OssUploader, whose UploadListener stores the video and
 * thumbnail keys in static fields and opens the dialog. The dialog calls submitAuthentication,
 * which sends those keys, and SubmitCallback returns RESULT_OK to the starter.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.AuthenticateInfo;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.helper.PortraitWhenFullScreenController;
import com.jalranor.yinyin.widget.GoddessDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.LoadingDialog;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.PictureStyleHolder;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.TimeFormatUtils;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;
import com.umeng.core.pro.VideoCompressor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 女神认证页
 */
public class GoddessAuthenticationActivity extends BaseActivity {

    @BindView(com.luck.picture.lib.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.video_view)
    public VideoView mVideoView;
    @BindView(R.id.iv_cover)
    public ImageView mIvCover;

    @BindView(R.id.btn_right)
    public TextView mBtnRight;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_refresh)
    public TextView mTvRefresh;
    @BindView(R.id.tv_introduction)
    public TextView mTvIntroduction;
    @BindView(R.id.fl_introduction)
    public FrameLayout mFlIntroduction;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.v_take)
    public View mVTake;
    @BindView(R.id.iv_again)
    public ImageView mIvAgain;
    @BindView(R.id.tv_again)
    public TextView mTvAgain;
    @BindView(R.id.iv_upload)
    public ImageView mIvUpload;
    @BindView(R.id.tv_upload)
    public TextView mTvUpload;


    /**
     * Position of the prompt shown from introList. The value -1 means none is shown yet, and
     * onCreate pre-increments it to 0 for the first item.
     */
    public int introIndex = -1;

    /**
     * Prompts read from the "list" extra. It may be null or empty, in which case onCreate disables
     * the refresh button.
     */
    public List<AuthenticateInfo.GoddessVideoIntroBean> introList;
    /**
     * Local path of the chosen video. A null or empty value means nothing is picked, so the upload
     * button opens the picker instead of uploading.
     */
    public String localVideoPath;

    /**
     * Created on the first showGoddessDialog call and reused afterwards.
     */
    public GoddessDialog goddessDialog;

    /**
     * Read from the "goddessStatus" extra with a default of 0, and handed to the dialog when it is
     * created.
     */
    public int goddessStatus;

    /**
     * Created lazily by uploadVideo and reused for later uploads. It holds the activity only
     * weakly.
     */
    public UploadListener uploader;
    /**
     * The thumbnail and video keys are static: UploadListener.onComplete sets them and
     * submitAuthentication reads them. They outlive this instance, and a submit sends the keys
     * from whichever upload completed last.
     */
    public static String thumbnailUrl;
    public static String videoUrl;

    public static String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Stores the key and returns the same value it was given.
     */
    public static String setVideoUrl(String videoUrl) {
        GoddessAuthenticationActivity.videoUrl = videoUrl;
        return videoUrl;
    }

    public static String setThumbnailUrl(String thumbnailUrl) {
        GoddessAuthenticationActivity.thumbnailUrl = thumbnailUrl;
        return thumbnailUrl;
    }

    public static void showDialog(GoddessAuthenticationActivity activity) {
        activity.showGoddessDialog();
    }

    public static UploadListener getUploader(GoddessAuthenticationActivity activity) {
        return activity.uploader;
    }

    /**
     * Starts the screen for a result with request code 18. The list goes under "list" and the
     * status under "goddessStatus", the same keys that onCreate reads back. SubmitCallback sets
     * RESULT_OK when a submit succeeds.
     */
    public static void start(Activity context, ArrayList<AuthenticateInfo.GoddessVideoIntroBean> introList, int goddessStatus) {
        Intent intent = new Intent(context, GoddessAuthenticationActivity.class);
        intent.putParcelableArrayListExtra("list", introList);
        intent.putExtra("goddessStatus", goddessStatus);
        context.startActivityForResult(intent, 18);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goddess_authentication);
        ButterKnife.bind(this);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        mTxtTitle.setText(getString(R.string.verify_title));
        mTxtTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        mIvImage.setImageResource(R.mipmap.icon_white_back);

        introList = getIntent().getParcelableArrayListExtra("list");
        goddessStatus = getIntent().getIntExtra("goddessStatus", 0);


        if (introList != null && !introList.isEmpty()) {
            // introIndex is -1 here, so the pre-increment selects index 0.
            AuthenticateInfo.GoddessVideoIntroBean introBean = introList.get(++introIndex);
            mTvTitle.setText(introBean.getTitle());
            mTvIntroduction.setText(introBean.getContent());
        } else {
            mTvRefresh.setEnabled(false); //不可换
        }
        // The controller adds an error view, lets orientation follow the device and hides its
        // fullscreen control.
        PortraitWhenFullScreenController controller = new PortraitWhenFullScreenController(this);
        controller.addControlComponent(new ErrorView(this));
        controller.setEnableOrientation(true);
        controller.setFullScreenVisibility(View.INVISIBLE);
        // Only the total length is shown. For example, a totalTime of 15000 becomes 15 before it
        // is passed to formatTime.
        controller.setOnVideoProgressListener((currentTime, totalTime) -> {
            if (mTvTime != null)
                mTvTime.setText(TimeFormatUtils.formatTime(totalTime / 1000));
        });

        mVideoView.setVideoController(controller);
        mVideoView.setLooping(true);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onDestroy() {
        // The player is released before the shared uploader, and both are released before the base
        // class teardown runs.
        if (mVideoView != null)
            mVideoView.release();
        OssUploader.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null)
            mVideoView.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 18, which come from the camera or the gallery picker, are
        // handled. A cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 18) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    // Durations are in milliseconds and anything under 9500 is rejected. A 9600 ms
                    // clip passes, while a 9400 ms clip shows the toast and leaves the screen
                    // unchanged.
                    if (media.getDuration() < 9500) {
                        ToastUtil.show(this, "女神认证视频不能小于10秒，请重新录制！");
                        return;
                    }
                    // Once the path is set, the video plays, the cover, prompt and take button are
                    // hidden, and the upload button becomes a submit button with the again
                    // controls shown. The iv_again case undoes each of these changes.
                    localVideoPath = CacheCleaner.resolveMediaPath(media);
                    mVideoView.setUrl(localVideoPath); //设置视频地址
                    mVideoView.start(); //开始播放
                    mIvCover.setVisibility(View.GONE);
                    mFlIntroduction.setVisibility(View.GONE);
                    mVTake.setVisibility(View.INVISIBLE);
                    mTvUpload.setText("确认提交");
                    mIvUpload.setImageResource(R.mipmap.icon_goddess_submit);
                    mIvAgain.setVisibility(View.VISIBLE);
                    mTvAgain.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.iv_image, R.id.tv_refresh, R.id.v_take, R.id.iv_again, R.id.iv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.tv_refresh:
                // Cycles forward and wraps around. With three prompts, index 2 goes back to 0.
                if (introIndex < introList.size() - 1) {
                    introIndex++;
                } else {
                    introIndex = 0;
                }
                AuthenticateInfo.GoddessVideoIntroBean introBean = introList.get(introIndex);
                mTvTitle.setText(introBean.getTitle());
                mTvIntroduction.setText(introBean.getContent());
                break;
            case R.id.v_take:
                // Records straight from the camera, limited to 10 to 60 seconds. The result comes
                // back through onActivityResult with code 18.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofVideo())
                        .imageEngine(GlideImageEngine.getInstance())
                        .recordVideoSecond(60)
                        .recordVideoMinSecond(10)
                        .forResult(18);
                break;
            case R.id.iv_again:
                // Clearing the path makes the next upload click open the picker again. Releasing
                // the player stops the old clip.
                localVideoPath = "";
                mVideoView.release();
                mIvAgain.setVisibility(View.GONE);
                mTvAgain.setVisibility(View.GONE);
                mIvCover.setVisibility(View.VISIBLE);
                mFlIntroduction.setVisibility(View.VISIBLE);
                mVTake.setVisibility(View.VISIBLE);
                mTvUpload.setText("上传");
                mIvUpload.setImageResource(R.mipmap.icon_goddess_upload);
                break;
            case R.id.iv_upload:
                // The same button opens the picker when no video is chosen and uploads when one
                // is.
                if (TextUtils.isEmpty(localVideoPath)) {
                    openVideoPicker();
                } else {
                    uploadVideo(localVideoPath);
                }
                break;
        }
    }

    /**
     * Opens the gallery for a single video between 10 and 61 seconds long, with in-picker
     * recording limited to 10 to 60 seconds. The pick returns to onActivityResult under code 18,
     * just as a camera recording does.
     */
    public final void openVideoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .withAspectRatio(1, 1)
                .showCropGrid(false)
                .rotateEnabled(false)
                .cutOutQuality(100)
                .isCompress(true)
                .videoMaxSecond(61)
                .videoMinSecond(10)
                .recordVideoSecond(60)
                .recordVideoMinSecond(10)
                .synOrAsy(true)
                .minimumCompressSize(200)
                .forResult(18);
    }

    /**
     * Compresses the video on the io scheduler, then starts the upload on the main thread through
     * OssUploader with the shared UploadListener. If compression fails, the original path is
     * uploaded instead. The progress dialog shown here is closed by UploadListener.onComplete, not
     * by this method.
     */
    public final void uploadVideo(final String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(this, "上传失败，请重试");
            return;
        }
        if (uploader == null) {
            uploader = new UploadListener(this);
        }
        showProgressDialog();
        progressDialog.showMessage("视频处理中");
        final RequestHandle handle = ApiObservable.just(path)
                .map(this::compressVideo)
                .observeOn(RxSchedulers.mainThread())
                .subscribeOn(RxSchedulers.io())
                .subscribe(file -> {
                    OssUploader.getInstance(getUploader(GoddessAuthenticationActivity.this))
                            .uploadSingle(UploadFileType.GODDESS, file);
                }, new ApiCallback("视频压缩失败") {

                    // 压缩失败时改传原视频
                    @Override
                    public void onError(ForestException e) {
                        OssUploader.getInstance(getUploader(GoddessAuthenticationActivity.this))
                                .uploadSingle(UploadFileType.GODDESS, path);
                    }
                });
        // The handle is added to disposables along with the submit request's handle.
        disposables.add(handle);
    }

    /**
     * Returns the path of the compressed file in the video cache directory. Any exception thrown
     * here reaches the chain's error callback, which then uploads the original.
     */
    public final String compressVideo(String path) throws Exception {
        String outPath = VideoCompressor.getInstance(this)
                .compress(path, CacheCleaner.getVideoCacheDir(this));
        return outPath;
    }


    public final void showGoddessDialog() {
        // The dialog is configured only once, so goddessStatus and the submit callback are fixed
        // when it is first created.
        if (goddessDialog == null) {
            goddessDialog = new GoddessDialog(this);
            goddessDialog.configure(goddessStatus, this::submitAuthentication);
        }
        goddessDialog.show();
    }


    /**
     * Sends the dialog input together with the static video and thumbnail keys, which a finished
     * upload must already have set. Success goes to SubmitCallback; on failure a toast shows the
     * error message, or a default text when the message is empty.
     */
    public final void submitAuthentication(String input) {
        final RequestHandle handle = ApiClient.getInstance()
                .submitVideoInfo(input, videoUrl, thumbnailUrl)
                .subscribe(new SubmitCallback(this)
                        , new ApiCallback("/e3/fhvi/zkkob-tlwwvhh-e2") {

                            @Override
                            public void onError(ForestException e) {
                                ToastUtil.show(App.getContext(), TextUtils.isEmpty(e.getMessage()) ? "提交失败请重试!" : e.getMessage());
                            }
                        });
        disposables.add(handle);
    }

    /**
     * Receives upload progress and completion. It holds the activity weakly and returns early once
     * the activity is gone, so late callbacks do nothing.
     */
    public static class UploadListener implements UploadConfig {
        public WeakReference<GoddessAuthenticationActivity> activityRef;

        public UploadListener(GoddessAuthenticationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            GoddessAuthenticationActivity activity = activityRef.get();
            LoadingDialog loadingDialog = activity.progressDialog;
            boolean isShow = (loadingDialog != null && loadingDialog.isShowing());
            // Progress is pushed to the dialog only while it is showing.
            if (isShow) {
                loadingDialog.setProgress(progress);
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> urls, int finished) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            GoddessAuthenticationActivity activity = activityRef.get();
            // The dialog is dismissed before the result is checked, so it closes on both failure
            // and success.
            activity.dismissProgressDialog();
            if (urls == null || urls.isEmpty()) {
                ToastUtil.show(App.getContext(), "上传视频失败，请重试");
                return;
            }
            // Only the first uploaded entry is used as the video key.
            String url = urls.get(0).getUrl();
            setVideoUrl(url);
            String thumbnail = getVideoUrl();
            // The thumbnail key is the video key with its video extension (as OssUploader matches
            // it) swapped for .png, placed under "thumbnail/". For example, a/b.mp4 becomes
            // thumbnail/a/b.png. Any other extension is kept unchanged before the prefix is added.
            if (OssUploader.isVideoKey(thumbnail.toLowerCase())) {
                int lastRepPos = getVideoUrl().lastIndexOf(".");
                thumbnail = getVideoUrl().substring(0, lastRepPos) + ".png";
            }
            // Both keys are stored before the dialog opens, because its submit reads them.
            setThumbnailUrl("thumbnail/" + thumbnail);
            showDialog(activity);
        }

    }

    /**
     * Handles a successful submit: it marks the result as OK and leaves the screen, which delivers
     * RESULT_OK to the caller that used start.
     */
    public static class SubmitCallback implements ResultConsumer<ResultObject> {
        public WeakReference<GoddessAuthenticationActivity> activityRef;

        public SubmitCallback(GoddessAuthenticationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            GoddessAuthenticationActivity activity = activityRef.get();
            activity.setResult(RESULT_OK);
            activity.onBackPressed();
        }
    }
}
