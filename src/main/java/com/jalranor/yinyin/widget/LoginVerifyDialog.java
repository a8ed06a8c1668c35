/*
 * Modal dialog that runs a face-verification flow. Confirm disables the button and calls
 * requestAuth, which fetches a token for verifyParam and passes it to startFaceSdk. startFaceSdk
 * sets up the face SDK, and once the SDK login succeeds it starts the check with this dialog as
 * result listener. onFinish sends the outcome to submitResult, which reports it to the server and
 * then notifies resultListener on success or error. Each request handle goes to taskCallback, and
 * each end path shown re-enables confirm so the user can retry.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.respond.AuthFaceidBean;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.TaskCallback;
import com.umeng.core.pro.ToastUtil;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

public class LoginVerifyDialog extends Dialog implements WbCloudFaceVeirfyResultListener {

    @BindView(R.id.confirm)
    public Button mConfirm;
    /**
     * Host activity, used for toasts, for the face SDK and for the lifecycle checks in show and
     * dismiss.
     */
    public Activity activity;

    /**
     * Receives the handle of every request this dialog starts; may be null.
     */
    public TaskCallback taskCallback;
    public String verifyParam;
    public ResultListener resultListener;

    public LoginVerifyDialog(Activity context, TaskCallback callback) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        taskCallback = callback;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_verify, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Neither an outside touch nor the back key closes the dialog, so only the cancel button
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        // With no window the width is simply left at the theme's default.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 280 dp converted to pixels for the current screen density.
        lp.width = DimensionUtils.dp2px(280); // 宽度
        dialogWindow.setAttributes(lp);
    }

    public final void requestAuth() {
        // On success the parsed token goes straight to startFaceSdk; on error a toast shows the
        // server message or a fallback text and confirm is enabled again.
        RequestHandle requestHandle =
                ApiClient.getInstance().getFaceIdToken(verifyParam, 2)
                        .execute(this::startFaceSdk, new ApiCallback("/e3/zfgsvmgrxzgv/tvg-zfgs-uzxvrw") {
                            @Override
                            public void onError(ForestException e) {
                                ToastUtil.showToast(activity, TextUtils.isEmpty(e.getMessage()) ? "获取认证数据失败，请重试！" : e.getMessage());
                                mConfirm.setEnabled(true);
                            }
                        });
        if (taskCallback != null) {
            taskCallback.onRequest(requestHandle);
        }
    }

    public final void submitResult(WbFaceVerifyResult result) {
        RequestHandle requestHandle =
                ApiClient.getInstance()
                        .verifyFace(verifyParam, result.getSign(), result.isSuccess() ? 1 : 0, result.getOrderNo())
                        .execute(t -> {
                            if (resultListener != null) {
                                resultListener.onResult(result.isSuccess());
                            }
                            if (result.isSuccess()) {
                                ToastUtil.showToast(activity, "已成功认证");
                            }
                            mConfirm.setEnabled(true);
                        }, new ApiCallback("/e3/zfgsvmgrxzgv/lmvhvou-xzooyzxp") {
                            @Override
                            public void onError(ForestException e) {
                                if (resultListener != null) {
                                    resultListener.onResult(result.isSuccess());
                                }
                                if (result.isSuccess()) {
                                    ToastUtil.showToast(activity, "已成功认证");
                                }
                                mConfirm.setEnabled(true);
                            }
                        });

        if (taskCallback != null) {
            taskCallback.onRequest(requestHandle);
        }
    }

    public void setVerifyParam(String param) {
        this.verifyParam = param;
    }

    @Override
    public void dismiss() {
        // Skips dismissing once the activity is finishing or destroyed, since dismissing a dialog
        // whose window is gone can throw.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public final void startFaceSdk(AuthFaceidBean authFaceidBean) {
        // Values are passed by position, so their order must match the InputData constructor.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                authFaceidBean.faceId,
                authFaceidBean.orderNo,
                authFaceidBean.appId,
                authFaceidBean.appVersion,
                authFaceidBean.nonce,
                authFaceidBean.userId,
                authFaceidBean.sign,
                FaceVerifyStatus.Mode.ACT,
                authFaceidBean.licence);

        Bundle bundle = new Bundle();

        // The SDK reads these keys; its own success and failure pages are switched off.
        bundle.putSerializable("inputData", inputData);

        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", false);
        bundle.putString("colorMode", "white");
        bundle.putBoolean("videoUpload", true);
        bundle.putBoolean("enableCloseEyes", true);
        bundle.putString("compareType", "sourceImage");

        WbCloudFaceVerifySdk.getInstance().initSdk(activity, bundle, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                // Passing this dialog as the listener is what routes the final result to onFinish.
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(activity, LoginVerifyDialog.this);
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // A failed SDK login only re-enables confirm, with no message shown.
                mConfirm.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Disabled first so repeated taps can't start parallel requests while one is in
                // flight.
                mConfirm.setEnabled(false);
                requestAuth();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(WbFaceVerifyResult result) {
        if (result != null) {
            // Submitted for both outcomes; on failure the SDK's error text is shown and confirm is
            // re-enabled at once, before the server replies.
            submitResult(result);
            if (!result.isSuccess()) {
                if (result.getError() != null) {
                    ToastUtil.showToast(activity, result.getError().getDesc());
                }
                mConfirm.setEnabled(true);
            }

        } else {
            // With a null result there is nothing to submit, so confirm is re-enabled for a retry.
            mConfirm.setEnabled(true);
        }

    }

    @Override
    public void show() {
        // Same lifecycle guard as dismiss, and a dialog already showing is not shown again.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!isShowing()) {
                super.show();
            }
        }
    }

    /**
     * Called with the SDK's verdict after the server report either returns or fails.
     */
    public interface ResultListener {
        void onResult(boolean success);
    }
}
