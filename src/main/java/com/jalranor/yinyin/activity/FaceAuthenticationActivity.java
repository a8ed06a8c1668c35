/*
 * Runs a face check in three steps, each started by the previous step's success. requestFaceId
 * asks the server for the SDK's input values, startFaceSdk logs the face SDK in with them and
 * starts the check, and onFinish sends the SDK's result back to the server. Any failure along the
 * way goes to showFailure, which turns the start button into a retry and shows the reason. Only a
 * server reply with isSuccess 1 marks the stored user verified, posts the user on the event bus,
 * sets RESULT_OK and closes the screen.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.AuthFaceidBean;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

/**
 * Real-person verification (VerifyActivity tv_real, request 17): the face SDK compares the user's
 * face, the result goes to the server, and a pass marks the signed-in user verified, tells the
 * user listeners (the "me" tab) and returns RESULT_OK. Set up as CheckVerifyDialog sets up the SDK.
 */
public class FaceAuthenticationActivity extends BaseActivity implements WbCloudFaceVeirfyResultListener {
    public TextView mTvTitle;
    public TextView mTvContent;
    public TextView mTvStart;

    public static void start(Activity activity) {
        // Started for a result with request code 17; RESULT_OK comes back only after a pass
        // confirmed by the server.
        activity.startActivityForResult(new Intent(activity, FaceAuthenticationActivity.class), 17);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_authentication);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvStart = findViewById(R.id.tv_start);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvTitle.setText(R.string.screens_face_title);
        mTvStart.setOnClickListener(v -> requestFaceId());
    }

    public final void requestFaceId() {
        // Disabled so the flow cannot start twice; showFailure enables it again, and a pass closes
        // the screen.
        mTvStart.setEnabled(false);
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance().getFaceIdToken(1)
                .subscribe(this::startFaceSdk, new ApiCallback("/e3/zfgsvmgrxzgv/tvg-zfgs-uzxvrw") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        showFailure(e.getMessage());
                    }
                });
        disposables.add(handle);
    }

    public final void startFaceSdk(AuthFaceidBean data) {
        // Every SDK input comes from the server reply except the mode, which is fixed to ACT.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(data.faceId, data.orderNo,
                data.appId, data.appVersion, data.nonce, data.userId, data.sign, FaceVerifyStatus.Mode.ACT, data.licence);
        Bundle config = new Bundle();
        config.putSerializable("inputData", inputData);
        // The SDK's own success and failure pages are off, so this screen reports the outcome
        // through onFinish and showFailure.
        config.putBoolean("showSuccessPage", false);
        config.putBoolean("showFailPage", false);
        config.putString("colorMode", "white");
        config.putBoolean("videoUpload", true);
        config.putBoolean("enableCloseEyes", true);
        config.putString("compareType", "sourceImage");
        // initSdk logs in first; the check only starts on onLoginSuccess, with this activity as
        // the result listener.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, config, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginFailed(WbFaceError error) {
                dismissMessageDialog();
                // A null error falls back to the default failed text in showFailure.
                showFailure(error == null ? null : error.getDesc());
            }

            @Override
            public void onLoginSuccess() {
                dismissMessageDialog();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(FaceAuthenticationActivity.this,
                        FaceAuthenticationActivity.this);
            }
        });
    }

    /** The SDK's answer; it goes to the server whether it passed or not. */
    @Override
    public void onFinish(WbFaceVerifyResult result) {
        // With no result there is nothing to send, so this is shown as a failure with the default
        // text and the server is not called.
        if (result == null) {
            showFailure(null);
            return;
        }
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance()
                .authenticateCallback(result.getSign(), result.isSuccess() ? 1 : 0, result.getOrderNo())
                .subscribe(bean -> {
                    dismissMessageDialog();
                    // The server decides: a local pass with isSuccess other than 1 still ends in
                    // showFailure.
                    if (bean.isSuccess == 1) {
                        // The user is read by the uid saved at login. With no stored user, the
                        // status update and the event are skipped, but the screen still reports
                        // success.
                        UserInfo user = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                        if (user != null) {
                            user.setVerifyStatus(1);
                            UserManager.getInstance().updateUser(user);
                            // The "me" tab reloads the user centre on this event.
                            AppEventBus.get().userChannel().post(user);
                        }
                        ToastUtil.show(this, "已成功认证");
                        // RESULT_OK is set only on this path; leaving any other way returns the
                        // default cancelled result.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Shows the SDK's error text if there is one, otherwise the default failed
                        // text.
                        showFailure(result.getError() == null ? null : result.getError().getDesc());
                    }
                }, new ApiCallback("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-xzooyzxp") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        showFailure(e.getMessage());
                    }
                });
        disposables.add(handle);
    }

    public final void showFailure(String message) {
        mTvStart.setEnabled(true);
        mTvStart.setText(R.string.screens_face_retry);
        // A null or empty message shows the default failed string.
        mTvContent.setText(TextUtils.isEmpty(message) ? getString(R.string.screens_face_failed) : message);
    }
}
