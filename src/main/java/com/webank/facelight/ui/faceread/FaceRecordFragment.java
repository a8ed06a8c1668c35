/*
 * Runs one face liveness capture session inside a host activity: it builds the preview layout, a
 * FaceLiveChecker and a camera, then feeds each NV21 preview frame both to the checker and, on a
 * single background thread, to the video encoder. FaceVerifyStatus owns the current step, and this
 * fragment reacts to it through the StepHandler callbacks below: preview, find face, prepare,
 * action detection, upload and finish. Those callbacks start and cancel the prompt timers, start
 * and stop recording, and on upload check the recorded file before posting picture and video to
 * the server. Results come back through the MidMode callbacks into the shared result fields
 * (faceCode, faceMsg, sign, liveRate, similarity), and end either on a result page or in the SDK's
 * result listener. Once the step becomes FINISHED, later lifecycle calls leave the camera and the
 * steps alone.
 */
package com.webank.facelight.ui.faceread;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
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
import com.umeng.core.pro.ScaleType;
import com.umeng.core.pro.CameraSwitcher;
import com.umeng.core.pro.FaceLiveView;
import com.umeng.core.pro.CameraV1;
import com.umeng.core.pro.CameraAdapter;
import com.umeng.core.pro.ScreenPreviewSizeSelector;
import com.umeng.core.pro.PreviewCallback;
import com.umeng.core.pro.Frame;
import com.umeng.core.pro.CameraProviders;
import com.umeng.core.pro.CameraParametersOperator;
import com.umeng.core.pro.CameraResetHelper;
import com.umeng.core.pro.WeCamera;
import com.umeng.core.pro.CameraErrorListener;
import com.umeng.core.pro.CountdownTimer;
import com.umeng.core.pro.FrameUtils;
import com.umeng.core.pro.FallbackFlashModeSelector;
import com.umeng.core.pro.CameraConfig;
import com.umeng.core.pro.Selectors;
import com.umeng.core.pro.WeCameraBuilder;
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
import com.webank.facelight.Request.GetFaceActiveCompareType;
import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.Request.Param;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.HeadBorderView;
import com.webank.facelight.ui.component.PreviewFrameLayout;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.view.WeCameraView;
import com.webank.mbank.wehttp.BaseCallback;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;
import com.webank.record.h264.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceRecordFragment extends BaseFaceFragment implements FaceVerifyStatus.StepHandler, FaceVerifyStatus.Listener,
        FaceLiveView {
    private static final String TAG = "FaceRecordFragment";
    /**
     * These negative codes are local to this class; showCameraError maps -1 and -2 to result code
     * 41003 and -10 to 41006.
     */
    private static final int CAMERA_ERROR_CODE_PERMISSION_DENIED = -1;
    private static final int CAMERA_ERROR_CODE_EXECUTE_FAIL = -2;
    /**
     * Despite its name, this code is also reported when the video is too big and when its path is
     * null.
     */
    private static final int CAM_ERROR_FILE_SIZE_TOO_SMALL = -10;
    public TextView commandText;
    public WbCloudFaceVerifySdk verifySdk;
    /**
     * Each of these timers is cancelled and nulled before being replaced or on teardown, so a
     * non-null field always means a live timer.
     */
    public CountdownTimer blinkTimer;
    public CountdownTimer shakeHeadTimer;
    public CountdownTimer openMouthTimer;
    public CountdownTimer recordTimer;
    public CountdownTimer findFaceTimer;
    public CountdownTimer uploadTimer;
    /**
     * Constructed with 120000; started in onResume and cancelled in onPause, so it only runs while
     * the page is in the foreground.
     */
    public TimeoutGuard timeoutGuard = new TimeoutGuard(120000);
    /**
     * Set by showCameraError's default branch, and that branch also receives code 0 from
     * previewAfterStart. Once any preview has started, later permission or execute errors are
     * logged and ignored instead of ending the session.
     */
    public boolean cameraRestarted = false;
    /**
     * Read from the fragment arguments in onCreate and set again by the retry dialog's positive
     * button. When true, startPreview hides system UI, resets the preview and always refetches the
     * action types.
     */
    public boolean isTryAgain;
    public View tipHeightView;
    /**
     * Filled in cameraOpened from the chosen preview size. The detector, the encoder (through
     * getRecordWidth/Height) and the YUV rotations all read these two values.
     */
    public int previewWidth;
    public int previewHeight;
    public FaceLiveChecker faceDetector;
    public FaceVerifyStatus verifyStatus;
    public HeadBorderView headBorderView;
    public PreviewFrameLayout previewLayout;
    public WeCameraView cameraView;
    public WeCamera weCamera;
    public CameraSwitcher cameraSwitcher;
    public CameraAdapter cameraListener;
    /**
     * Makes showLastPic run for at most one frame while the step is UPLOAD; the shown code never
     * clears it.
     */
    public boolean blurDone;
    public HomeWatcher sensorHelper;
    public RetryDialog retryDialog;
    /**
     * Hold only the most recent playVoice load. Each playVoice call replaces both, and
     * cancelCountdowns releases whatever they currently point to.
     */
    public int soundId;
    public SoundPool soundPool;

    /**
     * Result fields shared with the compare callbacks through the accessors below. The result page
     * bundle and the listener result are built from them.
     */
    public String faceCode;
    public String faceMsg;
    public String faceShowMsg = null;
    /**
     * Starts as "1"; every local failure path in this class sets it to "0" before reporting.
     */
    public String isRetry = "1";
    public String sign = null;
    public Bundle resultBundle = new Bundle();
    /**
     * One instance reused for every camera report. reportCameraError overwrites its code and
     * message, and initPreviewLayout resets it to code 0 and a null message.
     */
    public CameraError cameraError = new CameraError();
    /**
     * Updated in cameraOpened and passed to createMediaCodec, so recording uses the camera that
     * was actually opened.
     */
    public int cameraId = 0;
    public int cameraOrientation;
    public int cameraFacing;
    /**
     * A single-thread executor runs submitted tasks one at a time in submission order, so encoder
     * frames reach WeMediaManager in capture order and off the camera callback thread.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public String liveRate;
    public String similarity;
    public ImageView backButton;
    public ImageView camFacingButton;
    /**
     * Set in cameraOpened only when MediaCodec recording is on. releaseResources deletes the file
     * at this path, and checkRecordFile uploads it.
     */
    public String videoPath;
    /**
     * Bridges the camera library's logging to WLogger. Each method formats the message with
     * String.format, then logs the throwable's stack trace as a separate entry;
     * Log.getStackTraceString returns an empty string for a null throwable.
     */
    public WeCameraLogger.Logger logger = new WeCameraLogger.Logger() {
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
     * Returns this fragment's field, set in cameraOpened. It is not verifySdk.getVideoPath(),
     * which uploadFaceImage reads into a local variable of the same name.
     */
    public final String getVideoPath() {
        return videoPath;
    }

    // The compare callbacks (MidMode*) read and set the page's result through these.
    public PreviewFrameLayout getPreviewLayout() { return previewLayout; }
    public Bundle getResultBundle() { return resultBundle; }
    public String getFaceCode() { return faceCode; }
    public void setFaceCode(String code) { faceCode = code; }
    public String getFaceMsg() { return faceMsg; }
    public void setFaceMsg(String msg) { faceMsg = msg; }
    public String getIsRetry() { return isRetry; }
    public void setIsRetry(String retry) { isRetry = retry; }
    public void setSign(String value) { sign = value; }
    public String getLiveRate() { return liveRate; }
    public void setLiveRate(String rate) { liveRate = rate; }
    public String getSimilarity() { return similarity; }
    public void setSimilarity(String value) { similarity = value; }

    /**
     * Posted to the UI thread so the layout change happens there, whichever thread calls it;
     * cameraOpened is the caller, and the log records its thread name.
     */
    public void notifyPreviewSize() {
        WLogger.e(TAG, "FaceLiveFragmentNew  setPreviewSize" + Thread.currentThread().getName());
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.setPreviewSize(previewWidth, previewHeight);

            }
        });
    }

    /**
     * Asks the server which liveness actions to perform and stores the answer with
     * verifySdk.setActivityTypes. startActiveDetect later copies it into verifyStatus. Every
     * failure route goes through showRetryDialog, which also ends the current step.
     */
    public final void getActiveTypeFromServer(boolean isCheckType) {

        // The boolean travels as the string "1" or "0".
        String reqIsCheckType = "0";
        if (isCheckType) {
            reqIsCheckType = "1";
        }
        String compareType = verifySdk.getCompareType();
        boolean desenMode = verifySdk.isDesensitizationMode();
        boolean userInfo = verifySdk.isHasUserInfo();
        // The "middle" endpoint is the default. A compare type of exactly "none" switches to the
        // actionlive endpoint, and both carry the version and csrf token as query parameters.
        String requestUrl = "api/middle/getactivetype" + "?version=" + Param.getVersion() + "&" + "csrfToken=" + Param.getCsrfToken();
        if (compareType.equals("none")) {
            requestUrl = "api/actionlive/getactivetype" + "?version=" + Param.getVersion() + "&" + "csrfToken=" + Param.getCsrfToken();
        }
        GetFaceActiveCompareType.requestExec(requestUrl, compareType, desenMode, userInfo, reqIsCheckType, new BaseCallback<GetFaceActiveCompareType
                .GetFaceCompareTypeResponse>() {
            // Transport failures use code 31100 and the network-fail domain. The HTTP code and
            // message go into the reason passed to the retry dialog.
            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {
                WLogger.w(TAG, "fail：" + s);
                showRetryDialog(getStringRes(R.string.wbcf_network_fail),
                        getStringRes(R.string.wbcf_request_fail),
                        "WBFaceErrorDomainGetInfoNetwork", "31100", "code=" + i + "msg=" + s);
            }

            @Override
            public void onSuccess(WeReq weReq, GetFaceActiveCompareType.GetFaceCompareTypeResponse baseResponse) {
                // Three failure cases are told apart: a null response (31200), a non-"0" code (the
                // server's own code and msg), and a "0" code with a null result (31200). Only the
                // last branch that has a result stores types.
                if (baseResponse != null) {
                    if (baseResponse.code.equals("0")) {
                        GetFaceActiveCompareType.Result result = baseResponse.result;
                        if (result != null) {
                            verifySdk.setActivityTypes(baseResponse.result.activeType);

                        } else {
                            WLogger.w(TAG, "result is null!");
                            showRetryDialog(getStringRes(R.string.wbcf_network_fail),
                                    getStringRes(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", "31200", "result为空");
                        }
                    } else {
                        WLogger.w(TAG, "baseResponse code:" + baseResponse.code + "; Msg: " + baseResponse.msg);
                        showRetryDialog(getStringRes(R.string.wbcf_network_fail),
                                getStringRes(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", baseResponse.code, baseResponse.msg);
                    }


                } else {
                    WLogger.w(TAG, "baseResponse is null!");
                    showRetryDialog(getStringRes(R.string.wbcf_network_fail),
                            getStringRes(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", "31200", "baseResponse is null!");

                }


            }

        });


    }


    /**
     * getResources() on a fragment that is not attached throws IllegalStateException, so this
     * returns an empty string instead. Network callbacks can arrive after the fragment is
     * detached.
     */
    public final String getStringRes(int resStr) {
        String resStringValue = "";
        if (this.isAdded()) {
            resStringValue = getResources().getString(resStr);
        } else {
            WLogger.e(TAG, "the faceRecordFragment is not attached to Activity");
        }
        return resStringValue;

    }

    /**
     * Same guard as getStringRes; a detached fragment yields color 0.
     */
    public final int getColorValue(int color) {
        int colorValue = 0;

        if (this.isAdded()) {
            colorValue = getResources().getColor(color);
        } else {
            WLogger.e(TAG, "the faceRecordFragment is not attached to Activity");
        }
        return colorValue;
    }

    /**
     * Starts the upload animation over the head frame and sends the best picture and, unless
     * noVideo, the video to the compare endpoint. The compare callbacks receive this fragment and
     * the picture path.
     */
    public final void uploadFaceImage(boolean noVideo) {
        // A session that already finished, for example by back key or timeout, must not start a
        // late upload.
        if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.d(TAG, "On finish Step,No more works!");
            return;
        }
        WLogger.d(TAG, "startFaceUplaod!");
        previewLayout.getUploadAnimView().setVisibility(View.VISIBLE);
        // The animation starts with the height below the head frame and ends with the frame's own
        // height. For example, a 1000-high layout with a frame from 200 to 600 gives init 400 and
        // end 400.
        float top = previewLayout.getHeadBorderRect().top;
        float bottom = previewLayout.getHeadBorderRect().bottom;
        float height = previewLayout.getHeight();
        float initHeight = height - bottom;
        float endHeight = bottom - top;
        WLogger.d(TAG, "top=" + top + ";bottom=" + bottom + ";height="
                + height + ";init=" + initHeight + ";end =" + endHeight);
        previewLayout.getUploadAnimView().setInitHeight(initHeight);
        previewLayout.getUploadAnimView().setEndHeight(endHeight);
        previewLayout.getUploadAnimView().startAnim(5000, 0.6f);

        // All upload inputs come from the SDK singleton; checkRecordFile stored the video path
        // there just before this call.
        String picPath = verifySdk.getPicPath();
        String videoPath = verifySdk.getVideoPath();
        String compareType = verifySdk.getCompareType();
        String livenessType = verifySdk.getActivityTypes();
        boolean desenMode = verifySdk.isDesensitizationMode();
        // Yields ";liveImage=1;" when the picture path contains "LIVE", otherwise ";liveImage=0;".
        String checkParams = ";liveImage=";
        if (picPath.contains("LIVE")) {
            checkParams += "1;";
        } else {
            checkParams += "0;";
        }

        String requestUrl = "api/middle/facecompare";

        // "sourceImage" sends the caller's source photo and user info through requestSrcExec.
        // Every other type uses requestExec, and "none" also switches the URL to the actionlive
        // upload endpoint.
        if (compareType.equals("sourceImage")) {
            GetFaceCompareResultMidMode.requestSrcExec(requestUrl, desenMode, verifySdk.getSrcPhotoType(), verifySdk.getSrcPhotoString(),
                    noVideo, verifySdk.isHasUserInfo(), videoPath, picPath,
                    livenessType, checkParams, new MidModeCompareCallback(this, picPath));
        } else {
            if (compareType.equals("none")) {
                requestUrl = "api/actionlive/upload";
            }
            GetFaceCompareResultMidMode.requestExec(requestUrl, compareType, desenMode, noVideo,
                    videoPath, picPath,
                    livenessType, checkParams, new MidModeCompareCallbackAlt(this, picPath));
        }


    }

    /**
     * Must run before initCamera, because it assigns cameraView, which the camera builder renders
     * into. It also resets cameraError so a new page starts with code 0.
     */
    public final void initPreviewLayout() {
        previewLayout = findView(R.id.mid_previewLayout);
        if (FaceVerifyConfig.getInstance().displayInfoInUI()) {
            previewLayout.getHeadBorderView().setShowInfo(true);
        }
        headBorderView = previewLayout.getHeadBorderView();
        headBorderView.setFrameColor(Color.parseColor("#ffffff"));
        // Fixes the preview box at 4:3 before the head rect is measured below.
        previewLayout.setAspectRatio(4.0 / 3.0);
        tipHeightView = findView(R.id.mid_tipHeight);
        RelativeLayout.LayoutParams tipHeightLayoutParams = (RelativeLayout.LayoutParams) tipHeightView.getLayoutParams();
        int tipViewMarginLeft = tipHeightView.getLeft();
        HeadBorderView headBorderView = previewLayout.getHeadBorderView();
        Rect headRect = headBorderView.getBorderRect(getActivity());
        int headRectTop = headRect.top;
        WLogger.d(TAG, "origin top=" + headRectTop);
        // Raises the tip view above the head frame by 11% of the frame's top. A top of 400 gives
        // distance 44 and a final top margin of 356.
        int distance = (int) (0.11f * headRectTop);
        int finallyTop = headRectTop - distance;
        WLogger.d(TAG, "distance=" + distance + "; final top=" + finallyTop);
        tipHeightLayoutParams.setMargins(tipViewMarginLeft, finallyTop, tipHeightView.getRight(), tipHeightView.getBottom());
        tipHeightView.setLayoutParams(tipHeightLayoutParams);
        //初始化title命令文字
        commandText = findView(R.id.mid_face_command);
        backButton = findView(R.id.wbcf_back_iv);
        camFacingButton = findView(R.id.wbcf_change_cam_facing);
        // The switch button exists only when the SDK enables camera switching. Otherwise it is
        // hidden and cameraSwitcher is never used from the UI.
        if (verifySdk.getCamSwitch()) {
            camFacingButton.setVisibility(View.VISIBLE);
            camFacingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled until the switcher reports onFinish, so a second tap cannot start
                    // an overlapping switch.
                    camFacingButton.setEnabled(false);
                    CameraResetHelper.reset();
                    // Drops timers and any partial recording, then moves back to FINDFACE so
                    // detection starts over on the new camera.
                    releaseResources();
                    verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINDFACE);
                    CameraFacing curFacing = cameraSwitcher.nextFacing();
                    // Builds and registers a fresh weCamera for the next facing. The switcher is
                    // then handed this new instance.
                    initCamera(curFacing);
                    cameraSwitcher.switchCamera(weCamera, new CameraSwitcher.SwitchCallback() {
                        @Override
                        public void onFinish() {
                            camFacingButton.setEnabled(true);
                        }
                    });
                }
            });
        } else {
            camFacingButton.setVisibility(View.GONE);
        }

        // In white mode the mask turns white and the back icon is tinted dark. mutate() keeps the
        // tint from changing other users of the same drawable.
        if (verifySdk.getColorMode().equals("white")) {
            previewLayout.getHeadBorderView().setMaskColor(getColorValue(R.color.wbcf_white));
            Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.mipmap.wbcf_back)).mutate();
            DrawableCompat.setTint(mDrawable, getColorValue(R.color.wbcf_black_text));
            backButton.setImageDrawable(mDrawable);
        }


        //初始化媒体文件管理工具
        WeMediaManager.getInstance().init(getActivity().getApplicationContext());
        cameraView = previewLayout.getCameraView();

        // Sets code 0 and a null message, the state showCameraError expects before the first
        // camera event.
        cameraError.reset();
    }

    @Override
    public void onClick(View v) {
        // The top-left back control cancels the session with 41000 and a reason naming that
        // control, then finishes the activity.
        if (v.getId() == R.id.wbcf_back_rl) {
            WLogger.d(TAG, "onLeftClick() ");
            verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                //构造返回结果
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(null);
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainNativeProcess");//一般为活体或者用户取消流程，用户取消
                error.setCode("41000");
                error.setDesc("用户取消");
                error.setReason("左上角返回键：用户验证中取消");
                wbFaceVerifyResult.setError(error);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

            }
            if (retryDialog != null) {
                retryDialog.dismiss();
                retryDialog = null;
            }
            if (getActivity() != null) {
                getActivity().finish();
            }

        }
    }


    @Override
    public void initView() {
        WLogger.d(TAG, "setFragmentView");
        addLayout(R.layout.wbcf_face_record_layout);//设置布局id
        hideTitleBar();
        findClickableView(R.id.wbcf_back_rl);
        setupCamera();
    }

    /**
     * Connects the checker to the shared verifyStatus and to this fragment as its view, then
     * initialises detection. The detector must exist before initCamera, because cameraOpened and
     * the frame callback both call it.
     */
    public final void initFaceDetector() {
        WbCloudFaceNoFaceListener detectorCallback = new WbCloudFaceNoFaceListener() {

            @Override
            public void onDetectNoFaceInFaceLive() {
                // Losing the face during liveness posts to the UI thread, drops timers and
                // recording, and returns to FINDFACE.
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WLogger.d(TAG, "back to find face");
                        releaseResources();
                        verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINDFACE);
                    }
                });

            }
        };

        faceDetector = new FaceLiveChecker(getActivity().getApplicationContext(), detectorCallback);
        faceDetector.setVerifyStatus(verifyStatus);
        faceDetector.setFaceLiveView(this);
        faceDetector.initDetection();

    }

    @Override
    public void setBorderColor(final int color) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.getHeadBorderView().setBorderColor(color);
            }
        });
    }

    @Override
    public void setFaceRect(RectF faceRect) {
        previewLayout.getHeadBorderView().setFaceRect(faceRect);
    }

    @Override
    public void showText(final int resId) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commandText.setText(resId);
            }
        });
    }

    @Override
    public void setTipColor(final int color) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commandText.setTextColor(color);
            }
        });
    }


    /**
     * Builds a camera for the given facing into cameraView, wires frame, error and open callbacks,
     * and registers the listener. It replaces weCamera and cameraListener, so the camera switch
     * path relies on it too.
     */
    public final void initCamera(CameraFacing facing) {
        WLogger.d(TAG, "initCamera：" + facing);
        PreviewCallback frameCallback = new PreviewCallback() {
            @Override
            public void onPreviewFrame(final Frame frame) {
                // Detection and the blur snapshot run on the camera callback thread. The same
                // frame is then queued for encoding on the single-thread executor.
                onPreviewFrame2(frame);

                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        WeMediaManager.getInstance().onPreviewFrame(frame.data(), frame.size().width, frame.size().height);
                    }
                });

            }
        };

        WLogger.d(TAG, "初始化相机错误回调");
        CameraErrorListener cameraErrorListener = new CameraErrorListener() {
            @Override
            public void onError(CameraException e) {
                // Camera library codes 1, 11 and 21 are reported as permission denied and 3 as
                // execute failure. Any other code only prints its stack trace and leaves the
                // session running.
                switch (e.code()) {
                    case 1: {
                        reportCameraError(CAMERA_ERROR_CODE_PERMISSION_DENIED, e.message());
                        break;
                    }
                    case 3: {
                        reportCameraError(CAMERA_ERROR_CODE_EXECUTE_FAIL, e.message());
                        break;
                    }
                    case 11:
                    case 21: {
                        reportCameraError(CAMERA_ERROR_CODE_PERMISSION_DENIED, e.message());
                        break;
                    }
                    default:
                        e.printStackTrace();
                }
            }
        };


        WLogger.d(TAG, "初始化相机配置");
        WeCameraBuilder cameraBuilder = new WeCameraBuilder(getActivity().getApplicationContext());
        //设置前后置
        cameraBuilder.facing(facing);
        //必须
        cameraBuilder.into(cameraView);
        //设置线程模型
        cameraBuilder.cameraProvider(CameraProviders.defaultProvider());

        cameraBuilder.logger(logger);

        cameraBuilder.errorCallback(cameraErrorListener);
        //设置预览画面绽放模型
        cameraBuilder.scaleType(ScaleType.CROP_CENTER);
        //设置预览尺寸选择器
        cameraBuilder.flashMode(Selectors.firstAvailable(new PreferredFlashModeSelector(), new FallbackFlashModeSelector()));
        //设置focus选择器 以及对不支持focus的相机的补充选择器
        cameraBuilder.focusMode(Selectors.firstAvailable(new PreferredFocusModeSelector(), new FallbackFocusModeSelector()));
        //设置相机画面方向选择器，并适配空置情况
        cameraBuilder.previewSize(Selectors.firstAvailable(new ScreenPreviewSizeSelector(getActivity()), PreviewSizeSelectors.defaultSize()));
        //设置预览帧回调
        cameraBuilder.previewCallback(frameCallback);
        // Forces NV21 preview frames. yuvToBitmap and Util.rotateNV21Degree90 both read frame
        // bytes as NV21.
        cameraBuilder.configOperator(new CameraParametersOperator() {
            @Override
            public void operate(Camera.Parameters cameraParameters, CameraV1 capability) {
                cameraParameters.setPreviewFormat(ImageFormat.NV21);
            }
        });

        // Only builds the camera; onStart calls start(), and onStop stops and closes it.
        weCamera = cameraBuilder.build();

        WLogger.d(TAG, "初始化并注册相机适配器");
        //注册相机监听器
        cameraListener = new CameraAdapter() {
            @Override
            public void previewAfterStart(CameraDevice oldState) {
                super.previewAfterStart(oldState);
                cameraError.setCode(0);
                cameraError.setMessage("success");
                showCameraError(cameraError);
            }

            @Override
            public void cameraOpened(CameraDevice oldState, CameraV capability, CameraConfig
                    newCameraConfig) {
                super.cameraOpened(oldState, capability, newCameraConfig);
                WLogger.d(TAG, "cameraOpened ,previewSize=" + newCameraConfig.previewSize().toString());

                // Preview size must be known before frames arrive, since onPreviewFrame2 passes
                // these to the detector and recording sizes come from them.
                previewWidth = newCameraConfig.previewSize().width();
                previewHeight = newCameraConfig.previewSize().height();

                faceDetector.setPreviewWidth(previewWidth);

                // Assumes the capability is a CameraV1; the id is used for Camera.getCameraInfo
                // here and for createMediaCodec later.
                CameraV1 cameraOpenInfo = (CameraV1) capability;
                cameraId = cameraOpenInfo.cameraId();
                android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
                android.hardware.Camera.getCameraInfo(cameraId, cameraInfo);
                cameraFacing = cameraInfo.facing;
                cameraOrientation = cameraInfo.orientation;
                WLogger.d(TAG, "cameraInfo.orientation =" + cameraInfo.orientation);

                // Adjusts display orientation only for the one device model checked in
                // adjustDisplayOrientation; other devices keep the library's orientation.
                adjustDisplayOrientation(cameraOpenInfo.camera(), cameraOrientation);
                // Publishes facing and orientation to the global config; the facing flag is always
                // set to 1 whichever camera opened.
                FaceVerifyConfig.getInstance().setCameraFacing(1);
                FaceVerifyConfig.getInstance().setCurCameraFacing(cameraFacing);
                FaceVerifyConfig.getInstance().setCameraOrientation(cameraOrientation);
                int faceTag = FaceVerifyConfig.getInstance().getTag();
                WLogger.d(TAG, "cameraOpened ,tag=" + faceTag);
                // A config tag of 7 sends "90", any other tag sends "270".
                int rotateValue = 270;
                if (faceTag == 7) {
                    rotateValue = 90;
                    WLogger.d(TAG, "ROTATE 90");
                } else {
                    rotateValue = 270;
                    WLogger.d(TAG, "ROTATE 270");
                }
                Param.setRolateInfo(String.valueOf(rotateValue));

                notifyPreviewSize();
                if (FaceVerifyConfig.getInstance().useMediaCodec()) {
                    WeMediaManager mediaManager = WeMediaManager.getInstance();
                    videoPath = mediaManager.getH264Path();
                }

            }
        };
        WLogger.d(TAG, " mWeCamera.registerCameraListener");
        // Unregistered in onStop before closeCamera.
        weCamera.registerCameraListener(cameraListener);
    }

    /**
     * Only acts when Build.MODEL equals "M5". It combines sensor and screen rotation as
     * front-camera mirror compensation. With sensor 270 and ROTATION_0, (270+0)%360=270, then
     * (360-270)%360=90 goes to setDisplayOrientation.
     */
    public final void adjustDisplayOrientation(Camera camera, int degree) {
        if (Build.MODEL.equals("M5")) {
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // 获取当前窗口方向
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
            // Overwrites the facing recorded in cameraOpened with the front-camera constant on
            // this branch.
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            degree = (degree + degrees) % 360;
            degree = (360 - degree) % 360;
            camera.setDisplayOrientation(degree);
        }
    }


    @Override
    public boolean startPreview() {
        WLogger.i(TAG, "=================start preview======================");
        // Set on retry, so a repeated preview starts with system bars hidden and a clean frame.
        if (isTryAgain) {
            hideSystemUi();
            //重置预览视频扫描框
            previewLayout.resetPreview();
        }
        // The reference is dropped without dismiss. A dialog that was already accepted has
        // dismissed itself in its own onPositiveClick() callback.
        if (retryDialog != null) {
            retryDialog = null;
        }
        // Resets tip and border colours that earlier steps may have tinted blue.
        if (verifySdk.getColorMode().equals("white")) {
            commandText.setTextColor(getColorValue(R.color.wbcf_sdk_base_blue));
            headBorderView.setBorderColor(Color.parseColor("#80ffffff"));
        } else {
            commandText.setTextColor(getColorValue(R.color.wbcf_white));
            headBorderView.setBorderColor(Color.parseColor("#b3ffffff"));
        }

        //显示命令文字
        commandText.setText(R.string.wbcf_keep_face_in);
        playVoice(R.raw.wbcf_keep_face_in);
        // The "none" type and retries always refetch without the check flag. Other types refetch
        // with the check flag only when login left the activity types null.
        if (verifySdk.getCompareType().equals("none") || isTryAgain) {
            getActiveTypeFromServer(false);
        } else {
            if (verifySdk.getActivityTypes() == null) {
                WLogger.d(TAG, "Oops! Login didnt get activeTypes!Try again!");
                getActiveTypeFromServer(true);
            }
            WLogger.d(TAG, "Already Has activeTypes!mWbCloudFaceVerifySdk.getActivityTypes() =" + verifySdk.getActivityTypes());
        }
        // Stops with false, as releaseResources does; upload and the record timer stop with true.
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WeMediaManager.getInstance().stop(false);
            WLogger.i(TAG, "=================PREVIEW end record======================");
        }
        return true;
    }

    @Override
    public boolean startFindFace() {

        WLogger.i(TAG, "=================start findFace======================");
        if (findFaceTimer != null) {
            findFaceTimer.cancel();
            findFaceTimer = null;
        }

        String path = verifySdk.getPicPath();

        WLogger.i(TAG, "old best pic path：" + path);
        // Deletion failure is only logged; the path is cleared either way, so checkRecordFile
        // later sees null until a new picture is saved.
        if (verifySdk.getPicPath() != null) {
            String best = verifySdk.getPicPath();
            if (!TextUtils.isEmpty(best)) {
                File oldBestPic = new File(best);
                if (oldBestPic.exists()) {

                    if (!oldBestPic.delete()) {

                        WLogger.e(TAG, "oldBest file detele failed!");
                    } else {
                        WLogger.d(TAG, "oldBest file detele!");

                    }
                }


            }
            verifySdk.setPicPath(null);
        }
        verifySdk.setReset(false);
        return false;
    }

    @Override
    public boolean skipBlinkStep() {
        return false;
    }

    @Override
    public boolean startBlink() {

        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }

        WLogger.i(TAG, "wbcf_blinking");
        commandText.setText(R.string.wbcf_blink);

        // Constructed with 15000 and 3000. Every onTick replays the blink voice, and onFinish does
        // nothing, so the step's outcome comes from detection, not from this timer.
        blinkTimer = new CountdownTimer(15000, 3000) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onTick(long l) {
                playVoice(R.raw.wbcf_blinking);
            }
        }.start();
        return false;
    }

    @Override
    public boolean skipShakeStep() {
        return false;
    }

    @Override
    public boolean startShakeHead() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }


        WLogger.i(TAG, "shakeHead");
        //显示命令文字
        commandText.setText(R.string.wbcf_shake_head);
        shakeHeadTimer = new CountdownTimer(15000, 3000) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onTick(long l) {
                playVoice(R.raw.wbcf_shake_head);
            }
        }.start();
        return false;
    }

    @Override
    public boolean startOpenMouth() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }

        WLogger.i(TAG, "openMouth");
        //显示命令文字
        commandText.setText(R.string.wbcf_open_mouth);
        openMouthTimer = new CountdownTimer(15000, 3000) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onTick(long l) {
                playVoice(R.raw.wbcf_open_mouth);
            }
        }.start();
        return false;
    }

    @Override
    public boolean startActPrepare() {
        WLogger.i(TAG, "actPrepare");
        //显示命令文字
        commandText.setText(R.string.wbcf_keep_face_in);
        findFaceTimer = new CountdownTimer(500, 500) {
            @Override
            public void onFinish() {
                WLogger.d(TAG, "countDown FINISH, goning to facelive");
                verifyStatus.setCurrentStep(FaceVerifyStatus.Step.ACTIVEDETECT);
            }

            @Override
            public void onTick(long l) {

            }
        }.start();
        return false;
    }

    @Override
    public boolean startActiveDetect() {
        WLogger.i(TAG, "=================start activeDetect======================");

        faceDetector.initDetection();
        WLogger.i(TAG, "=================mFaceDetect.doDetectionInit======================");

        // finishOnTimeout reads this flag to choose between 41008 and 41007.
        verifyStatus.setActionDetecting(true);

        //这几个步骤都需要开启录制
        startRecord();

        // Also releases the sound pool, so the keep-face voice from startPreview stops here.
        cancelCountdowns();
        tintBorderBlue();

        // Must come before startDetectActions, which runs the actions just set.
        verifyStatus.setActivityTypes(verifySdk.getActivityTypes());
        verifyStatus.startDetectActions();
        return false;
    }

    /**
     * Records only when MediaCodec is enabled and the fragment is attached. A failed
     * createMediaCodec is logged, recording is skipped, and the session goes on.
     */
    public final void startRecord() {

        //录制
        if (FaceVerifyConfig.getInstance().useMediaCodec() && getActivity() != null) {
            // The encoder is sized from the preview and tied to the opened camera id, so
            // cameraOpened must have run first.
            if (WeMediaManager.getInstance().createMediaCodec(getActivity().getApplicationContext(), cameraId, getRecordWidth(), getRecordHeight())) {
                WeMediaManager.getInstance().start();

                // Constructed with 15000 and 1000. onFinish stops with true, so recording ends on
                // its own if upload does not come first.
                recordTimer = new CountdownTimer(15000, 1000) {
                    @Override
                    public void onFinish() {
                        WLogger.i(TAG, "record finish");
                        WeMediaManager.getInstance().stop(true);

                        WLogger.i(TAG, "=================recordCtd end record======================");
                    }

                    @Override
                    public void onTick(long l) {

                    }
                };
                recordTimer.start();
                WLogger.i("youtu", "=================start record======================");
            } else {
                WLogger.e(TAG, "createMediaCodec failed, not record");
            }

        }

    }

    public int getRecordWidth() {
        return previewWidth;
    }

    public int getRecordHeight() {
        return previewHeight;
    }

    /**
     * Creates a new one-stream SoundPool on the system stream for each call and loads the raw
     * resource. Playback waits for the load to finish; failures are logged and ignored.
     */
    public void playVoice(int index) {
        WLogger.d(TAG, "PlayVoice IN");
        if (getActivity() == null) {
            return;
        }
        try {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
            soundId = soundPool.load(getActivity().getApplicationContext(), index, 1);
            // The listener holds the id returned by load and plays that id once loading completes.
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundId));
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "playVoice exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the page to a clean state before a new detection attempt. It cancels all action and
     * record timers, stops recording and deletes the video file left at videoPath.
     */
    public final void releaseResources() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        cancelCountdowns();
        // The next attempt records to a new file, so the file from this attempt is removed here.
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WeMediaManager.getInstance().stop(false);
            WLogger.i(TAG, "=================no face end record======================");
            String oldVideoPath = getVideoPath();
            if (oldVideoPath != null) {
                File oldVideo = new File(oldVideoPath);
                if (oldVideo.exists()) {
                    WLogger.d(TAG, "old video exist!");
                    if (!oldVideo.delete()) {
                        WLogger.e(TAG, "old video  detele failed!");
                    } else {
                        WLogger.d(TAG, "old video detele!");
                    }
                }
            }
        }
    }

    @Override
    public boolean startUpload() {
        cancelCountdowns();
        WLogger.i(TAG, "upload");
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WeMediaManager.getInstance().stop(true);
            WLogger.i(TAG, "=================upload end record======================");
        }
        uploadTimer = new CountdownTimer(500, 500) {
            @Override
            public void onFinish() {
                WLogger.i("youtu", "=================start upload======================");


                // Only the text and colour changes are posted; checkRecordFile runs on the timer's
                // own onFinish thread.
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tintBorderBlue();
                        commandText.setText("验证中");

                        if (verifySdk.getColorMode().equals("white")) {
                            commandText.setTextColor(getColorValue(R.color.wbcf_sdk_base_blue));
                        } else {
                            commandText.setTextColor(getColorValue(R.color.wbcf_white));
                        }

                    }
                });
                checkRecordFile();
            }

            @Override
            public void onTick(long l) {

            }
        };
        uploadTimer.start();

        return false;
    }

    @Override
    public boolean skipFaceLiveStep() {
        return false;
    }

    @Override
    public boolean finishOnTimeout() {
        verifySdk.setIsFinishedVerify(true);
        if (verifyStatus.isActionDetecting()) {
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                //构造返回结果
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(sign);
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainNativeProcess");
                error.setCode("41008");
                error.setDesc("动作检测检测超时");
                error.setReason("动作检测超时");
                wbFaceVerifyResult.setError(error);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

            }
        } else {
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                //构造返回结果
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(sign);
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainNativeProcess");
                error.setCode("41007");
                error.setDesc("人脸在框检测超时");
                error.setReason("预检测人脸超时");
                wbFaceVerifyResult.setError(error);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

            }
        }
        // Dismisses any retry dialog before finishing, so it does not outlive the activity.
        if (retryDialog != null) {
            retryDialog.dismiss();
            retryDialog = null;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }

        return false;
    }

    @Override
    public boolean finishOnRiskControl() {
        verifySdk.setIsFinishedVerify(true);
        if (verifySdk.getWbFaceVerifyResultListener() != null) {
            //构造返回结果
            WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
            wbFaceVerifyResult.setIsSuccess(false);
            wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
            wbFaceVerifyResult.setSign(null);
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainNativeProcess");
            error.setCode("41010");
            error.setDesc("风险控制超出次数");
            error.setReason("风险控制超出次数");
            wbFaceVerifyResult.setError(error);
            verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

        }
        if (retryDialog != null) {
            retryDialog.dismiss();
            retryDialog = null;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        return false;
    }

    @Override
    public boolean releaseAll() {

        WLogger.i(TAG, "finished!");
        if (recordTimer != null) {
            //清楚录制准备
            recordTimer.cancel();
            recordTimer = null;
        }
        if (findFaceTimer != null) {
            findFaceTimer.cancel();
            findFaceTimer = null;
        }

        cancelCountdowns();

        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            // destroy is used here, unlike the stop calls of the other steps, because the session
            // is over.
            WeMediaManager.getInstance().destroy();
        }

        faceDetector.setDestroying(true);
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WLogger.i(TAG, "onConfigurationChanged");
        if (weCamera.isStarted()) {
            weCamera.stop();
            weCamera.start();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WLogger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Without arguments, isTryAgain keeps its default false.
        if (getArguments() != null) {
            isTryAgain = getArguments().getBoolean("isTryAgain");
            WLogger.d(TAG, "isTryAgain =" + isTryAgain);
        }
        verifySdk = WbCloudFaceVerifySdk.getInstance();
        // The fragment is both the step handler and the listener for its own step machine.
        verifyStatus = new FaceVerifyStatus(this, this);
        sensorHelper = new HomeWatcher(getActivity().getApplicationContext());
        // The listener receives the value retryDialog holds when onCreate runs; later assignments
        // to the field are not seen by it.
        sensorHelper.setListener(new HomeKeyListener(verifySdk, retryDialog, getActivity(), verifyStatus));
        // A custom model location is used when the SDK provides one; otherwise the model comes
        // from assets.
        String loc = verifySdk.getYtModelLoc();
        boolean isLoadSucess;
        if (loc != null) {
            WLogger.d(TAG, "YTModelLoc=" + loc);
            isLoadSucess = YTUtils.initModel(getActivity().getApplicationContext(), loc);
        } else {
            WLogger.d(TAG, "use assets YTModelLoc");
            isLoadSucess = YTUtils.initModel(getActivity().getApplicationContext());

        }

        if (!isLoadSucess) {
            verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                //构造返回结果
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(null);
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainNativeProcess");
                error.setCode("41012");
                error.setDesc("初始化模型失败，请重试");
                error.setReason("初始化模型失败");
                wbFaceVerifyResult.setError(error);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

            }
            if (retryDialog != null) {
                retryDialog.dismiss();
                retryDialog = null;
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WLogger.i(TAG, "onDestroy");

        cancelCountdowns();
    }

    @Override
    public void onPause() {
        WLogger.d(TAG, "onPause");
        super.onPause();
        cancelCountdowns();
        if (sensorHelper != null) {
            sensorHelper.stopWatch();
        }
        timeoutGuard.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        WLogger.d(TAG, "onResume");
        // Needs getView() to be non-null, which holds by onResume.
        setupKeyListener();
        if (sensorHelper != null) {
            sensorHelper.startWatch();
        }

        //启动超时监听
        timeoutGuard.start(getActivity().getApplicationContext());
        FaceVerifyStatus.Step status = verifyStatus.getCurrentStep();
        if (status != null && status.equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.e(TAG, "already finished!");
        } else {
            verifyStatus.setCurrentStep(FaceVerifyStatus.Step.PREVIEW);

        }
    }

    @Override
    public void onStart() {
        WLogger.d(TAG, "onStart");
        super.onStart();
        FaceVerifyStatus.Step status = verifyStatus.getCurrentStep();
        if (status != null && status.equals(FaceVerifyStatus.Step.FINISHED)) {
            WLogger.e(TAG, "already finished!");
            return;
        }

        if (weCamera != null) {
            weCamera.start();
        }
    }

    @Override
    public void onStop() {
        WLogger.i(TAG, "onStop");
        super.onStop();
        if (weCamera != null) {
            weCamera.stop();
            weCamera.unregisterCameraListener(cameraListener);
            weCamera.closeCamera();

        }

        verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);
        faceDetector.setDestroying(true);
        // Detaches the view so late detector callbacks no longer update this fragment.
        faceDetector.setFaceLiveView(null);
        if (recordTimer != null) {
            //清楚录制准备
            recordTimer.cancel();
            recordTimer = null;
            WLogger.i(TAG, "recordCdt.cancel() and null");
        }
        if (findFaceTimer != null) {
            findFaceTimer.cancel();
            findFaceTimer = null;
        }
        if (uploadTimer != null) {
            uploadTimer.cancel();
            uploadTimer = null;
        }
        cancelCountdowns();


    }

    @Override
    public RectF getFrame() {

        return previewLayout.getHeadBorderRect();
    }

    @Override
    public RectF convertRect(Rect rect) {

        return previewLayout.convertRect(rect);

    }

    @Override
    public void showAngleInfo(String info) {

    }

    @Override
    public void showAreaPercent(String info) {

    }

    /**
     * Routes each preview frame by step. Detection runs in FINDFACE, ACTPREPARE and ACTIVEDETECT,
     * and one blurred snapshot is taken in UPLOAD. A null step is only logged.
     */
    public final void onPreviewFrame2(Frame frame) {
        if (verifyStatus.getCurrentStep() != null) {
            //初始化与活体检测
            if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.FINDFACE) ||
                    verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.ACTPREPARE) ||
                    verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.ACTIVEDETECT)) {
                // Uses the size recorded in cameraOpened, not the frame's own size.
                faceDetector.onPreviewFrame(frame.data(), previewWidth, previewHeight);
            }
            //模糊图片显示
            if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.Step.UPLOAD) && !blurDone) {
                if (android.os.Build.VERSION.SDK_INT >= 17) {
                    showLastPic(frame.data());
                } else {
                    WLogger.e(TAG, "android version is below 17! CANT BLUR!");
                }
                blurDone = true;
            }
        } else {
            WLogger.e(TAG, "faceVerifyStatus.getmCurrentStep()=null");

        }


    }

    /**
     * Rotates, and for two tags mirrors, the NV21 frame according to the config tag, converts it
     * to a bitmap, blurs it and shows it over the preview. Tags other than 7, 6, 5 and 1 return
     * without showing anything.
     */
    public final void showLastPic(byte[] bytes) {
        WLogger.d(TAG, "showLastPic");
        Bitmap blurImg = null;
        Bitmap bitmap = null;
        int faceTag = FaceVerifyConfig.getInstance().getTag();
        switch (faceTag) {
            // Tag 7 uses FrameUtils.rotate270Mirror and then flips the bitmap horizontally.
            case 7: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_270_MIRROR");
                bytes = FrameUtils.rotate270Mirror(bytes, previewWidth, previewHeight);
                bitmap = yuvToBitmap(bytes);
                if (null != bitmap) {
                    Matrix m = new Matrix();
                    m.postScale(-1, 1);   //镜像水平翻转
                    // createBitmap with the matrix and filtering on yields a new flipped bitmap of
                    // the same size.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    blurImg = BlurUtils.blur(getActivity().getApplicationContext(), bitmap);
                    if (null != blurImg) {
                        showBlurImage(blurImg);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }

                }
                break;
            }
            // Tag 6 rotates by 90 with no flip.
            case 6: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_90");
                bytes = Util.rotateNV21Degree90(bytes, previewWidth, previewHeight);
                bitmap = yuvToBitmap(bytes);
                if (null != bitmap) {
                    blurImg = BlurUtils.blur(getActivity().getApplicationContext(), bitmap);
                    if (null != blurImg) {
                        showBlurImage(blurImg);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                }
                break;
            }
            // Tag 5 rotates by 90, then flips horizontally as tag 7 does.
            case 5: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_90_MIRROR");
                bytes = Util.rotateNV21Degree90(bytes, previewWidth, previewHeight);
                bitmap = yuvToBitmap(bytes);
                if (null != bitmap) {
                    Matrix m = new Matrix();
                    m.postScale(-1, 1);   //镜像水平翻转
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    blurImg = BlurUtils.blur(getActivity().getApplicationContext(), bitmap);
                    if (null != blurImg) {
                        showBlurImage(blurImg);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                }
                break;
            }
            // Tag 1 converts the frame without rotating it.
            case 1: {
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_0");
                bitmap = yuvToBitmap(bytes);
                if (null != bitmap) {
                    blurImg = BlurUtils.blur(getActivity().getApplicationContext(), bitmap);
                    if (null != blurImg) {
                        showBlurImage(blurImg);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                }
                break;
            }
            default: {
                return;
            }
        }
        // bitmap is still null here if yuvToBitmap failed in any handled case.
        if (null == bitmap) {
            WLogger.e(TAG, "onPreviewFrame bitmap is null");
        }


    }


    /**
     * Converts NV21 bytes to a Bitmap by compressing to JPEG and decoding it again.
     */
    public final Bitmap yuvToBitmap(byte[] data) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();
        // Width and height are swapped to read a quarter-turned frame. A 640x480 preview is read
        // as 480 wide and 640 high.
        Rect rect = new Rect(0, 0, getRecordHeight(), getRecordWidth());
        YuvImage image = new YuvImage(data, ImageFormat.NV21, getRecordHeight(), getRecordWidth(), null);

        // Quality 90 on a 0-100 scale; the JPEG only feeds the blur, so it is not stored.
        image.compressToJpeg(rect, 90, baos);
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
        try {
            baos.reset();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;


    }

    /**
     * Posted to the UI thread because showLastPic runs on the frame callback thread.
     */
    public void showBlurImage(final Bitmap blurImg) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.setBlurImageView(blurImg);
                previewLayout.showBlurView();
            }
        });
    }


    /**
     * Decides what to upload from the best picture and the recorded video. A null picture ends
     * with 41005. If the SDK requires video, a missing or badly sized video ends with -10;
     * otherwise such a video is dropped with uploadFaceImage(true).
     */
    public final void checkRecordFile() {

        WLogger.d(TAG, "checkRecordFile");
        String picPath = verifySdk.getPicPath();

        if (picPath != null) {
            File file = new File(picPath);
            // File.length() returns bytes, so the logged values are KiB.
            WLogger.d(TAG, "BestPicSize=" + file.length() / 1024);
            File outFile;
            String videoPath;
            // When the SDK does not want video, the picture is uploaded alone.
            if (verifySdk.isUploadVideo()) {
                videoPath = getVideoPath();
                WLogger.d(TAG, "videoPath=" + videoPath);
                if (videoPath != null) {
                    // Stored in the SDK before uploading, because uploadFaceImage reads the path
                    // from there.
                    verifySdk.setVideoPath(videoPath);
                    outFile = new File(videoPath);
                    WLogger.d(TAG, "checkRecordFile VideoSize=" + outFile.length() / 1024);
                    // Accepted sizes are 55000 to 3500000 bytes. With checking on, 40000 bytes
                    // reports -10 as too small and 4000000 bytes reports -10 as too big; with
                    // checking off, both upload the picture alone.
                    if (outFile.length() <= 3500000L) {
                        if (outFile.length() < 55000L) {
                            WLogger.e(TAG, "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());
                            if (verifySdk.isCheckVideo()) {
                                reportCameraError(CAM_ERROR_FILE_SIZE_TOO_SMALL, "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());
                            } else {
                                uploadFaceImage(true);
                            }
                            return;
                        }
                    } else {
                        WLogger.e(TAG, "The Record File Size is too Big! outFile length=" + outFile.length());
                        if (verifySdk.isCheckVideo()) {
                            reportCameraError(CAM_ERROR_FILE_SIZE_TOO_SMALL, "The Record File Size is too Big! outFile length=" + outFile.length());
                        } else {
                            uploadFaceImage(true);
                        }
                        return;
                    }
                } else {
                    WLogger.e(TAG, "mCamera.getMediaFile is null!");
                    if (verifySdk.isCheckVideo()) {
                        reportCameraError(CAM_ERROR_FILE_SIZE_TOO_SMALL, "The Record File Path is null!");
                    } else {
                        WLogger.e(TAG, "ignore mCamera.getMediaFile is null, upload a null file");
                        uploadFaceImage(true);
                    }
                    return;
                }
            } else {
                WLogger.e(TAG, "no need record, upload a null file");
                uploadFaceImage(true);
                return;
            }
            // Reached only when the video exists in range, so both files are sent.
            uploadFaceImage(false);
        } else {
            // Without a best picture there is nothing to compare, so the session ends as a local
            // error with no retry.
            WLogger.e(TAG, "best image is null!");
            faceCode = "41005";
            faceMsg = "PIC_FILE_IO_FAILED,best image is null!";
            faceShowMsg = getStringRes(R.string.wbcf_light_get_pic_failed);

            isRetry = "0";
            postFailResult("WBFaceErrorDomainNativeProcess");
        }

    }

    /**
     * Hides system bars on retry. Between Honeycomb and KitKat it sets the raw flag 8; from KitKat
     * on it uses sticky immersive mode with navigation and status bars hidden.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = 8;
            decorView.setSystemUiVisibility(uiOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Ends the current step at once, then builds the dialog on the UI thread. Retry goes back to
     * PREVIEW, and giving up reports the given domain, code, desc and reason.
     */
    public final void showRetryDialog(final String title, final String desc, final String domain, final String code, final String reason) {
        // Set before posting, so frames and timers stop driving steps while the dialog is pending.
        verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing dialog is reused with its first title and message, so a second
                // failure before a retry shows the first error.
                if (retryDialog == null) {
                    if (getActivity() == null) {
                        return;
                    }
                    retryDialog = new RetryDialog(getActivity());
                    retryDialog.setTitleText(title);
                    retryDialog.setMessage(desc);
                    retryDialog.setPositiveText(getStringRes(R.string.wbcf_try_again));
                    retryDialog.setNegativeText(getStringRes(R.string.wbcf_no_try));
                    retryDialog.setListener(new RetryDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick() {
                            if (retryDialog != null) {
                                retryDialog.dismiss();
                            }
                            isTryAgain = true;
                            verifyStatus.setCurrentStep(FaceVerifyStatus.Step.PREVIEW);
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
                                WbFaceError error = new WbFaceError();
                                error.setDomain(domain);
                                error.setCode(code);
                                error.setDesc(desc);
                                error.setReason(reason);
                                wbFaceVerifyResult.setError(error);
                                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

                            }
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }

                // Shows only while the activity is alive and not finishing.
                if ((getActivity() != null) && (!getActivity().isFinishing()))

                {
                    retryDialog.show();
                }


            }
        });
    }

    /**
     * The root view must be focusable in touch mode and hold focus, or its OnKeyListener gets no
     * key events.
     */
    public final void setupKeyListener() {
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts on key-up only, so the back key ends the session once. It consumes back and
                // lets every other key through.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                    WLogger.d(TAG, "KEYCODE_BACK");
                    verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);
                    verifySdk.setIsFinishedVerify(true);
                    if (verifySdk.getWbFaceVerifyResultListener() != null) {
                        //构造返回结果
                        WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                        wbFaceVerifyResult.setIsSuccess(false);
                        wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                        wbFaceVerifyResult.setSign(null);
                        WbFaceError error = new WbFaceError();
                        error.setDomain("WBFaceErrorDomainNativeProcess");//一般为活体或者用户取消流程，用户取消
                        error.setCode("41000");
                        error.setDesc("用户取消");
                        error.setReason("手机返回键：用户验证中取消");
                        wbFaceVerifyResult.setError(error);
                        verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

                    }
                    if (retryDialog != null) {
                        retryDialog.dismiss();
                        retryDialog = null;
                    }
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
     * Order matters. The layout provides cameraView, the detector must exist before camera
     * callbacks arrive, and the switcher needs the built camera.
     */
    public final void setupCamera() {
        initPreviewLayout();
        //初始化人脸检测器
        initFaceDetector();

        //初始化相机
        initCamera(CameraFacing.FRONT);
        // The switcher starts from FRONT, matching the camera just built.
        cameraSwitcher = new CameraSwitcher(CameraFacing.FRONT, weCamera);
    }

    /**
     * Cancels only the three action prompts and the sound. The record, prepare and upload timers
     * are cancelled by their own callers.
     */
    public final void cancelCountdowns() {
        if (blinkTimer != null) {
            WLogger.d(TAG, "cancel blinkCdt");
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeHeadTimer != null) {
            WLogger.d(TAG, "cancel shakeHeadCdt");
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        if (openMouthTimer != null) {
            WLogger.d(TAG, "cancel openMouthCdt");
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        // Releases the pool only when a load produced a positive id. Clearing the load listener
        // keeps a pending load from playing after release.
        if (soundPool != null && soundId > 0) {
            WLogger.d(TAG, "release voice unloop");
            soundPool.stop(soundId);
            soundPool.release();
            soundPool.setOnLoadCompleteListener(null);
            soundPool = null;
        }

    }

    /**
     * Ends the step on the calling thread so processing stops at once, then shows the fail page on
     * the UI thread.
     */
    public final void postFailResult(final String errorType) {
        verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);
        WLogger.d(TAG, "camera fail, need trans thread");
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFailResultPage(errorType);
            }
        });

    }

    public final void tintBorderBlue() {
        headBorderView.setBorderColor(Color.parseColor("#409eff"));
    }

    /**
     * Reads the best picture file at data and encodes it as Base64; a read failure leaves the
     * image string null. Then it either opens the result page or reports success to the listener
     * and finishes.
     */
    public final void showSuccessResultPage(String data) {
        if (getActivity() == null) {
            WLogger.d(TAG, "successToResultPage Activity is null");
        } else if (!getActivity().isFinishing()) {
            WLogger.d(TAG, "successToResultPage");
            String userImageString = null;
            try {
                byte[] bitmapByte = FrameUtils.readBytes(data);
                userImageString = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                WLogger.e(TAG, "返回base64 string exception：" + e.getMessage());
            }
            if (verifySdk.isShowSuccessPage()) {
                resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
                resultBundle.putBoolean("faceLocalError", false);
                resultBundle.putString("faceCode", faceCode);
                resultBundle.putString("faceMsg", faceMsg);
                resultBundle.putString("sign", sign);
                resultBundle.putString("isRetry", isRetry);
                resultBundle.putString("liveRate", liveRate);
                // Keys are written exactly as they stand; a reader of this bundle must use the
                // same spellings.
                resultBundle.putString("similiraty", similarity);
                resultBundle.putString("userImageString", userImageString);
                ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.Page.FaceResultFragment, resultBundle);
            } else {
                verifySdk.setIsFinishedVerify(true);
                if (verifySdk.getWbFaceVerifyResultListener() != null) {
                    //构造返回结果
                    WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                    wbFaceVerifyResult.setIsSuccess(true);
                    wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                    wbFaceVerifyResult.setSign(sign);
                    wbFaceVerifyResult.setLiveRate(liveRate);
                    wbFaceVerifyResult.setSimilarity(similarity);
                    wbFaceVerifyResult.setUserImageString(userImageString);
                    wbFaceVerifyResult.setError(null);
                    verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
                }
                if (retryDialog != null) {
                    retryDialog.dismiss();
                    retryDialog = null;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else {
            WLogger.d(TAG, "successToResultPage Activity is finishing!");
        }
    }

    /**
     * Either opens the result page or reports failure to the listener. Nothing happens when the
     * activity is gone or already finishing.
     */
    public final void showFailResultPage(String errorType) {
        if (getActivity() == null) {
            WLogger.d(TAG, "Activity is null");
        } else if (!getActivity().isFinishing()) {
            WLogger.d(TAG, "failToResultPage");

            verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);

            if (verifySdk.isShowFailPage()) {
                resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", false);
                // Local errors also carry the user-facing message; server errors leave that key
                // out.
                if (errorType.equals("WBFaceErrorDomainNativeProcess")) {
                    resultBundle.putBoolean("faceLocalError", true);
                    resultBundle.putString("faceShowMsg", faceShowMsg);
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
                    //构造返回结果
                    WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                    wbFaceVerifyResult.setIsSuccess(false);
                    wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                    wbFaceVerifyResult.setSign(sign);
                    wbFaceVerifyResult.setLiveRate(liveRate);
                    wbFaceVerifyResult.setSimilarity(similarity);
                    WbFaceError error = new WbFaceError();
                    error.setDomain(errorType);
                    error.setCode(faceCode);
                    // The description is the user-facing message for local errors and the raw
                    // message otherwise; the reason is always faceMsg.
                    error.setDesc(errorType.equals("WBFaceErrorDomainNativeProcess") ? faceShowMsg : faceMsg);
                    error.setReason(faceMsg);
                    wbFaceVerifyResult.setError(error);
                    verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

                }
                if (retryDialog != null) {
                    retryDialog.dismiss();
                    retryDialog = null;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else {
            WLogger.d(TAG, "Activity is finishing!");
        }


    }

    /**
     * Routes every local camera or file error through the shared CameraError and showCameraError.
     */
    public final void reportCameraError(int code, String message) {
        cameraError.setCode(code);
        cameraError.setMessage(message);
        WLogger.e(TAG, message);
        showCameraError(cameraError);
    }

    /**
     * Turns a camera code into a failure result. -1 and -2 give 41003, but only before
     * cameraRestarted is set; -10 gives 41006. Any other code, including 0 from a started preview,
     * sets cameraRestarted.
     */
    public void showCameraError(CameraError cameraError) {
        if (getActivity() == null) {
            return;
        }
        int code = cameraError.getCode();
        switch (code) {
            case CAMERA_ERROR_CODE_PERMISSION_DENIED:
            case CAMERA_ERROR_CODE_EXECUTE_FAIL: {
                if (cameraRestarted) {
                    WLogger.w(TAG, "restart camera error");
                    return;
                }
                faceCode = "41003";
                faceMsg = "open/preview failed," + cameraError.getMessage();
                faceShowMsg = getStringRes(R.string.wbcf_open_camera_permission);
                isRetry = "0";
                WLogger.e(TAG, faceShowMsg + ": " + cameraError.getMessage());
                postFailResult("WBFaceErrorDomainNativeProcess");
                break;
            }
            case CAM_ERROR_FILE_SIZE_TOO_SMALL: {
                faceCode = "41006";
                faceMsg = "FILE_SIZE_ERROR," + cameraError.getMessage();

                faceShowMsg = "视频大小不满足要求";
                isRetry = "0";
                WLogger.e(TAG, faceShowMsg + ": " + cameraError.getMessage());
                postFailResult("WBFaceErrorDomainNativeProcess");
                break;
            }
            default: {
                cameraRestarted = true;
            }
        }
    }

    /**
     * A mutable code and message pair; code 0 with a null message is the reset state.
     */
    public class CameraError {
        public int code = 0;
        public String message = null;

        public void setMessage(String message) {
            this.message = message;
        }

        public void reset() {
            this.code = 0;
            this.message = null;
        }

        public void setCode(int errorCode) {
            this.code = errorCode;
        }

        public String getMessage() {
            return this.message;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Static, so it holds no fragment reference; it plays the id given at construction once its
     * load completes.
     */
    public static final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

        public int soundId;

        public SoundLoadListener(int soundId) {
            this.soundId = soundId;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            WLogger.d(TAG, "PlayVoice BEGIN");
            // Full volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * Handles home presses from HomeWatcher with references fixed at construction. It ends the
     * session as a user cancel (41000) with the home-key reason.
     */
    public static class HomeKeyListener implements HomeWatcher.OnHomePressedListener {
        public WbCloudFaceVerifySdk sdk;
        public RetryDialog dialog;
        public Activity mActivity;
        public FaceVerifyStatus verifyStatus;

        public HomeKeyListener(WbCloudFaceVerifySdk verifySdk, RetryDialog retryDialog, Activity activity, FaceVerifyStatus status) {
            sdk = verifySdk;
            dialog = retryDialog;
            mActivity = activity;
            verifyStatus = status;
        }

        @Override
        public void onHomePressed() {
            WLogger.d(TAG, "onHomePressed");
            verifyStatus.setCurrentStep(FaceVerifyStatus.Step.FINISHED);
            sdk.setIsFinishedVerify(true);
            if (sdk.getWbFaceVerifyResultListener() != null) {
                //构造返回结果
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(sdk.getOrderNo());
                wbFaceVerifyResult.setSign(null);
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainNativeProcess");
                error.setCode("41000");
                error.setDesc("用户取消");
                error.setReason("手机home键：用户验证中取消");
                wbFaceVerifyResult.setError(error);
                sdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);

            }
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // Finishes the activity it was constructed with, without checking it for null.
            mActivity.finish();
        }

        @Override
        public void onHomeLongPressed() {
            WLogger.e(TAG, "onHomeLongPressed");
        }
    }
}
