/*
 * Runs a lip-reading liveness screen with a front-camera preview. A face is first found, then a
 * countdown bar plays while a four-character lip string is loaded. Video is recorded while each
 * character fades in large in turn. The recorded file's size is then checked and the video is
 * uploaded, and the server verdict goes either to a result page or to the caller's result
 * listener. The fragment is the FaceVerifyStatus.Listener for its own verifyStatus, so setStep
 * calls drive the on...Step callbacks here; FaceLiveChecker receives preview frames and reports
 * back through the FaceLiveView methods. Setting FINISHED on any terminal path makes startRecord,
 * moveToUploadStep and startFaceUpload return early, and isPaused halts the animation chain.
 */
package com.webank.facelight.ui.faceread;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tencent.youtufacelive.tools.YTUtils;
import com.umeng.core.pro.HomeWatcher;
import com.umeng.core.pro.WeCameraLogger;
import com.umeng.core.pro.PreferredFlashModeSelector;
import com.umeng.core.pro.NameContext;
import com.umeng.core.pro.ScaleType;
import com.umeng.core.pro.RecordStopCallback;
import com.umeng.core.pro.CameraSwitcher;
import com.umeng.core.pro.FaceLiveView;
import com.umeng.core.pro.CameraV1;
import com.umeng.core.pro.RecordStartCallback;
import com.umeng.core.pro.CameraAdapter;
import com.umeng.core.pro.ScreenPreviewSizeSelector;
import com.umeng.core.pro.PreviewCallback;
import com.umeng.core.pro.Frame;
import com.umeng.core.pro.CameraProviders;
import com.umeng.core.pro.CameraParametersOperator;
import com.umeng.core.pro.WeCamera;
import com.umeng.core.pro.VideoRecorder;
import com.umeng.core.pro.StringResolver;
import com.umeng.core.pro.CameraErrorListener;
import com.umeng.core.pro.CountdownTimer;
import com.umeng.core.pro.FrameUtils;
import com.umeng.core.pro.FallbackFlashModeSelector;
import com.umeng.core.pro.CameraConfig;
import com.umeng.core.pro.Selectors;
import com.umeng.core.pro.WeCameraBuilder;
import com.umeng.core.pro.RecordResult;
import com.umeng.core.pro.CameraFacing;
import com.umeng.core.pro.CameraV;
import com.umeng.core.pro.TimeoutGuard;
import com.umeng.core.pro.BlurUtils;
import com.umeng.core.pro.RetryDialog;
import com.umeng.core.pro.PreferredFocusModeSelector;
import com.umeng.core.pro.CameraDevice;
import com.umeng.core.pro.FallbackFocusModeSelector;
import com.umeng.core.pro.PreviewSizeSelectors;
import com.umeng.core.pro.FaceLiveChecker;
import com.webank.facelight.R;
import com.webank.facelight.Request.GetAvdFaceLips;
import com.webank.facelight.Request.GetFaceCompareResultAvdMode;
import com.webank.facelight.Request.Param;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.facelight.ui.component.HeadBorderView;
import com.webank.facelight.ui.component.LogoProgressDialog;
import com.webank.facelight.ui.component.PreviewFrameLayout;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.view.WeCameraView;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;
import com.webank.record.h264.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Both interfaces are implemented here, so step changes from verifyStatus and face-detection
 * feedback from liveChecker arrive at the same object that owns the camera, recorder and views.
 */
public class FaceReadFragment extends BaseFaceFragment implements FaceVerifyStatus.Listener, FaceLiveView {
    private static final String TAG = "FaceReadFragment";

    /**
     * Created in startRecorder and fed frames by onCameraFrameImpl only while the step is
     * FINDFACE; onStop marks it as destroying and detaches this view from it.
     */
    public FaceLiveChecker liveChecker; // 人脸活体检测接口

    public WbCloudFaceVerifySdk verifySdk;
    public FaceVerifyStatus verifyStatus;
    public boolean isPaused;

    /**
     * Built with 120 * 1000 = 120000. It is started in onResume and cancelled in onPause, so it
     * only runs while the fragment is in the foreground.
     */
    public TimeoutGuard timeoutTimer = new TimeoutGuard(120 * 1000);

    public HeadBorderView headBorderView;
    public View tipHeightView;
    public PreviewFrameLayout previewLayout;
    public ImageView backImage;
    public RelativeLayout backgroundLayout;

    public TextView faceCommandText;

    /**
     * Filled in by cameraOpened from the negotiated camera preview size and used for face
     * detection, NV21 rotation and JPEG conversion; both stay 0 until the camera opens.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Set by the default branch of handleRecordError. Once it is true, later camera codes -1 and
     * -2 are only logged instead of routing to the failure page.
     */
    public boolean cameraError = false;
    /**
     * Poll counter for checkRecordFinished; once it exceeds 5, that method stops waiting for the
     * recorder and moves on to upload.
     */
    public int recordCheckCount = 0;

    public RelativeLayout unReadWordLayout;
    public ImageView readyText;          // "准备阅读"

    public ImageView readyTextChanged;
    public TextView bigNumText;          // 当前要读的大号数字
    public ImageView readingGif;         // 正在阅读的帧动画

    /**
     * These two flags form a gate that can be satisfied in either order. The countdown's onFinish
     * sets readyShowDone, and the lips callbacks set lipsReady. Whichever side finishes second
     * sees isReadyAnimDoneNow() true and starts the big-number sequence.
     */
    public boolean readyShowDone;        // 准备动画是否播完
    public boolean lipsReady;            // 是否准备好唇语

    /**
     * Filled only from a successful upload response. It is copied into the result bundle or
     * listener result, and reset to null on failed upload responses.
     */
    public String sign = null;           // 验证结果签名

    public RetryDialog retryDialog; // 重试提示窗口
    public ArrayList<ImageView> starImages = new ArrayList<>();
    public ArrayList<TextView> smallTextViews = new ArrayList<>();

    /**
     * A single mutable instance reused by onCameraError and the recorder callbacks; each error
     * overwrites code and message before handleRecordError reads them.
     */
    public ErrorInfo errorInfo = new ErrorInfo();

    /**
     * faceCode/faceMsg come from the server response or are set locally to
     * 41003/41004/41006/51100/51200. faceErrorMsg is the user-facing text, used only when the
     * error domain is WBFaceErrorDomainNativeProcess.
     */
    public String faceCode;         // 结果码
    public String faceMsg;      // 结果信息
    public String faceErrorMsg = null; // 结果错误信息
    /**
     * Every local failure path sets this to "0". A non-null retry field in the upload response
     * overwrites it, and it is passed through to the result page.
     */
    public String isRetry = "1";

    /**
     * Reused across result paths. The network-failure branch of uploadVideo puts keys into it
     * before failToResultPage adds the rest.
     */
    public Bundle resultBundle = new Bundle();

    /**
     * True when the fragment was opened with the isTryAgain argument or the user pressed the retry
     * dialog's positive button. It forces a fresh lip request and re-hides the system UI in
     * onPreview.
     */
    public boolean isTryAgain;

    /**
     * bigNumAnim is rebuilt by initSmallTextAnim for every character and pairs bigNumFadeIn with
     * that character's smallTextAnim; the fade-in and fade-out animators themselves are built once
     * by initBigNumAnim.
     */
    public Animator bigNumFadeIn;
    public Animator bigNumFadeOut;
    public AnimatorSet smallTextAnim;
    public AnimatorSet bigNumAnim;
    /**
     * playVoice replaces this pool on each prompt. soundStreamId holds the id returned by load(),
     * which is also what SoundLoadListener plays and what releaseSound checks before stopping.
     */
    public SoundPool soundPool;
    public int soundStreamId;

    /**
     * Shown by the countdown's onFinish only when lips have not arrived yet; logoDialogShown lets
     * both lip callbacks know a dismiss is needed.
     */
    public final LogoProgressDialog logoDialog = LogoProgressDialog.newInstance();
    public boolean logoDialogShown = false;

    /**
     * Must hold exactly four characters by the time startBigNumShow runs. bigNumIndex walks 0 to 3
     * over it and reaches 4 when the last character fades out, which stops recording.
     */
    public String lipString;      // 唇语字符串
    public int bigNumIndex = 0;   // 当前大号数字的序号

    /**
     * Copied from the upload result; a null score is replaced by placeholder text before it is
     * reported.
     */
    public String liveRate;       // 活体检测分数
    public String similarity;     // 比对分数

    public HomeWatcher homeWatcher;
    /**
     * weCamera is built in initCamera. cameraAdapter wraps it for recording. cameraListener is the
     * open-callback registered on it in initCamera and unregistered in onStop.
     */
    public WeCamera weCamera;
    public CameraSwitcher cameraAdapter;
    public CameraAdapter cameraListener;
    /**
     * cameraThread and cameraHandler are created lazily by startCameraThread and only used to run
     * the delayed upload off the main thread.
     */
    public HandlerThread cameraThread;
    public Handler cameraHandler;
    public WeCameraView cameraView;
    /**
     * Ensures only the first UPLOAD-step frame is turned into the blurred background.
     */
    public boolean blurDone;

    /**
     * cameraId, cameraFacing and cameraOrientation are read from Camera.CameraInfo in cameraOpened
     * and copied into FaceVerifyConfig for other code to use.
     */
    public int cameraId = 0;
    public int cameraFacing;
    public int cameraOrientation;

    /**
     * Bridges the camera library's logger into WLogger. Each level writes the formatted message
     * and then the throwable's stack trace; Log.getStackTraceString yields an empty string for a
     * null throwable, so plain messages log an extra empty line.
     */
    public WeCameraLogger.Logger wLogAdapter = new WeCameraLogger.Logger() {
        @Override
        public void i(String tag, Throwable throwable, String format, Object... args) {
            WLogger.i(tag, String.format(format, args));
            WLogger.i(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void d(String tag, Throwable throwable, String format, Object... args) {
            WLogger.d(tag, String.format(format, args));
            WLogger.d(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void e(String tag, Throwable throwable, String format, Object... args) {
            WLogger.e(tag, String.format(format, args));
            WLogger.e(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void v(String tag, Throwable throwable, String format, Object... args) {
            WLogger.v(tag, String.format(format, args));
            WLogger.v(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void w(String tag, Throwable throwable, String format, Object... args) {
            WLogger.w(tag, String.format(format, args));
            WLogger.w(tag, Log.getStackTraceString(throwable));
        }
    };

    /**
     * The layout must be added before any findView call. bindViews runs before initFragmentFlow
     * because onPreview and startReadyAnim rely on the views it stores. initFragmentFlow in turn
     * relies on verifySdk, which onCreate has already set.
     */
    @Override
    public void initView() {
        WLogger.d(TAG, "setFragmentView");
        addLayout(R.layout.wbcf_face_read_layout);
        hideTitleBar();
        findClickableView(R.id.wbcf_back_rl);
        bindViews(); // 初始化界面
        initFragmentFlow(); // 初始化预览、检测与相机
    }

    /**
     * Drives each big-number cycle on the main looper. FADE_IN starts bigNumAnim; the fade-in's
     * end sends STAY and, 1000 later, FADE_OUT; the fade-out's end either queues the next FADE_IN
     * or stops recording. Returning false lets the Handler's own handleMessage run too, which does
     * nothing here.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_BIG_NUM_STAY:
                    WLogger.d(TAG, "BIG NUM STAY");
                    // After the fourth fade-out bigNumIndex is 4, so a STAY arriving then must not
                    // re-show the last character.
                    if (bigNumIndex < 4) {
                        bigNumText.post(new Runnable() {
                            @Override
                            public void run() {
                                bigNumText.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    break;

                case MSG_BIG_NUM_FADE_IN:
                    WLogger.d(TAG, "BIG NUM FADE IN");
                    bigNumAnim.start();
                    break;

                case MSG_BIG_NUM_FADE_OUT:
                    WLogger.d(TAG, "BIG NUM FADE OUT");
                    bigNumFadeOut.start();
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    /**
     * Resets the reading UI for a new attempt, both on first entry and after the retry dialog sets
     * the step back to PREVIEW. It restores the stars, hides the reading views, makes the four
     * small text views transparent and rebuilds the animators for index 0.
     */
    @Override
    public boolean onPreview() {
        WLogger.i(TAG, "preview");
        playVoice(R.raw.wbcf_keep_face_in);

        // Dialogs can bring the system bars back, so the retry path hides them again.
        if (isTryAgain) {
            hideSystemUi();
        }

        // retryDialog is dropped here so the next showRetryDialog builds a fresh dialog.
        if (retryDialog != null) {
            retryDialog = null;
        }

        faceCommandText.setText(R.string.wbcf_light_keep_face_in);
        // The "white" colour mode uses a blue prompt with a light border; every other mode uses
        // white text with a more opaque border.
        if (verifySdk.getColorMode().equals("white")) {
            faceCommandText.setTextColor(getColorInt(R.color.wbcf_sdk_base_blue));
            previewLayout.getHeadBorderView().setBorderColor(Color.parseColor("#80ffffff"));
        } else {
            faceCommandText.setTextColor(getColorInt(R.color.wbcf_white));
            previewLayout.getHeadBorderView().setBorderColor(Color.parseColor("#b3ffffff"));
        }
        bigNumText.setVisibility(View.GONE);

        unReadWordLayout.setVisibility(View.GONE);
        readyText.setVisibility(View.GONE);
        readyTextChanged.setVisibility(View.GONE);
        readingGif.setVisibility(View.INVISIBLE);

        for (int i = 0; i < starImages.size(); i++) {
            starImages.get(i).setAlpha(1.0f);
        }
        smallTextViews.add((TextView) findView(R.id.avd_faceWord0));
        smallTextViews.add((TextView) findView(R.id.avd_faceWord1));
        smallTextViews.add((TextView) findView(R.id.avd_faceWord2));
        smallTextViews.add((TextView) findView(R.id.avd_faceWord3));
        for (int i = 0; i < smallTextViews.size(); i++) {
            smallTextViews.get(i).setAlpha(0f);
        }

        // The reset must happen before startReadingAnim, because initSmallTextAnim(bigNumIndex)
        // picks the star and small text by this index.
        bigNumIndex = 0;
        startReadingAnim();
        return true;
    }

    /**
     * Only recolours the head border when detection reports a face; the step change itself is
     * handled by verifyStatus.
     */
    @Override
    public boolean onFindFace() {
        WLogger.i(TAG, "findFace");
        setHeadBorderColor();
        return false;
    }

    /**
     * These steps have no UI of their own in the reading flow.
     */
    @Override
    public boolean onWaitStep() {
        return false;
    }

    @Override
    public boolean onDetectStep() {
        return false;
    }

    @Override
    public boolean onActionStep() {
        return false;
    }

    @Override
    public boolean onLiveStep() {
        return false;
    }

    /**
     * Fragment.getResources throws when the fragment is detached, so this returns an empty string
     * instead. That lets callbacks arriving after detachment still build dialogs without crashing.
     */
    public final String getStringById(int resId) {
        String data = "";
        if (isAdded()) {
            data = getResources().getString(resId);
        } else {
            WLogger.e(TAG, "the faceRecordFragment is not attached to Activity");
        }
        return data;
    }

    /**
     * Returns 0 (fully transparent) instead of throwing when the fragment is detached.
     */
    public final int getColorInt(int resId) {
        int data = 0;
        if (isAdded()) {
            data = getResources().getColor(resId);
        } else {
            WLogger.e(TAG, "the faceRecordFragment is not attached to Activity");
        }

        return data;
    }

    /**
     * Solid border colour used once a face is found, while reading and during upload; onPreview
     * uses semi-transparent white instead.
     */
    public final void setHeadBorderColor() {
        if (verifySdk.getColorMode().equals("white")) {
            headBorderView.setBorderColor(Color.parseColor("#007eff"));
        } else {
            headBorderView.setBorderColor(Color.parseColor("#409eff"));
        }
    }

    /**
     * Both animators target bigNumText and are created once per attempt by startReadingAnim.
     * Example trace: lipString "3851" shows "3" first; each fade-out end advances the index to 1,
     * 2 and 3, showing "8", "5" and "1". The fourth fade-out brings the index to 4, which stops
     * recording and checks for completion 300 later.
     */
    public final void initBigNumAnim() {
        WLogger.d(TAG, "Init big text animator!");

        if (getActivity() == null) {
            return;
        }

        bigNumFadeIn = AnimatorInflater.loadAnimator(getActivity().getApplicationContext(),
                R.animator.wbcf_big_text_fadein_animator);
        bigNumFadeIn.setTarget(bigNumText);
        bigNumFadeIn.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator num) {
                // Stops the message chain while paused or while the retry dialog is up
                // (showRetryDialog sets isPaused), so no stray fade-out is queued.
                if (isPaused) {
                    return;
                }
                WLogger.d(TAG, "bigText FadeIn End!");
                uiHandler.sendEmptyMessage(MSG_BIG_NUM_STAY);
                // The character stays fully visible for 1000 before fading out.
                uiHandler.postDelayed(new Runnable() {     // 1秒后开始渐隐
                    @Override
                    public void run() {
                        WLogger.d(TAG, "bigText FadeOut Begin!");
                        uiHandler.sendEmptyMessage(MSG_BIG_NUM_FADE_OUT);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationStart(Animator num) {
                WLogger.d(TAG, "mNowNum is" + bigNumIndex);
                WLogger.d(TAG, "bigText FadeIn Start!");
            }
        });

        if (getActivity() == null) {
            return;
        }
        bigNumFadeOut = AnimatorInflater.loadAnimator(getActivity().getApplicationContext(), R.animator.wbcf_big_text_fadeout_animator);
        bigNumFadeOut.setTarget(bigNumText);
        bigNumFadeOut.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator num) {
                // Without this check, a fade-out ending after pause would advance the index or
                // stop recording behind a dialog.
                if (isPaused) {
                    return;
                }
                WLogger.d(TAG, "bigText FadeOut End!");
                bigNumIndex++;
                WLogger.d(TAG, "after mNowNum is" + bigNumIndex);
                if (bigNumIndex < 4) {
                    // The next character is set while bigNumText is faded out. The small-text
                    // animator is rebuilt for the same index so the star and small text for that
                    // position animate alongside the big fade-in.
                    String text = String.valueOf(lipString.charAt(bigNumIndex));
                    bigNumText.setText(text);
                    initSmallTextAnim(bigNumIndex);
                    WLogger.d(TAG, "--------------MESSAGE_BIG_NUM_BEGIN-----------------");
                    uiHandler.sendEmptyMessage(MSG_BIG_NUM_FADE_IN);
                } else {
                    WLogger.d(TAG, "stop Record and upload!");
                    // Stopping triggers the recorder's stop callback set in startRecord.
                    // checkRecordFinished then polls isRecording before moving to upload.
                    cameraAdapter.stopRecord();
                    ThreadOperate.runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            checkRecordFinished();
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Starts the countdown animation and loading of the lip string in parallel. Lips come from a
     * fresh request when compareType is "none" or on retry. Otherwise they come from the string
     * cached in verifySdk, with a request made only if that cache is null. Either way lipsReady
     * ends up true through onLipsReady or the request callbacks.
     */
    @Override
    public boolean onReadNum() {
        WLogger.i(TAG, "readNum");
        readyShowDone = false;
        lipsReady = false;

        playVoice(R.raw.wbcf_read_loudly);
        faceCommandText.setText(R.string.wbcf_read_num);
        // The prompt colour comes from the theme attribute wbcfSdkBaseBlue, falling back to
        // Color.BLUE when the theme does not define it.
        TypedArray typedArray = getActivity().obtainStyledAttributes(new int[]{R.attr.wbcfSdkBaseBlue});
        int color = typedArray.getColor(0, Color.BLUE);
        faceCommandText.setTextColor(color);
        setHeadBorderColor();
        startReadyAnim();

        if (verifySdk.getCompareType().equals("none")) {  // 如果仅进行活体检测，则需要重新拉取唇语
            WLogger.d(TAG, "仅进行活体检测，需要重新拉取唇语");
            requestLips(false);
            return false;
        } else if (isTryAgain) {
            requestLips(false);
        } else {
            // Reuses lips fetched earlier in the session; onLipsReady then completes the gate
            // without a network call.
            if (verifySdk.getLipString() != null) {
                WLogger.d(TAG, "Login already has lips!");
                onLipsReady();
            } else {
                WLogger.d(TAG, "Oops! Login didnt get lips!Try again!");
                requestLips(true);
            }
        }

        return false;
    }

    /**
     * Switches to the "verifying" screen and starts the wave that fills the head circle. init is
     * the space below the border and end is the border's height. For a layout 1000 tall with
     * border top 200 and bottom 600, init = 400 and end = 400. The recorded file is then
     * size-checked, which starts the upload.
     */
    @Override
    public boolean onUpload() {
        releaseSound();
        WLogger.i(TAG, "upload");
        backgroundLayout.setVisibility(View.GONE);

        readingGif.setVisibility(View.GONE);
        unReadWordLayout.setVisibility(View.GONE);
        faceCommandText.setText("验证中");
        faceCommandText.setTextColor(getColorInt(R.color.wbcf_white));
        faceCommandText.setVisibility(View.VISIBLE);
        setHeadBorderColor();
        previewLayout.getDynamicWave().setVisibility(View.VISIBLE);
        float top = previewLayout.getHeadBorderRect().top;
        float bottom = previewLayout.getHeadBorderRect().bottom;
        float height = previewLayout.getHeight();
        float init = height - bottom;
        float end = bottom - top;
        WLogger.d(TAG, "top=" + top + ";bottom=" + bottom + ";height=" +
                height + ";init=" + init + ";end =" + end);
        previewLayout.getDynamicWave().setInitHeight(init);
        previewLayout.getDynamicWave().setEndHeight(end);
        previewLayout.getDynamicWave().startWave(5000, 0.4f);
        checkRecordFile();
        return false;
    }

    @Override
    public void showAngleInfo(String word) {

    }

    @Override
    public void showAreaPercent(String eye) {

    }

    /**
     * setTipColor, showText and setBorderColor post to the UI thread, so they can be called from
     * whichever thread the face checker reports on.
     */
    @Override
    public void setTipColor(final int i) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                faceCommandText.setTextColor(i);
            }
        });
    }

    @Override
    public void showText(final int i) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                faceCommandText.setText(i);
            }
        });
    }

    @Override
    public void setBorderColor(final int i) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.getHeadBorderView().setBorderColor(i);
            }
        });
    }

    @Override
    public void setFaceRect(RectF faceRect) {
        previewLayout.getHeadBorderView().setFaceRect(faceRect);
    }

    /**
     * Reports error 41010 with a null sign to the result listener, then dismisses any retry dialog
     * and finishes the activity without showing a result page.
     */
    @Override
    public boolean onRiskControlOverLimit() {
        verifySdk.setIsFinishedVerify(true);
        if (verifySdk.getWbFaceVerifyResultListener() != null) {
            WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
            wbFaceVerifyResult.setIsSuccess(false);
            wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
            wbFaceVerifyResult.setSign(null);
            WbFaceError wbFaceError = new WbFaceError();
            wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
            wbFaceError.setCode("41010");
            wbFaceError.setDesc("风险控制超出次数");
            wbFaceError.setReason("风险控制超出次数");
            wbFaceVerifyResult.setError(wbFaceError);
            verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
        }

        // 销毁弹框
        if (retryDialog != null) {
            retryDialog.dismiss();
            retryDialog = null;
        }

        // 销毁sdk并返回用户
        if (getActivity() != null) {
            getActivity().finish();
        }

        return false;
    }

    /**
     * Only frees the prompt sound; result routing has already happened in goToSuccessPage or
     * failToResultPage.
     */
    @Override
    public boolean onFinished() {
        WLogger.i(TAG, "finished!");
        releaseSound();
        return false;
    }

    /**
     * Reports 41007 (no face found in time), attaching whatever sign holds at that moment, and
     * then closes the activity.
     */
    @Override
    public boolean onFaceCheckTimeout() {
        verifySdk.setIsFinishedVerify(true);
        if (verifySdk.getWbFaceVerifyResultListener() != null) {
            WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
            wbFaceVerifyResult.setIsSuccess(false);
            wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
            wbFaceVerifyResult.setSign(sign);
            WbFaceError wbFaceError = new WbFaceError();
            wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
            wbFaceError.setCode("41007");
            wbFaceError.setDesc("未检测到人脸，请确保人脸正对框内");
            wbFaceError.setReason("预检测人脸超时");
            wbFaceVerifyResult.setError(wbFaceError);
            verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
        }

        // 销毁弹框
        if (retryDialog != null) {
            retryDialog.dismiss();
            retryDialog = null;
        }

        // 销毁sdk并返回用户
        if (getActivity() != null) {
            getActivity().finish();
        }

        return false;
    }

    /**
     * Message ids for uiHandler; they only need to be distinct from each other.
     */
    private static final int MSG_BIG_NUM_FADE_IN = 200;      // 字渐现
    private static final int MSG_BIG_NUM_FADE_OUT = 300;     // 字渐隐
    private static final int MSG_BIG_NUM_STAY = 100;         // 字保持

    /**
     * The top-left back button cancels verification with code 41000. It sets FINISHED first so
     * that no further step work or recording starts while the activity finishes.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.wbcf_back_rl) {
            WLogger.d(TAG, "onLeftClick() ");
            verifyStatus.setStep(FaceVerifyStatus.Step.FINISHED);
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(null);
                WbFaceError wbFaceError = new WbFaceError();
                wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
                wbFaceError.setCode("41000");
                wbFaceError.setDesc("用户取消");
                wbFaceError.setReason("左上角返回键：用户验证中取消");
                wbFaceVerifyResult.setError(wbFaceError);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }

            // 销毁弹框
            if (retryDialog != null) {
                retryDialog.dismiss();
                retryDialog = null;
            }

            // 销毁sdk并返回用户
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Stopping and restarting the camera makes the preview pick up the new configuration; nothing
     * happens if the camera has not started.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WLogger.i(TAG, "onConfigurationChanged");

        if (weCamera.isStarted()) {
            weCamera.stop();
            weCamera.start();
        }
    }

    /**
     * verifyStatus and verifySdk are created here, before onStart and onResume read them and
     * before initView uses the colour mode. Loading the face model from a configured location, or
     * from assets when none is set, must succeed. On failure the flow ends with 41012 and the
     * activity finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        WLogger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isTryAgain = getArguments().getBoolean("isTryAgain");
            WLogger.d(TAG, "isTryAgain =" + isTryAgain);
        }

        verifySdk = WbCloudFaceVerifySdk.getInstance();
        verifyStatus = new FaceVerifyStatus(this);
        homeWatcher = new HomeWatcher(getActivity().getApplicationContext());
        // The listener stores the retryDialog value as it is at this point, not a live reference
        // to the field.
        homeWatcher.setListener(new HomeKeyListener(verifySdk, retryDialog, getActivity(), verifyStatus));


        boolean initYT = false;
        String ytModelLoc = verifySdk.getYtModelLoc();
        if (ytModelLoc != null) {
            WLogger.d(TAG, "YTModelLoc=" + ytModelLoc);
            initYT = YTUtils.initModel(getActivity().getApplicationContext(), ytModelLoc);
        } else {
            WLogger.d(TAG, "use assets YTModelLoc");
            initYT = YTUtils.initModel(getActivity().getApplicationContext());
        }

        if (!initYT) {
            verifyStatus.setStep(FaceVerifyStatus.Step.FINISHED);
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(null);
                WbFaceError wbFaceError = new WbFaceError();
                wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
                wbFaceError.setCode("41012");
                wbFaceError.setDesc("初始化模型失败，请重试");
                wbFaceError.setReason("初始化模型失败");
                wbFaceVerifyResult.setError(wbFaceError);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }

            // 销毁弹框
            if (retryDialog != null) {
                retryDialog.dismiss();
                retryDialog = null;
            }

            // 销毁sdk并返回用户
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Pending uiHandler messages and runnables are removed so no animation step fires after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WLogger.i(TAG, "onDestroy");
        releaseSound();
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
    }

    /**
     * Setting isPaused halts the big-number chain, the countdown's onFinish and lip handling. The
     * home watcher stops and the timeout is cancelled, so neither acts while in the background.
     */
    @Override
    public void onPause() {
        WLogger.d(TAG, "onPause");
        super.onPause();
        isPaused = true;
        releaseSound();

        if (homeWatcher != null) {
            homeWatcher.stopWatch();
        }
        timeoutTimer.cancel();
    }

    /**
     * The back-key listener is re-bound because the view must regain focus to receive key events.
     * Unless a terminal path has already set FINISHED, the step is set to PREVIEW, which restarts
     * the flow through onPreview.
     */
    @Override
    public void onResume() {
        super.onResume();
        WLogger.d(TAG, "onResume");
        isPaused = false;
        bindBackKey();
        if (homeWatcher != null) {
            homeWatcher.startWatch();
        }

        timeoutTimer.start(getActivity().getApplicationContext());
        FaceVerifyStatus.Step currentStep = verifyStatus.getCurrentStep();
        if (currentStep != null && currentStep.equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.e(TAG, "already finished!");
            return;
        } else {
            verifyStatus.setStep(FaceVerifyStatus.Step.PREVIEW);
        }

    }

    /**
     * On first start the step may still be null, which is treated as not finished, so the camera
     * starts. weCamera is null-checked in case initView has not built it.
     */
    @Override
    public void onStart() {
        WLogger.d(TAG, "onStart");
        super.onStart();
        FaceVerifyStatus.Step currentStep = verifyStatus.getCurrentStep();
        if (currentStep != null && currentStep.equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.e(TAG, "already finished!");
            return;
        } else {
            if (weCamera != null) {
                weCamera.start();
            }
        }

    }

    /**
     * Releases the camera completely and marks the flow FINISHED. As a result, returning from the
     * background makes both onStart and onResume return early instead of resuming the session.
     */
    @Override
    public void onStop() {
        WLogger.i(TAG, "onStop");
        super.onStop();
        clearReadyAnim();

        if (weCamera != null) {
            weCamera.stop();
            weCamera.unregisterCameraListener(cameraListener);
            weCamera.closeCamera();
        }

        verifyStatus.setStep(FaceVerifyStatus.Step.FINISHED);
        liveChecker.setDestroying(true);
        liveChecker.setFaceLiveView(null);

        releaseSound();
    }

    /**
     * 释放声音资源
     */
    public final void releaseSound() {
        // The pool is released only when a load id was recorded. Clearing the load listener and
        // the field means a later playVoice builds a new pool.
        if (soundPool != null && soundStreamId > 0) {
            soundPool.stop(soundStreamId);
            soundPool.release();
            soundPool.setOnLoadCompleteListener(null);
            soundPool = null;
        }
    }

    /**
     * 播放提示的声音
     *
     * @param resid 声音资源 id
     */
    public void playVoice(int resid) {
        // A new single-stream SoundPool on STREAM_SYSTEM is created per prompt. Playback starts
        // only when loading completes, through SoundLoadListener.
        WLogger.d(TAG, "PlayVoice IN");
        if (getActivity() == null) {
            return;
        }
        try {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
            soundStreamId = soundPool.load(getActivity().getApplicationContext(), resid, 1);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundStreamId));
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "playVoice exception:" + e.toString());
        }
    }

    /**
     * Static, so it holds no reference to the fragment. It plays the stored id at full volume on
     * both channels, priority 1, no loop and normal rate, ignoring the load status.
     */
    public static final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
        public int soundStreamIdValue;

        public SoundLoadListener(int soundStreamId) {
            this.soundStreamIdValue = soundStreamId;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            WLogger.d(TAG, "PlayVoice BEGIN");
            soundPool.play(soundStreamIdValue, 1, 1, 1, 0, 1);

        }
    }


    /**
     * Static listener holding the SDK, dialog, activity and status passed in from onCreate. A home
     * press cancels with 41000, marks FINISHED and finishes the activity.
     */
    public static class HomeKeyListener implements HomeWatcher.OnHomePressedListener {
        public WbCloudFaceVerifySdk sdk;
        public RetryDialog retryDialog;
        public Activity activity;
        public FaceVerifyStatus verifyStatus;

        public HomeKeyListener(WbCloudFaceVerifySdk sdk, RetryDialog retryDialog, Activity activity,
                        FaceVerifyStatus verifyStatus) {
            this.sdk = sdk;
            this.retryDialog = retryDialog;
            this.activity = activity;
            this.verifyStatus = verifyStatus;
        }

        @Override
        public void onHomePressed() {
            WLogger.e(TAG, "onHomePressed");
            verifyStatus.setStep(FaceVerifyStatus.Step.FINISHED);
            sdk.setIsFinishedVerify(true);
            if (sdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(sdk.getOrderNo());
                wbFaceVerifyResult.setSign(null);
                WbFaceError wbFaceError = new WbFaceError();
                wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
                wbFaceError.setCode("41000");
                wbFaceError.setDesc("用户取消");
                wbFaceError.setReason("手机home键：用户验证中取消");
                wbFaceVerifyResult.setError(wbFaceError);
                sdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }

            // 销毁弹框
            if (retryDialog != null) {
                retryDialog.dismiss();
                retryDialog = null;
            }

            // 销毁sdk并返回用户
            activity.finish();
        }

        @Override
        public void onHomeLongPressed() {
            WLogger.e(TAG, "onHomeLongPressed");
        }
    }

    /**
     * Empty defaults so the animator listeners above need to override only onAnimationEnd.
     */
    public abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * The root view is made focusable and focused so that its key listener receives BACK.
     */
    public final void bindBackKey() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP keeps one press from firing twice. Returning true
                // consumes the key, so the activity's default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 监听到返回按钮点击事件
                    verifySdk.setIsFinishedVerify(true);
                    if (verifySdk.getWbFaceVerifyResultListener() != null) {
                        WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                        wbFaceVerifyResult.setIsSuccess(false);
                        wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                        wbFaceVerifyResult.setSign(null);
                        WbFaceError wbFaceError = new WbFaceError();
                        wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
                        wbFaceError.setCode("41000");
                        wbFaceError.setDesc("用户取消");
                        wbFaceError.setReason("手机返回键：用户验证中取消");
                        wbFaceVerifyResult.setError(wbFaceError);
                        verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
                    }

                    // 销毁弹框
                    if (retryDialog != null) {
                        retryDialog.dismiss();
                        retryDialog = null;
                    }

                    // 销毁sdk并返回用户
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * On API 12 to 18, View.GONE is passed as the visibility flags. From API 19, the navigation
     * and status bars are hidden with immersive-sticky mode, so a swipe shows them only briefly.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The four stars are stored in order, so starImages.get(i) pairs with smallTextViews.get(i)
     * and with character i of lipString.
     */
    public final void bindViews() {
        unReadWordLayout = (RelativeLayout) findView(R.id.avd_unReadWord);

        readyText = (ImageView) findView(R.id.avd_ready_text);
        readyTextChanged = (ImageView) findView(R.id.avd_ready_text_changed);
        bigNumText = (TextView) findView(R.id.ivReadingWord);
        readingGif = (ImageView) findView(R.id.avd_reading_gif);
        backgroundLayout = (RelativeLayout) findView(R.id.avd_background_main);

        starImages.add((ImageView) findView(R.id.avd_faceStar0));
        starImages.add((ImageView) findView(R.id.avd_faceStar1));
        starImages.add((ImageView) findView(R.id.avd_faceStar2));
        starImages.add((ImageView) findView(R.id.avd_faceStar3));
    }

    /**
     * Despite its name, this creates and wires the face checker. verifyStatus must already exist,
     * and the checker must be ready before cameraOpened calls setPreviewWidth on it.
     */
    public final void startRecorder() {
        // 初始化活体检测
        liveChecker = new FaceLiveChecker(getActivity().getApplicationContext(), null);
        liveChecker.setVerifyStatus(verifyStatus);
        liveChecker.setFaceLiveView(this);
        liveChecker.initDetection();
    }

    /**
     * The order matters. initPreviewViews obtains cameraView, which initCamera passes to the
     * builder, and the checker must exist before camera callbacks reach it.
     */
    public final void initFragmentFlow() {
        initPreviewViews();
        startRecorder();
        initCamera();
    }

    /**
     * The preview is sized to a 640 by 480 standard, a 4:3 aspect ratio of about 1.333. The tip
     * view is moved up by 11% of the head border's top, truncated. For a border top of 300,
     * distance = 33 and finalTop = 267.
     */
    public final void initPreviewViews() {
        int SURFACE_WIDTH_STANDARD = 640; // 预览的宽
        int SURFACE_HEIGHT_STANDARD = 480; // 预览的高

        // 设置预览相关控件
        previewLayout = (PreviewFrameLayout) findView(R.id.avd_previewLayout);
        if (FaceVerifyConfig.getInstance().displayInfoInUI()) {
            previewLayout.getHeadBorderView().setShowInfo(true);
        }
        headBorderView = previewLayout.getHeadBorderView();
        headBorderView.setCircleColor(Color.parseColor("#ffffff"));
        previewLayout.setAspectRatio((double) SURFACE_WIDTH_STANDARD / (double) SURFACE_HEIGHT_STANDARD);

        tipHeightView = findView(R.id.avd_tipHeight);
        RelativeLayout.LayoutParams TipHeightLayoutParams = (RelativeLayout.LayoutParams) tipHeightView.getLayoutParams();
        int tipLeft = tipHeightView.getLeft();
        int top = HeadBorderView.getBorderRect(getActivity()).top;
        WLogger.d("test", "origin top=" + top);
        int distance = (int) (top * 0.11f);
        int finalTop = top - distance;
        WLogger.d("test", "distance=" + distance + "; final top=" + finalTop);
        // The view's current left, right and bottom positions are passed as margins; only the top
        // is computed here.
        TipHeightLayoutParams.setMargins(tipLeft, finalTop, tipHeightView.getRight(), tipHeightView.getBottom());
        tipHeightView.setLayoutParams(TipHeightLayoutParams);

        faceCommandText = (TextView) findView(R.id.avd_face_command);
        backImage = (ImageView) findView(R.id.wbcf_avd_back_iv);

        // In white mode the mask becomes white and the back arrow is tinted dark. mutate() keeps
        // the tint from affecting other users of the same drawable.
        if (verifySdk.getColorMode().equals("white")) {
            previewLayout.getHeadBorderView().setMaskColor(Color.parseColor("#ffffff"));
            Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.mipmap.wbcf_back)).mutate();
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#171A23"));
            backImage.setImageDrawable(wrappedDrawable);
        }
        headBorderView.setCircleColor(Color.parseColor("#ffffff"));
        // This initial 640x480 size is replaced once cameraOpened reports the real preview size
        // through setCameraPreviewSize.
        previewLayout.setPreviewSize(SURFACE_WIDTH_STANDARD, SURFACE_HEIGHT_STANDARD);
        cameraView = previewLayout.getCameraView();
        errorInfo.reset();
    }

    /**
     * Code 0 with a null message means no error. handleRecordError dispatches on the code: -1 and
     * -2 are camera errors, -10 is file size, -20 and -21 are recording errors.
     */
    public class ErrorInfo {
        public int code = 0;
        public String message = null;

        public void setMessage(String message) {
            this.message = message;
        }

        public void reset() {
            code = 0;
            message = null;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * True only once both the countdown and the lip loading have finished; both sides call this to
     * decide who starts the characters.
     */
    public final boolean isReadyAnimDoneNow() {
        return readyShowDone && lipsReady;
    }

    /**
     * Requires exactly four characters. For example "1234" shows "1" invisibly and queues FADE_IN,
     * while a null string or "12345" opens the retry dialog with 41001. Returning while paused
     * keeps a late lip response from starting animations behind a dialog.
     */
    public final void startBigNumShow() {
        WLogger.d(TAG, "isPaused: " + isPaused);
        if (isPaused) {
            return;
        }
        if (lipString != null && lipString.length() == 4) {
            WLogger.d(TAG, "StartTimerNumShow");
            WLogger.d(TAG, "lipStr.charAt(0)= " + lipString.charAt(0));
            String word = String.valueOf(lipString.charAt(0));
            bigNumText.setText(word);
            bigNumText.setVisibility(View.INVISIBLE);
            WLogger.d(TAG, "--------------MESSAGE_BIG_NUM_BEGIN-----------------");
            uiHandler.sendEmptyMessage(MSG_BIG_NUM_FADE_IN);
        } else {
            WLogger.e(TAG, "lipStr length is " + lipString);
            showRetryDialog(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_lips_fail),
                    "WBFaceErrorDomainNativeProcess", "41001", "lipStr.length()不为4");
        }
    }

    /**
     * 清除准备动画
     */
    public final void clearReadyAnim() {
        // Listeners are removed before end(), because end() would otherwise fire onAnimationEnd
        // and write a character into a small text view during onStop.
        WLogger.d(TAG, "clear readyAnim");
        if (smallTextAnim != null) {
            smallTextAnim.removeAllListeners();
            smallTextAnim.end();
            smallTextAnim.cancel();
        }
    }

    /**
     * cameraOpened may run off the main thread, so the layout resize is posted to the UI thread.
     */
    public void setCameraPreviewSize() {
        WLogger.e(TAG, "FaceLiveFragmentNew  setPreviewSize" + Thread.currentThread().getName());
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.setPreviewSize(previewWidth, previewHeight);
            }
        });
    }

    /**
     * The head border rectangle, in view coordinates, is the area the face checker treats as the
     * target frame.
     */
    @Override
    public RectF getFrame() {
        return previewLayout.getHeadBorderRect();
    }

    /**
     * Maps a face rectangle from the checker into preview-view coordinates.
     */
    @Override
    public RectF convertRect(Rect faceRect) {
        return previewLayout.toViewRect(faceRect);
    }

    public int getPreviewWidthValue() {
        return previewWidth;
    }

    public int getPreviewHeightValue() {
        return previewHeight;
    }

    /**
     * readyTextChanged starts at width 0 and grows to readyText's measured width over 3500,
     * ticking every 10. When it finishes, recording starts and the reading layout appears. The
     * big-number sequence starts 800 later only if the lips have already arrived; otherwise the
     * lip callbacks start it.
     */
    public final void startReadyAnim() {
        WLogger.d(TAG, "Start Timer Ready Show！");
        backgroundLayout.setVisibility(View.VISIBLE);
        readyText.setVisibility(View.VISIBLE);
        readyTextChanged.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        readyTextChanged.setLayoutParams(lparams);

        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the image's natural
        // width even before layout.
        readyText.measure(0, 0);
        final int readyTextWidth = readyText.getMeasuredWidth();

        new CountdownTimer(3500L, 10L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time as a fraction of 3500. With 1750 left, millis = 1750, scale = 0.5
                // and the overlay is half of readyTextWidth wide.
                long millis = 3500 - millisUntilFinished;
                float scale = (float) ((double) millis / (double) 3500);
                float width = (float) (scale * readyTextWidth);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
                readyTextChanged.setLayoutParams(lparams);
                readyTextChanged.postInvalidate();
            }

            @Override
            public void onFinish() {
                // If paused or if a retry dialog appeared during the countdown, recording and the
                // reading UI are not started.
                if (isPaused) {
                    return;
                }
                WLogger.d(TAG, "Ready Show END!");
                // Recording starts before the first character appears, so the video covers the
                // whole reading sequence.
                startRecord();
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(readyTextChanged.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                readyTextChanged.setLayoutParams(lparams);
                readyShowDone = true;
                faceCommandText.setVisibility(View.GONE);
                bigNumText.setVisibility(View.VISIBLE);
                unReadWordLayout.setVisibility(View.VISIBLE);
                readyText.setVisibility(View.GONE);
                readyTextChanged.setVisibility(View.GONE);
                readingGif.setVisibility(View.VISIBLE);
                // The reading indicator's drawable must be an AnimationDrawable for this cast;
                // start() begins its frame animation.
                AnimationDrawable animationDrawable = (AnimationDrawable) readingGif.getDrawable();
                animationDrawable.start();
                // The logo dialog covers the wait for slow lip loading; both lip callbacks dismiss
                // it when logoDialogShown is set.
                if (!lipsReady) {
                    logoDialog.show(getFragmentManager(), "LogoProgressDialog");
                    logoDialogShown = true;
                }
                if (isReadyAnimDoneNow()) {
                    WLogger.d(TAG, "Ready animation finished");
                    ThreadOperate.runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            startBigNumShow();
                        }
                    }, 800);
                }
            }
        }.start();
    }

    /**
     * For character i, the star fades out, then the small text fades in; at the star's fade-out
     * end, the small text receives character i. bigNumAnim plays bigNumFadeIn together with this
     * sequence. initBigNumAnim must already have run, or bigNumFadeIn is null. lipString is read
     * only when the star fade ends, so it may still be unset when this is built.
     */
    public final void initSmallTextAnim(final int i) {
        WLogger.d(TAG, "Init small text animator! i=" + i);
        final TextView smallText = smallTextViews.get(i);
        final ImageView star = starImages.get(i);

        if (getActivity() == null) {
            return;
        }
        Animator smallTextFadeIn = AnimatorInflater.loadAnimator(getActivity().getApplicationContext(), R.animator.wbcf_small_text_fadein_animator);
        smallTextFadeIn.setTarget(smallText);
        Animator smallTextFadeOut = AnimatorInflater.loadAnimator(getActivity().getApplicationContext(), R.animator.wbcf_small_text_fadeout_animator);
        smallTextFadeOut.setTarget(star);
        smallTextFadeOut.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator num) {
                // i is always below 4 when called from this class, since callers pass bigNumIndex
                // only while it is under 4.
                if (i < 4) {
                    final String word = String.valueOf(lipString.charAt(i));
                    ThreadOperate.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            smallText.setText(word);
                        }
                    });
                }

            }
        });

        // A new AnimatorSet is made for every character, and clearReadyAnim can only reach the
        // most recent one.
        smallTextAnim = new AnimatorSet();
        smallTextAnim.playSequentially(smallTextFadeOut, smallTextFadeIn);
        bigNumAnim = new AnimatorSet();
        bigNumAnim.playTogether(bigNumFadeIn, smallTextAnim);
    }

    /**
     * bigNumFadeIn must exist before initSmallTextAnim puts it into bigNumAnim, which fixes this
     * order.
     */
    public final void startReadingAnim() {
        initBigNumAnim();
        initSmallTextAnim(bigNumIndex);
    }

    /**
     * Marks FINISHED first, so later startRecord and moveToUploadStep calls do nothing. Code -1 or
     * -2 reports 41003 unless cameraError was set earlier. Codes -20 and -21 report 41004, and -10
     * reports 41006; each disables retry. Any other code only sets cameraError. Results are posted
     * to the UI thread because recorder and camera callbacks may arrive elsewhere.
     */
    public void handleRecordError(ErrorInfo errorInfo) {
        if (getActivity() == null) {
            return;
        }
        verifyStatus.setStep(FaceVerifyStatus.Step.FINISHED);
        int code = errorInfo.getCode();
        switch (code) {
            case -2:
            case -1:
                if (cameraError) {
                    WLogger.w(TAG, "restart camera error");
                } else {
                    faceCode = "41003";
                    faceMsg = "open/preview failed," + errorInfo.getMessage();
                    faceErrorMsg = getStringById(R.string.wbcf_open_camera_permission);
                    isRetry = "0";

                    WLogger.e(TAG, faceErrorMsg + ": " + errorInfo.getMessage());
                    postFailToResultPage("WBFaceErrorDomainNativeProcess");
                }
                break;
            case -20:
            case -21:
                faceCode = "41004";
                faceMsg = "media record failed," + errorInfo.getMessage();
                faceErrorMsg = "视频录制失败";
                isRetry = "0";
                WLogger.e(TAG, faceErrorMsg + ": " + errorInfo.getMessage());
                postFailToResultPage("WBFaceErrorDomainNativeProcess");
                break;
            case -10:
                faceCode = "41006";
                faceMsg = "FILE_SIZE_ERROR," + errorInfo.getMessage();
                faceErrorMsg = "视频大小不满足要求";
                isRetry = "0";
                WLogger.e(TAG, faceErrorMsg + ": " + errorInfo.getMessage());
                postFailToResultPage("WBFaceErrorDomainNativeProcess");
                break;
            default:
                cameraError = true;
                break;

        }
    }


    /**
     * Recording starts at most once per attempt because of the isRecording check. A failed start
     * reports -21. A stop closes and releases the camera whether or not it succeeded; a failed
     * stop also reports -20.
     */
    public final void startRecord() {
        if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.d(TAG, "On finish Step,No more works!");
            return;
        }

        // start record
        if (!cameraAdapter.isRecording()) {
            VideoRecorder recorder = cameraAdapter.getRecorder();
            recorder.setStartCallback(new RecordStartCallback() {
                @Override
                public void onRecordStart(RecordResult result) {
                    if (result.isSuccess()) {
                        WLogger.d("kerova", "启动录制ok");
                    } else {
                        WLogger.e("kerova", "启动录制失败");
                        errorInfo.setCode(-21);
                        errorInfo.setMessage("启动录制失败");
                        handleRecordError(errorInfo);
                    }
                }
            });
            recorder.setStopCallback(new RecordStopCallback() {
                @Override
                public void onRecordStop(RecordResult result) {
                    if (result.isSuccess()) {
                        WLogger.d("kerova", "结束录制ok");
                        weCamera.closeCamera();
                        weCamera.release();
                    } else {
                        WLogger.e("kerova", "结束录制失败");

                        weCamera.closeCamera();
                        weCamera.release();
                        errorInfo.setCode(-20);
                        errorInfo.setMessage("录制失败");
                        handleRecordError(errorInfo);
                    }
                }
            });
            cameraAdapter.startRecord();
        }

        WLogger.i("kerova", "startRecord");
    }

    /**
     * Does nothing if the activity is gone or finishing. With the SDK's fail page enabled, the
     * bundle goes to FaceResultFragment; native errors carry faceErrorMsg for display and set
     * faceLocalError. Otherwise a failed result goes to the listener and the activity finishes.
     * The listener's description is faceErrorMsg for native errors and faceMsg for server or
     * network errors.
     */
    public final void failToResultPage(String errDomain) {
        if (getActivity() == null) {
            WLogger.d(TAG, "Activity is null");
            return;
        } else if (getActivity().isFinishing()) {
            WLogger.d(TAG, "Activity is finishing!");
            return;
        }

        WLogger.d(TAG, "failToResultPage");
        verifyStatus.setStep(FaceVerifyStatus.Step.FINISHED);
        if (verifySdk.isShowFailPage()) {
            resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", false);
            if (errDomain.equals("WBFaceErrorDomainNativeProcess")) {
                resultBundle.putBoolean("faceLocalError", true);
                resultBundle.putString("faceShowMsg", faceErrorMsg);
            } else {
                resultBundle.putBoolean("faceLocalError", false);
            }
            resultBundle.putString("faceCode", faceCode);
            resultBundle.putString("faceMsg", faceMsg);
            resultBundle.putString("sign", sign);
            resultBundle.putString("liveRate", liveRate);
            resultBundle.putString("similiraty", similarity);
            resultBundle.putString("isRetry", isRetry);
            ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.Page.FaceResultFragment, resultBundle);
        } else {
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(sign);
                wbFaceVerifyResult.setLiveRate(liveRate);
                wbFaceVerifyResult.setSimilarity(similarity);
                WbFaceError wbFaceError = new WbFaceError();
                wbFaceError.setDomain(errDomain);
                wbFaceError.setCode(faceCode);
                if (errDomain.equals("WBFaceErrorDomainNativeProcess")) {
                    wbFaceError.setDesc(faceErrorMsg);
                } else {
                    wbFaceError.setDesc(faceMsg);
                }

                wbFaceError.setReason(faceMsg);
                wbFaceVerifyResult.setError(wbFaceError);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }

            // 销毁弹框
            if (retryDialog != null) {
                retryDialog.dismiss();
                retryDialog = null;
            }

            // 销毁sdk并返回用户
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Pauses and marks FINISHED before showing, so animations, recording start and frame handling
     * stop while the dialog is up. The dialog is built only when retryDialog is null and is then
     * reused for later calls. "Try again" sets isTryAgain and returns to PREVIEW, which reruns
     * onPreview. "Don't retry" reports the given domain, code, message and reason, then finishes.
     */
    public final void showRetryDialog(final String title, final String message, final String domain, final String code, final String reason) {
        isPaused = true;
        verifyStatus.setStep(FaceVerifyStatus.Step.FINISHED);
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (retryDialog == null) {
                    if (getActivity() == null) {
                        return;
                    }
                    retryDialog = new RetryDialog(getActivity());
                    retryDialog.setTitleText(title);
                    retryDialog.setMessage(message);
                    retryDialog.setPositiveText(getStringById(R.string.wbcf_try_again));
                    retryDialog.setNegativeText(getStringById(R.string.wbcf_no_try));
                    retryDialog.setListener(new RetryDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick() {
                            if (retryDialog != null) {
                                retryDialog.dismiss();
                            }
                            isTryAgain = true;
                            isPaused = false;
                            verifyStatus.setStep(FaceVerifyStatus.Step.PREVIEW);
                        }

                        @Override
                        public void onNegativeClick() {
                            if (retryDialog != null) {
                                retryDialog.dismiss();
                            }
                            verifySdk.setIsFinishedVerify(true);
                            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                                wbFaceVerifyResult.setIsSuccess(false);
                                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                                wbFaceVerifyResult.setSign(null);
                                WbFaceError wbFaceError = new WbFaceError();
                                wbFaceError.setDomain(domain);
                                wbFaceError.setCode(code);
                                wbFaceError.setDesc(message);
                                wbFaceError.setReason(reason);
                                wbFaceVerifyResult.setError(wbFaceError);
                                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
                            }

                            // 销毁sdk并返回用户
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }

                // Building the dialog needs an activity, and showing it on a finishing activity is
                // skipped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                retryDialog.show();
            }
        });
    }


    /**
     * An empty path fails locally with 41006. compareType "sourceImage" posts the video with the
     * caller's source photo. Any other type posts with the compareType and the encrypt flag, using
     * the live-only endpoint when the type is "none". Every response waits for the wave to stop
     * (1000) before routing to success or failure.
     */
    public final void uploadVideo(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            WLogger.i("videoPath is empty");
            faceCode = "41006";
            faceMsg = "Media_FILE_IO_FAILED,video is null!";
            faceErrorMsg = getStringById(R.string.wbcf_video_record_failed);
            isRetry = "0";
            postFailToResultPage("WBFaceErrorDomainNativeProcess");
            return;
        }
        WLogger.d(TAG, "startFaceUplaod!");
        String requestUrl = "api/senior/facecompareFour";

        final String compareType = verifySdk.getCompareType();
        if (compareType.equals("sourceImage")) {
            GetFaceCompareResultAvdMode.requestExec("api/senior/facecompareFour",
                    verifySdk.getSrcPhotoType(), verifySdk.getSrcPhotoString(),
                    verifySdk.isHasUserInfo(), videoPath, new WeReq.WeCallback() {
                        @Override
                        public void onStart(WeReq weReq) {

                        }

                        @Override
                        public void onSuccess(WeReq weReq, Object o) {
                            handleResponse(weReq, (GetFaceCompareResultAvdMode.GetResultAvdModeResponse) o);
                        }

                        // Only code "0" with a non-null result leads to goToSuccessPage. A null
                        // code becomes "51200". Any other outcome fails with the CompareServer
                        // domain; a null response sets "51200" and a fixed message.
                        public void handleResponse(WeReq weReq, final GetFaceCompareResultAvdMode.GetResultAvdModeResponse baseResponse) {
                            previewLayout.getDynamicWave().stopWave(1000, new DynamicWave.WaveEndListener() {
                                @Override
                                public void onWaveEnd() {
                                    if (baseResponse != null) {
                                        GetFaceCompareResultAvdMode.Result result = baseResponse.result;
                                        faceCode = baseResponse.code;
                                        faceMsg = baseResponse.msg;
                                        if (result != null) {
                                            WLogger.i(TAG, "Avd Mode upload  faceCode=" + faceCode +
                                                    "; faceMsg=" + faceMsg +
                                                    "; retry=" + result.retry);
                                            // A missing retry field keeps the locally known
                                            // isRetry value.
                                            if (result.retry != null) {
                                                isRetry = result.retry;
                                            }
                                            liveRate = result.liveRate;
                                            similarity = result.similarity;
                                            // Null scores become placeholder text, so the result
                                            // page and listener always get a string.
                                            if (liveRate == null) {
                                                liveRate = "分数为空";
                                            }
                                            if (similarity == null) {
                                                similarity = "分数为空";
                                            }
                                            if (faceCode != null) {
                                                if (faceCode.equals("0")) {
                                                    WLogger.i(TAG, "Avd Mode verify success! sign=" + result.sign);
                                                    sign = result.sign;
                                                    goToSuccessPage();
                                                    return;
                                                } else {
                                                    WLogger.i(TAG, "Avd Mode verify failed!");
                                                }
                                            } else {
                                                WLogger.e(TAG, "Avd Mode upload failed! faceCode is null!");
                                                faceCode = "51200";
                                            }
                                        } else {
                                            WLogger.e(TAG, "Avd Mode upload failed! result is null! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg);
                                            sign = null;
                                        }
                                    } else {
                                        WLogger.i(TAG, "Avd Mode upload failed! baseResponse is null！");
                                        faceCode = "51200";
                                        faceMsg = "返回baseResponse为空";
                                        sign = null;
                                    }
                                    failToResultPage("WBFaceErrorDomainCompareServer");
                                }
                            });
                        }

                        @Override
                        public void onFailed(WeReq weReq, final int type, final int code, final String msg, IOException e) {
                            previewLayout.getDynamicWave().stopWave(1000, new DynamicWave.WaveEndListener() {
                                @Override
                                public void onWaveEnd() {
                                    WLogger.w(TAG, "upload failed！" + msg);
                                    faceCode = "51100";
                                    faceMsg = "code=" + code + ",msg=" + msg;
                                    resultBundle.putString("faceCode", faceCode);
                                    resultBundle.putString("faceMsg", faceMsg);
                                    resultBundle.putString("isRetry", isRetry);
                                    failToResultPage("WBFaceErrorDomainCompareNetwork");
                                }
                            });
                        }

                        @Override
                        public void onFinish() {

                        }
                    });


        } else {
            // Only the "none" compare type changes the endpoint; other non-source-image types keep
            // the facecompareFour path.
            if (compareType.equals("none")) {
                requestUrl = "api/digitlive/appupload";
            }
            GetFaceCompareResultAvdMode.requestExec(requestUrl,
                    compareType, videoPath, verifySdk.isEncrypt(), new WeReq.WeCallback() {
                        @Override
                        public void onStart(WeReq weReq) {

                        }

                        @Override
                        public void onSuccess(WeReq weReq, Object o) {
                            handleResponse(weReq, (GetFaceCompareResultAvdMode.GetResultAvdModeResponse) o);
                        }

                        // Same decision path as the source-image callback: "0" succeeds, a null
                        // code or null response becomes "51200", and everything else fails under
                        // the CompareServer domain.
                        public void handleResponse(WeReq weReq, final GetFaceCompareResultAvdMode.GetResultAvdModeResponse baseResponse) {
                            previewLayout.getDynamicWave().stopWave(1000, new DynamicWave.WaveEndListener() {
                                @Override
                                public void onWaveEnd() {
                                    if (baseResponse != null) {
                                        GetFaceCompareResultAvdMode.Result result = baseResponse.result;
                                        faceCode = baseResponse.code;
                                        faceMsg = baseResponse.msg;
                                        if (result != null) {
                                            WLogger.i(TAG, "Avd Mode upload  faceCode=" + faceCode +
                                                    "; faceMsg=" + faceMsg +
                                                    "; retry=" + result.retry);
                                            if (result.retry != null) {
                                                isRetry = result.retry;
                                            }
                                            liveRate = result.liveRate;
                                            similarity = result.similarity;
                                            if (liveRate == null) {
                                                liveRate = "分数为空";
                                            }
                                            if (similarity == null) {
                                                similarity = "分数为空";
                                            }
                                            if (faceCode != null) {
                                                if (faceCode.equals("0")) {
                                                    WLogger.i(TAG, "Avd Mode verify success! sign=" + result.sign);
                                                    sign = result.sign;
                                                    goToSuccessPage();
                                                    return;
                                                } else {
                                                    WLogger.i(TAG, "Avd Mode verify failed!");
                                                }
                                            } else {
                                                WLogger.e(TAG, "Avd Mode upload failed! faceCode is null!");
                                                faceCode = "51200";
                                            }
                                        } else {
                                            WLogger.e(TAG, "Avd Mode upload failed! result is null! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg);
                                            sign = null;
                                        }
                                    } else {
                                        WLogger.i(TAG, "Avd Mode upload failed! baseResponse is null！");
                                        faceCode = "51200";
                                        faceMsg = "返回baseResponse为空";
                                        sign = null;
                                    }
                                    failToResultPage("WBFaceErrorDomainCompareServer");
                                }
                            });
                        }

                        @Override
                        public void onFailed(WeReq weReq, final int type, final int code, final String msg, IOException e) {
                            previewLayout.getDynamicWave().stopWave(1000, new DynamicWave.WaveEndListener() {
                                @Override
                                public void onWaveEnd() {
                                    WLogger.w(TAG, "upload failed！" + msg);
                                    faceCode = "51100";
                                    faceMsg = "code=" + code + ",msg=" + msg;
                                    resultBundle.putString("faceCode", faceCode);
                                    resultBundle.putString("faceMsg", faceMsg);
                                    resultBundle.putString("isRetry", isRetry);
                                    failToResultPage("WBFaceErrorDomainCompareNetwork");
                                }
                            });
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * With the SDK's success page enabled, the scores and sign go to FaceResultFragment. Otherwise
     * a successful result with a null error goes to the listener and the activity finishes.
     */
    public final void goToSuccessPage() {
        if (getActivity() == null) {
            WLogger.d(TAG, "successToResultPage Activity is null");
            return;
        } else if (getActivity().isFinishing()) {
            WLogger.d(TAG, "successToResultPage Activity is finishing!");
            return;
        }

        WLogger.d(TAG, "successToResultPage");
        if (verifySdk.isShowSuccessPage()) {
            resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
            resultBundle.putBoolean("faceLocalError", false);
            resultBundle.putString("faceCode", faceCode);
            resultBundle.putString("faceMsg", faceMsg);
            resultBundle.putString("sign", sign);
            resultBundle.putString("isRetry", isRetry);
            resultBundle.putString("liveRate", liveRate);
            resultBundle.putString("similiraty", similarity);

            ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.Page.FaceResultFragment, resultBundle);
        } else {
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(true);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(sign);
                wbFaceVerifyResult.setLiveRate(liveRate);
                wbFaceVerifyResult.setSimilarity(similarity);
                wbFaceVerifyResult.setError(null);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }

            // 销毁弹框
            if (retryDialog != null) {
                retryDialog.dismiss();
                retryDialog = null;
            }

            // 销毁sdk并返回用户
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * handleRecordError and uploadVideo reach this from callbacks that may not be on the main
     * thread; fragment transactions and finish() must run on the UI thread.
     */
    public final void postFailToResultPage(final String errDomain) {
        WLogger.d(TAG, "camera fail, need trans thread");
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                failToResultPage(errDomain);
            }
        });
    }

    /**
     * Videos are stored under the app's private files directory in "openaccount". The method
     * returns null only if the directory is missing and cannot be created.
     */
    public final String getOpenAccountDir() {
        File mediaDir = new File(getActivity().getFilesDir().getPath() + File.separator + "openaccount");
        if (!mediaDir.exists()) {
            if (!mediaDir.mkdirs()) { // 创建文件夹
                WLogger.i(TAG, "failed to createAdapter media dir!");
                return null;
            }
        }
        return mediaDir.getPath();
    }

    /**
     * Waits for the recorder to stop after stopRecord, checking every 250. The counter is bumped
     * after the nested call returns, so the first two checks both see 0. If recording never stops,
     * the eighth check, about 7 × 250 = 1750 after the first, sees 6 and moves to upload anyway.
     */
    public final void checkRecordFinished() {
        WLogger.i(TAG, "checkRecordIsFinished! checkIsRecordStoppedNum=" + recordCheckCount);
        if (cameraAdapter.isRecording()) {
            if (recordCheckCount <= 5) {
                ThreadOperate.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        checkRecordFinished();
                        recordCheckCount++;
                    }
                }, 250);
                return;
            } else {
                WLogger.i(TAG, "error: media record do not finish, but check start==========");
            }
        }
        moveToUploadStep();
    }

    /**
     * A FINISHED flow, ended by an error, cancel or dialog, must not reach UPLOAD; otherwise
     * onUpload would size-check and send the video.
     */
    public final void moveToUploadStep() {
        if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.d(TAG, "On finish Step,No more works!");
            return;
        }
        verifyStatus.setStep(FaceVerifyStatus.Step.UPLOAD);
    }

    /**
     * Builds the front camera and recorder. Preview frames go to onCameraFrameImpl. Camera error
     * codes 1, 11 and 21 map to -1 and code 3 maps to -2; any other code is only printed. The
     * video file name is fixed here and reused by the recorder's name generator, so verifySdk's
     * videoPath points at the file checkRecordFile will measure.
     */
    public final void initCamera() {
        WLogger.d(TAG, "initCamera");

        // 初始化相机帧回调接口
        final PreviewCallback frameListener = new PreviewCallback() {
            @Override
            public void onPreviewFrame(Frame frame) {
                onCameraFrameImpl(frame);
            }
        };
        // 初始化相机错误处理回调接口
        WLogger.d(TAG, "初始化相机错误回调");
        // Only the codes listed map into handleRecordError; all others are printed and otherwise
        // ignored.
        final CameraErrorListener errorListener = new CameraErrorListener() {
            @Override
            public void onError(CameraException e) {
                switch (e.code()) {
                    case 1: {
                        onCameraError(-1, e.message());
                        break;
                    }
                    case 3: {
                        onCameraError(-2, e.message());
                        break;
                    }
                    case 11:
                    case 21: {
                        onCameraError(-1, e.message());
                        break;
                    }
                    default:
                        e.printStackTrace();
                }
            }
        };

        // The file name is VID_ followed by the current milliseconds and ".mp4", stored in the SDK
        // so checkRecordFile and scheduleUpload can find it later.
        String videoDir = getOpenAccountDir();
        String timeStr = System.currentTimeMillis() + "";
        final String videoName = "VID_" + timeStr + ".mp4";
        String videoPath = videoDir + File.separator + videoName;
        WLogger.d(TAG, "test video path=" + videoPath);
        verifySdk.setVideoPath(videoPath);

        // 初始化相机配置
        WLogger.d(TAG, "初始化相机配置");

        WeCameraBuilder builder = new WeCameraBuilder(getActivity().getApplicationContext());
        builder.facing(CameraFacing.FRONT);
        builder.into(cameraView);
        builder.cameraProvider(CameraProviders.defaultProvider());
        builder.logger(wLogAdapter);
        builder.errorCallback(errorListener);
        builder.scaleType(ScaleType.CROP_CENTER);
        // Each selector pair tries the preferred choice first and falls back to the second when it
        // yields nothing.
        builder.flashMode(Selectors.firstAvailable(new PreferredFlashModeSelector(), new FallbackFlashModeSelector()));
        builder.focusMode(Selectors.firstAvailable(new PreferredFocusModeSelector(), new FallbackFocusModeSelector()));
        builder.previewSize(Selectors.firstAvailable(new ScreenPreviewSizeSelector(getActivity()), PreviewSizeSelectors.defaultSize()));
        builder.previewCallback(frameListener);
        // NV21 is the layout that liveChecker, Util.rotateNV21Degree90, FrameUtils.rotate270Mirror
        // and the YuvImage in yuvToBitmap all assume.
        builder.configOperator(new CameraParametersOperator() {
            @Override
            public void operate(Camera.Parameters parameters, CameraV1 session) {
                parameters.setPreviewFormat(ImageFormat.NV21);
            }
        });

        //region mediaRecorder配置项
        NameContext conf = NameContext.defaultConfig();
        conf.audioSource(0);
        conf.videoSource(1);
        conf.outputFormat(2);
        conf.videoEncoder(2);
        conf.audioSampleRate(16000);
        // 100 * 8192 = 819200 for the video bit rate; the audio sample rate is 16000.
        conf.videoBitRate(100 * 8192);
        conf.outputDir(videoDir);
        // The resolver returns the same name that was stored in verifySdk, so the recording ends
        // up at the path checkRecordFile later checks.
        conf.nameGenerator(new StringResolver() {
            @Override
            public String resolve(NameContext config) {
                return videoName;
            }
        });
        builder.recordConfig(conf);
        //endregion

        weCamera = builder.build();
        // Recording is started, stopped and queried through this wrapper, which also provides the
        // VideoRecorder whose callbacks startRecord sets.
        cameraAdapter = new CameraSwitcher(CameraFacing.FRONT, weCamera);
        WLogger.d(TAG, "初始化并注册相机适配器");

        cameraListener = new CameraAdapter() {

            @Override
            public void previewAfterStart(CameraDevice cameraHandle) {
                super.previewAfterStart(cameraHandle);
            }

            // Runs when the device opens. It records the actual preview size and hands the width
            // to the checker, then reads facing and orientation from CameraInfo. After applying
            // the orientation special case, it publishes those values to FaceVerifyConfig and
            // resizes the preview layout to match.
            @Override
            public void cameraOpened(CameraDevice cameraHandle, CameraV cameraDevice, final CameraConfig config) {
                super.cameraOpened(cameraHandle, cameraDevice, config);
                WLogger.d(TAG, "cameraOpened ,previewSize=" + config.previewSize().toString());
                previewWidth = config.previewSize().width();
                previewHeight = config.previewSize().height();
                liveChecker.setPreviewWidth(previewWidth);

                CameraV1 session = (CameraV1) cameraDevice;
                cameraId = session.cameraId();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                cameraFacing = cameraInfo.facing;
                cameraOrientation = cameraInfo.orientation;
                WLogger.d(TAG, "cameraInfo.orientation =" + cameraInfo.orientation);
                setCameraDisplayOrientation(session.camera(), cameraOrientation);

                FaceVerifyConfig.getInstance().setCameraFacing(1);
                FaceVerifyConfig.getInstance().setCurCameraFacing(cameraFacing);
                FaceVerifyConfig.getInstance().setCameraOrientation(cameraOrientation);
                WLogger.d(TAG, "cameraOpened ,tag=" + FaceVerifyConfig.getInstance().getTag());

                setCameraPreviewSize();
            }
        };

        WLogger.d(TAG, " mWeCamera.registerCameraListener");
        weCamera.registerCameraListener(cameraListener);
    }

    // 仅对型号为 M5 的设备按屏幕旋转修正预览方向
    public final void setCameraDisplayOrientation(Camera camera, int cameraOrientation) {
        // Only devices whose model string is "M5" get this handling. The rotation is turned into
        // degrees and the angle is (360 - (orientation + degrees) % 360) % 360. For orientation
        // 270 at rotation 0 the result is 90; at rotation 90 it is 0. cameraFacing is overwritten
        // with 1 on this path only.
        if (Build.MODEL.equals("M5")) {
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }

            cameraFacing = 1;
            camera.setDisplayOrientation((360 - (cameraOrientation + degrees) % 360) % 360);
        }
    }

    /**
     * Runs only if the flow has not been FINISHED. It ensures the background thread exists before
     * scheduling the upload on it.
     */
    public final void startFaceUpload() {
        if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.d(TAG, "On finish Step,No more works!");
            return;
        }

        WLogger.d(TAG, "startFaceUplaod!");

        startCameraThread();
        scheduleUpload();
    }

    /**
     * Missing files report length 0 and count as too small. Only sizes from 200000 to 3000000
     * bytes proceed to upload. For example, a 150000-byte or 3500000-byte file, or a null path,
     * goes to onCameraError with -10, which ends in 41006.
     */
    public final void checkRecordFile() {
        WLogger.d("kerova", "checkRecordFile");
        String videoPath = verifySdk.getVideoPath();
        WLogger.d("kerova", "checkRecordFile videoPath=" + videoPath);
        String errMsg;
        if (videoPath != null) {
            File file = new File(videoPath);
            WLogger.e("kerova", "checkRecordFile The Record File Size =" + file.length());
            // 录制文件大小需在 200000 到 3000000 字节之间
            if (file.length() > 3000000L) {
                WLogger.e(TAG, "The Record File Size is too Big! outFile length=" + file.length());
                errMsg = "The Record File Size is too Big! outFile length=" + file.length();
            } else if (file.length() >= 200000L) {
                startFaceUpload();
                return;
            } else {
                WLogger.e(TAG, "The Record File Size is too small! outFile length=" + file.length());
                errMsg = "The Record File Size is too small! outFile length=" + file.length();
            }
        } else {
            WLogger.e(TAG, "mCamera.getMediaFile is null!");
            errMsg = "The Record File Path is null!";
        }
        onCameraError(-10, errMsg);
    }


    /**
     * Runs uploadVideo on the camera thread 1000 after scheduling. If cameraHandler is null,
     * nothing is scheduled, which is why startFaceUpload creates the thread first.
     */
    public final void scheduleUpload() {
        if (cameraHandler != null) {
            cameraHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String videoPath = verifySdk.getVideoPath();
                    uploadVideo(videoPath);
                }
            }, 1000);
        }
    }

    /**
     * The thread is created on the first call only; later uploads reuse the same looper.
     */
    public final void startCameraThread() {
        WLogger.d(TAG, "Start Detect Thread!");
        if (cameraThread == null) {
            WLogger.e(TAG, "start camera thread");
            cameraThread = new HandlerThread("CameraBackground");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
    }

    /**
     * Turns one preview frame into a blurred background for the upload screen. The orientation tag
     * from FaceVerifyConfig selects the handling named in each branch's log: none, a 90-degree
     * rotation, a 90-degree rotation with mirror, or a 270-degree mirror rotation with an extra
     * horizontal flip. Unknown tags return silently. The final error log is reached only when JPEG
     * decoding produced no bitmap.
     */
    public final void showLastPic(byte[] data) {
        WLogger.d(TAG, "showLastPic");
        int tag = FaceVerifyConfig.getInstance().getTag();
        Bitmap tiTemBitmap = null;
        switch (tag) {
            case 1: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_0");
                tiTemBitmap = yuvToBitmap(data);
                if (tiTemBitmap != null) {
                    Bitmap blurBitmap = BlurUtils.blur(getActivity().getApplicationContext(), tiTemBitmap);
                    if (blurBitmap != null) {
                        showBlurBackground(blurBitmap);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                    return;
                }
                break;
            }
            case 6: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_90");
                byte[] tmpData = Util.rotateNV21Degree90(data,
                        previewWidth, previewHeight);
                tiTemBitmap = yuvToBitmap(tmpData);

                if (tiTemBitmap != null) {
                    Bitmap blurBitmap = BlurUtils.blur(getActivity().getApplicationContext(), tiTemBitmap);
                    if (blurBitmap != null) {
                        showBlurBackground(blurBitmap);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                    return;
                }
                break;
            }
            case 5: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_90_MIRROR");
                byte[] tmpData = Util.rotateNV21Degree90(data,
                        previewWidth, previewHeight);
                tiTemBitmap = yuvToBitmap(tmpData);
                if (tiTemBitmap != null) {
                    Matrix matrix = new Matrix();
                    // Scaling x by -1 flips the image horizontally, undoing the front camera's
                    // mirror so the background matches what the user sees.
                    matrix.postScale(-1, 1);   //镜像水平翻转

                    Bitmap tmpBmp = Bitmap.createBitmap(tiTemBitmap, 0, 0, tiTemBitmap.getWidth(),
                            tiTemBitmap.getHeight(), matrix, true);
                    Bitmap blurBitmap = BlurUtils.blur(getActivity().getApplicationContext(), tmpBmp);
                    if (blurBitmap != null) {
                        showBlurBackground(blurBitmap);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                    return;
                }
                break;
            }
            case 7: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_270_MIRROR");
                byte[] tmpData = FrameUtils.rotate270Mirror(data,
                        previewWidth, previewHeight);
                tiTemBitmap = yuvToBitmap(tmpData);
                if (tiTemBitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1, 1);   //镜像水平翻转

                    Bitmap tmpBmp = Bitmap.createBitmap(tiTemBitmap, 0, 0, tiTemBitmap.getWidth(),
                            tiTemBitmap.getHeight(), matrix, true);
                    Bitmap blurBitmap = BlurUtils.blur(getActivity().getApplicationContext(), tmpBmp);
                    if (blurBitmap != null) {
                        showBlurBackground(blurBitmap);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                    return;
                }
                break;
            }
            default:
                return;
        }
        WLogger.e(TAG, "onPreviewFrame bitmap is null");
    }

    /**
     * The blur runs on the frame thread, and only the view update is posted to the UI thread.
     */
    public void showBlurBackground(final Bitmap blurBitmap) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.setBlurImageView(blurBitmap);
                previewLayout.showBlurImage();
            }
        });
    }

    /**
     * The buffer is treated as previewHeight wide and previewWidth tall, the shape the 90-degree
     * rotations produce. The whole frame is compressed to JPEG at quality 90 and decoded back. The
     * result is null if decoding fails.
     */
    public final Bitmap yuvToBitmap(byte[] data) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, getPreviewHeightValue(), getPreviewWidthValue(), null);
        Rect rect = new Rect(0, 0, getPreviewHeightValue(), getPreviewWidthValue());
        yuvImage.compressToJpeg(rect, 90, baos);
        byte[] rawImage = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        try {
            baos.reset();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * In FINDFACE, each frame goes to the face checker. In UPLOAD, only the first frame is used
     * for the blurred background, and only on API 17 and above. blurDone is set even when blurring
     * was skipped, so the attempt is made once.
     */
    public final void onCameraFrameImpl(Frame frame) {
        if (verifyStatus.getCurrentStep() != null) {
            if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.FINDFACE)) {
                liveChecker.onPreviewFrame(frame.data(), previewWidth, previewHeight);
            }
            if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.UPLOAD)) {
                if (!blurDone) {
                    if (Build.VERSION.SDK_INT >= 17) {
                        showLastPic(frame.data());
                    } else {
                        WLogger.e(TAG, "android version is below 17! CANT BLUR!");
                    }

                    blurDone = true;
                }
            }
        } else {
            WLogger.e(TAG, "faceVerifyStatus.getmCurrentStep()=null");
        }
    }

    /**
     * Stores the code and message in the shared errorInfo and dispatches through
     * handleRecordError; the codes used here are -1, -2 and -10.
     */
    public final void onCameraError(int errorType, String msg) {
        errorInfo.setCode(errorType);
        errorInfo.setMessage(msg);
        WLogger.e(TAG, msg);
        handleRecordError(errorInfo);
    }

    /**
     * 请求后台的唇语接口
     */
    public final void requestLips(final boolean needShowLogo) {
        // The path depends on compareType, with "none" using the live-only endpoint; version and
        // csrfToken are added as query parameters. needShowLogo is sent as "1" or "0", and it is
        // true only when login lips were missing.
        String requestUrl = "api/senior/getlips4" + "?version=" + Param.getVersion() + "&csrfToken=" + Param.getCsrfToken();
        String compareType = verifySdk.getCompareType();
        if (compareType.equals("none")) {
            requestUrl = "api/digitlive/getlips" + "?version=" + Param.getVersion() + "&csrfToken=" + Param.getCsrfToken();
        }

        GetAvdFaceLips.requestExec(requestUrl, compareType, needShowLogo? "1" : "0", verifySdk.isEncrypt(),
                verifySdk.isHasUserInfo(), new WeReq.WeCallback() {
                    @Override
                    public void onStart(WeReq weReq) {
                    }

                    @Override
                    public void onFailed(WeReq weReq, int type, int code, String msg, IOException e) {
                        WLogger.d(TAG, "startRequestLips failed:" + msg);
                        // lipsReady is set even on failure so the gate completes, but the retry
                        // dialog has already set isPaused, so startBigNumShow will not run.
                        lipsReady = true;
                        if (logoDialogShown && logoDialog != null) {
                            logoDialog.dismissAllowingStateLoss();
                        }

                        showRetryDialog(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_request_fail),
                                "WBFaceErrorDomainGetInfoNetwork", "31100", "code=" + code + ",msg=" + msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(WeReq weReq, Object o) {
                        handleResponse(weReq, (GetAvdFaceLips.GetAvdFaceLipsResponse)o);
                    }

                    public void handleResponse(WeReq weReq, GetAvdFaceLips.GetAvdFaceLipsResponse baseResponse) {
                        WLogger.d(TAG, "startRequestLips");
                        // lipsReady is set before the pause check, so a response that lands while
                        // paused still records that lips arrived.
                        lipsReady = true;
                        if (isPaused) {
                            WLogger.d(TAG, "request onSuccess ispaused");
                            return;
                        }

                        if (logoDialogShown && logoDialog != null) {
                            logoDialog.dismissAllowingStateLoss();
                        }

                        if (baseResponse != null) {
                            GetAvdFaceLips.Result result = baseResponse.result;
                            // Only code "0" with a result is treated as success; any other code or
                            // a null response shows the retry dialog under the GetInfoServer
                            // domain.
                            if (baseResponse.code.equals("0")) {  // 如果返回正确
                                if (result != null) {
                                    lipString = result.lips;
                                    WLogger.d(TAG, "get lipstr: " + lipString);
                                    if (lipString != null) {
                                        // Spaces are removed before storing, so a response such as
                                        // "1 2 3 4" becomes "1234" and passes the four-character
                                        // check in startBigNumShow.
                                        lipString = lipString.replaceAll(" ", "");
                                    }
                                    WLogger.d(TAG, "new lipstr: " + lipString);
                                    verifySdk.setLipString(lipString);
                                    if (lipString == null || lipString.length() == 0) {
                                        WLogger.e(TAG, "lipStr error,is null!");
                                        showRetryDialog(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_lips_fail),
                                                "WBFaceErrorDomainGetInfoServer", baseResponse.code, baseResponse.msg + "lipStr == null or lipStr.length() == 0");
                                    }
                                } else {
                                    WLogger.w(TAG, "result is null!");
                                    showRetryDialog(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_network_error),
                                            "WBFaceErrorDomainGetInfoServer", "31200", "result为空");
                                }
                            } else {
                                WLogger.w(TAG, "baseResponse code:" + baseResponse.code + "; Msg: " + baseResponse.msg);
                                showRetryDialog(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_network_error),
                                        "WBFaceErrorDomainGetInfoServer", baseResponse.code, baseResponse.msg);
                            }
                        } else {
                            WLogger.w(TAG, "baseResponse is null!");
                            showRetryDialog(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_network_error),
                                    "WBFaceErrorDomainGetInfoServer", "31200", "baseResponse is null!");
                        }

                        // If the countdown finished first, this callback is the second half of the
                        // gate and starts the characters immediately. The 800 delay in the
                        // countdown's onFinish does not apply on this path.
                        if (isReadyAnimDoneNow()) {
                            WLogger.d(TAG, "Ready animation finished");
                            startBigNumShow();
                        }
                    }
                });
    }

    /**
     * The offline equivalent of the lip request's success path. It marks lips ready, reads the
     * cached string, dismisses the logo dialog if it was shown, and starts the characters if the
     * countdown has already finished.
     */
    public final void onLipsReady() {
        WLogger.d(TAG, "already has lips! update UI!");
        lipsReady = true;
        if (isPaused) {
            WLogger.d(TAG, "request onSuccess ispaused");
            return;
        }

        lipString = verifySdk.getLipString();
        if (logoDialogShown) {
            if (logoDialog != null) {
                logoDialog.dismissAllowingStateLoss();
            }
        }

        if (isReadyAnimDoneNow()) {
            WLogger.d(TAG, "Ready animation finished");
            startBigNumShow();
        }
    }
}
