/*
 * Shows a face-verification dialog that cannot be cancelled and stays up until the user passes or
 * chooses to leave. Confirm disables its button and requests a face token; initFaceSdk logs in to
 * the face SDK with that token and starts verification. onFinish passes the result to
 * submitVerifyResult, which reports it to the server and dismisses on success. Failure paths
 * switch to the failure view with updateViewState(0). The exit button dismisses the dialog, and
 * restartApp wipes the session and returns to login. Every request handle goes to requestCallback
 * when one is set.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.bean.respond.AuthFaceidBean;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.GestureLockManager;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.LoginHelper;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.TaskCallback;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

public class CheckVerifyDialog extends Dialog implements WbCloudFaceVeirfyResultListener {
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.confirm)
    public Button mConfirm;


    public BaseActivity activity;
    /**
     * Optional; it receives the handle of each request this dialog starts.
     */
    public TaskCallback requestCallback;


    public CheckVerifyDialog(BaseActivity activity, TaskCallback requestCallback) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.requestCallback = requestCallback;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_check_verify, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Back presses and outside touches are ignored, so the dialog closes only through
        // dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        // Without a window the width stays at the theme default.
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimensionUtils.dp2px(280f);
        window.setAttributes(lp);
    }

    /**
     * Clears sign-in state, caches, stored config and the messaging login in turn. It then opens
     * login and asks App to finish the other activities, so the old session does not survive.
     */
    public final void restartApp() {
        EventCounter.reportSignOff();
        new GestureLockManager().clear();
        UserManager.getInstance().clear();
        ConfigStore2.clear();
        CacheCleaner.clearCache();
        NimHelper.logout();
        ImageLoader.get(App.getInstance()).clearMemory();

        LoginHelper.startLogin(activity);
        App.finishOtherActivities(activity, activity.getClass());
    }


    public final void requestFaceAuth() {
        // The token request passes type 2. On success it goes to initFaceSdk; on error the failure
        // view is restored and confirm is re-enabled so the user can retry.
        RequestHandle requestHandle = ApiClient.getInstance().getFaceIdToken(2).subscribe(this::initFaceSdk, new ApiCallback("/e3/zfgsvmgrxzgv/tvg-zfgs-uzxvrw") {
            @Override
            public void onError(ForestException e) {
                updateViewState(0);
                mConfirm.setEnabled(true);
            }
        });
        if (requestCallback != null) {
            requestCallback.onRequest(requestHandle);
        }

    }


    public final void submitVerifyResult(WbFaceVerifyResult result) {
        // The success flag is sent as 1 or 0 along with the SDK's sign and order number. A failed
        // result is still reported, but the dialog stays open.
        RequestHandle requestHandle = ApiClient.getInstance().verifyFace(result.getSign(), result.isSuccess() ? 1 : 0, result.getOrderNo()).subscribe(s -> {
            if (result.isSuccess()) {
                this.dismiss();
                ToastUtil.show(activity, "已成功认证");
            }
        }, new ApiCallback("/e3/zfgsvmgrxzgv/lmvhvou-xzooyzxp") {
            @Override
            public void onError(ForestException e) {
                updateViewState(0);
                mConfirm.setEnabled(true);
            }
        });
        if (requestCallback != null) {
            requestCallback.onRequest(requestHandle);
        }
    }

    @Override
    public void dismiss() {
        // Skips dismissing while the activity is finishing or destroyed, since its window may no
        // longer be valid.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    public void updateViewState(int type) {
        // 1 shows the verification prompt. Any other value shows the failure view, whose message
        // comes from ConfigStore2 with a built-in default.
        if (type == 1) {
            mIvIcon.setImageResource(R.mipmap.icon_verify_success);
            mTvTitle.setText("请进行面容识别");
            mTvContent.setText("为确保女士的真实度，与你的面容数据作对比通过后才可以正常使用隐隐");
            mTvTip.setVisibility(View.VISIBLE);
            mConfirm.setText("刷脸登录");
        } else {
            mIvIcon.setImageResource(R.mipmap.icon_verify_fail);
            mTvTitle.setText("很抱歉，认证失败了");
            String tips = ConfigStore2.getString("womanVerifyWx", "通过数据对比，我们无法确认您是本人，可以重试看看，或者添加客服小隐微信（service_demo）处理");
            mTvContent.setText(tips);
            mTvTip.setVisibility(View.GONE);
            mConfirm.setText("再试一次");
        }
    }

    public final void initFaceSdk(AuthFaceidBean data) {
        FaceVerifyStatus.Mode mode;
        mode = FaceVerifyStatus.Mode.ACT;
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(data.faceId,
                data.orderNo,
                data.appId,
                data.appVersion,
                data.nonce,
                data.userId,
                data.sign,
                mode,
                data.licence);

        Bundle colorConfig = new Bundle();
        colorConfig.putSerializable("inputData", inputData);
        // 不展示结果成功页和失败页
        colorConfig.putBoolean("showSuccessPage", false);
        colorConfig.putBoolean("showFailPage", false);
        colorConfig.putString("colorMode", "white");//页面模式  白色
        colorConfig.putBoolean("videoUpload", true);
        colorConfig.putBoolean("enableCloseEyes", true);
        colorConfig.putString("compareType", "sourceImage");
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, colorConfig, new WbCloudFaceVeirfyLoginListner() {
            /**
             * 登录 SDK 失败
             */
            @Override
            public void onLoginFailed(WbFaceError error) {
                // A failed SDK login ends this attempt: the button is re-enabled and the failure
                // view is shown.
                mConfirm.setEnabled(true);
                updateViewState(0);
            }

            /**
             * 登录 SDK 成功，开始刷脸
             */
            @Override
            public void onLoginSuccess() {
                mConfirm.setEnabled(true);
                // This dialog is the result listener, so the outcome arrives in onFinish.
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(activity, CheckVerifyDialog.this);
            }
        });
    }

    @OnClick({R.id.tv_out, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_out:
                // Dismissed first, so the dialog is closed before the activity it belongs to is
                // finished.
                dismiss();
                restartApp();
                break;

            case R.id.confirm:
                // Stays disabled until the request or the SDK login settles, which blocks a second
                // attempt running at the same time.
                mConfirm.setEnabled(false);
                requestFaceAuth();
                break;


        }
    }


    @Override
    public void onFinish(WbFaceVerifyResult result) {
        if (result != null) {
            // Every non-null result is submitted, failed ones included; a null result only
            // switches to the failure view.
            submitVerifyResult(result);
            if (!result.isSuccess()) {
                if (result.getError() != null) {
                    ToastUtil.show(activity, result.getError().getDesc());
                }
                updateViewState(0);
            }
        } else {
            updateViewState(0);
        }
    }


    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!isShowing()) {
                // Each fresh show resets the content to the prompt, so a failure view from a
                // previous attempt does not reappear.
                updateViewState(1);
                super.show();
            }
        }
    }
}
