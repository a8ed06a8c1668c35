/*
 * Shows the verification centre, with one button for real-person verification and one for goddess
 * verification, and keeps both buttons in step with the current user's state. On creation it looks
 * up the user by the stored id and greys out the real-person button if that user is already
 * verified. It then fetches authentication details from the server, and VerifyInfoCallback stores
 * them in the activity and repaints the goddess button. Clicks and results returned from other
 * screens read and update the same two fields, authenticateInfo and goddessStatus, which the
 * goddess dialog checks again when the user confirms.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.AuthenticateInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.VerifyResultDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;

import java.lang.ref.WeakReference;

public class VerifyActivity extends BaseActivity {

    @BindView(com.luck.picture.lib.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.tv_real)
    public TextView mTvReal;
    @BindView(R.id.tv_goddess)
    public TextView mTvGoddess;

    /**
     * Set once in onCreate. reportVerifyEvent and the dialog's confirm handler both read it, so
     * they depend on onCreate having run first.
     */
    public UserInfo userInfo;
    /**
     * Entry source taken from the launching intent. It defaults to 1 when the extra is absent.
     */
    public int eventCode;

    /**
     * Created on the first goddess click and reused afterwards, so its listener is attached only
     * once.
     */
    public VerifyResultDialog resultDialog;
    /**
     * Null until the details request succeeds. Every place in this class that dereferences it
     * checks for null first.
     */
    public AuthenticateInfo authenticateInfo;
    /**
     * The goddess state copied from the server response. It is handed to the goddess screen on
     * confirm and uses the values listed in updateGoddessButton.
     */
    public int goddessStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTxtTitle.setText(getString(R.string.verify_title));

        // The user record is keyed by the id saved under "uid", with 0 passed as the fallback
        // value.
        long userId = ConfigStore2.getLong("uid", 0L);
        userInfo = UserManager.getInstance().getUserInfo(userId);

        // Any non-zero status counts as verified, and the button gets the same disabled grey style
        // that onActivityResult applies after request code 17.
        if (userInfo.getVerifyStatus() != 0){
            mTvReal.setText("已认证");
            mTvReal.setEnabled(false);
            mTvReal.setTextColor(ContextCompat.getColor(this,R.color.color_C8C8CC));
            mTvReal.setBackgroundResource(R.drawable.shape_goddess_verify_bg);
        }

        loadVerifyInfo();

        eventCode = getIntent().getIntExtra("eventCode", 1);

        // An intent without the extra reports code 1 here.
        EventCounter.reportTyped("认证中心", 21, eventCode);

        // Passing false picks the "view" event names rather than the "success" ones.
        reportVerifyEvent(false);
    }


    /**
     * Shows the message dialog and then subscribes. Success goes to VerifyInfoCallback and failure
     * goes to the inline handler, and both paths dismiss the dialog. The handle is added to
     * disposables, which comes from BaseActivity.
     */
    public final void loadVerifyInfo() {
        showMessageDialog(null);
        RequestHandle handle = ApiClient.getInstance()
                .getAuthenticateInfo()
                .subscribe(new VerifyInfoCallback(this), new ApiCallback("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-wvgzroh") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        String message = e.getMessage();
                        // When the exception message is null or empty, a fixed failure text is
                        // shown instead.
                        ToastUtil.show(App.getContext(), TextUtils.isEmpty(message) ? "获取认证详情失败" : message);
                    }
                });
        disposables.add(handle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK ){
            return;
        }
        // Code 17 repaints the real-person button as verified. Code 18 sets the loaded info to
        // state 0 (under review), so a later goddess click shows the under-review toast instead of
        // the dialog.
        if (17 == requestCode) {
            mTvReal.setText("已认证");
            mTvReal.setEnabled(false);
            mTvReal.setTextColor(ContextCompat.getColor(this,R.color.color_C8C8CC));
            mTvReal.setBackgroundResource(R.drawable.shape_goddess_verify_bg);
        } else if (18 == requestCode) {
            //刷新女神
            if (authenticateInfo != null){
                authenticateInfo.setIsGoddess(0);
            }
            updateGoddessButton(0);
        }
    }

    /**
     * A static class holding only a weak reference, so the pending request does not keep a closed
     * activity reachable. If the activity has been collected, the result is dropped.
     */
    public static class VerifyInfoCallback implements ResultConsumer<AuthenticateInfo> {
        public WeakReference<VerifyActivity> activityRef;

        public VerifyInfoCallback(VerifyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(AuthenticateInfo info) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            final VerifyActivity activity = activityRef.get();
            activity.dismissMessageDialog();
            // Both fields are stored before the repaint, so the click handler and dialog see the
            // state the button shows.
            activity.authenticateInfo = info;
            activity.goddessStatus = info.getIsGoddess();
            //刷新女神认证
            refreshGoddessButton(activity, info.getIsGoddess());
        }
    }

    public static void refreshGoddessButton(VerifyActivity activity, int goddessStatus) {
        activity.updateGoddessButton(goddessStatus);
    }


    /**
     * Wired to the three views by VerifyActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_real, R.id.tv_goddess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
            case R.id.tv_real:
                //真人认证
                FaceAuthenticationActivity.start(this);
                break;
            case R.id.tv_goddess:
                //女神认证
                if (authenticateInfo != null && authenticateInfo.getIsGoddess() == 0) {
                    ToastUtil.show(this, "您的申请尚在审核中，请耐心等待！");
                    return;
                }
                showGoddessVerifyDialog();
                break;
        }
    }

    public final void showGoddessVerifyDialog() {
        if (resultDialog == null) {
            resultDialog = new VerifyResultDialog(this);
            resultDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int requestCode) {
                    // The conditions are checked again at click time. Nothing happens when the
                    // info is missing or the state is -1, because in that case the button only
                    // acknowledges. A user who is not verified gets the server's audit text, or a
                    // fixed prompt when that text is empty. Only a verified user opens the goddess
                    // screen with the video intro and the current goddessStatus.
                    if (getAuthenticateInfo(VerifyActivity.this) == null){
                        return;
                    }
                    if (getAuthenticateInfo(VerifyActivity.this).getIsGoddess() == -1){
                       return;
                    }
                    if (getUserInfo(VerifyActivity.this).getVerifyStatus() == 0){
                        if (TextUtils.isEmpty(getAuthenticateInfo(VerifyActivity.this).getAuditContent())){
                            ToastUtil.show(VerifyActivity.this,"您还未通过真人认证，无法进行女神认证");
                        }else {
                            ToastUtil.show(VerifyActivity.this,getAuthenticateInfo(VerifyActivity.this).getAuditContent());
                        }
                       return;
                    }
                    GoddessAuthenticationActivity.start(VerifyActivity.this, getAuthenticateInfo(VerifyActivity.this).getGoddessVideoIntro(),getGoddessStatus(VerifyActivity.this));
                }

                @Override
                public void cancel() {

                }
            });
            resultDialog.setContentGravity(Gravity.START);
        }

        //判断不满足女神认证申请条件弹窗
        if (authenticateInfo!=null && authenticateInfo.getIsGoddess() == -1){
            resultDialog.setConfirmText("知道了");
            ToastUtil.show(VerifyActivity.this,"您未满足女神认证申请条件！");
        }else {
            resultDialog.setConfirmText("立即录制");
        }
        // The server-supplied text is used when it is non-empty, and the string resource
        // otherwise.
        String confirmTxt = authenticateInfo != null && !TextUtils.isEmpty(authenticateInfo.getGoddessConfirmTxt()) ? authenticateInfo.getGoddessConfirmTxt() : getString(R.string.goddess_dialog_hint);

        resultDialog.showResult(R.mipmap.icon_new_verify_goddess,
                getString(R.string.goddess_dialog_title),
                confirmTxt);
    }

    /**
     * These static accessors read or assign the activity's fields. The setters return the value
     * they assign.
     */
    public static int getGoddessStatus(VerifyActivity activity) {
        return activity.goddessStatus ;
    }

    public static int setGoddessStatus(VerifyActivity activity, int status) {
        activity.goddessStatus = status;
        return status;
    }

    public static AuthenticateInfo getAuthenticateInfo(VerifyActivity activity) {
        return activity.authenticateInfo;
    }


    public static AuthenticateInfo setAuthenticateInfo(VerifyActivity activity, AuthenticateInfo info) {
        activity.authenticateInfo = info;
        return  info;
    }

    public static UserInfo getUserInfo(VerifyActivity activity) {
        return activity.userInfo;
    }

    /**
     * Maps a goddess state to a label, colour and background. -1 falls through to 3 and shares its
     * label. 0 is under review, 1 asks to update, and 2 is rejected and shown in grey. Any other
     * value leaves the button as it was.
     */
    public final void updateGoddessButton(int isGoddess) {
        switch (isGoddess) {
            case -1:
                //不满足条件
            case 3:
                mTvGoddess.setText(R.string.verify_goddess_go);
                mTvGoddess.setTextColor(ContextCompat.getColor(this,R.color.red_FF5967));
                mTvGoddess.setBackgroundResource(R.drawable.shape_verify_bg);
                break;
            case 0:
                //审核中
                mTvGoddess.setText("审核中");
                mTvGoddess.setTextColor(ContextCompat.getColor(this,R.color.red_FF5967));
                mTvGoddess.setBackgroundResource(R.drawable.shape_verify_bg);
                break;
            case 1:
                mTvGoddess.setText("去更新");
                mTvGoddess.setTextColor(ContextCompat.getColor(this,R.color.red_FF5967));
                mTvGoddess.setBackgroundResource(R.drawable.shape_verify_bg);
                break;
            case 2:
                //未通过
                mTvGoddess.setText("未通过");
                mTvGoddess.setTextColor(ContextCompat.getColor(this,R.color.color_C8C8CC));
                mTvGoddess.setBackgroundResource(R.drawable.shape_goddess_verify_bg);
                break;
        }
    }

    /**
     * Chooses one of four event names. isNew equal to 1 selects the new-user pair and any other
     * value selects the regular pair, while isEnter picks success over view. For example, isNew 0
     * with false reports "today_female_enter_verify_view".
     */
    public final void reportVerifyEvent(boolean isEnter) {
        if (userInfo.getIsNew() != 1) {
            //非新用户
            EventCounter.reportSimpleEvent(this, isEnter ? "today_female_enter_verify_success"
                    : "today_female_enter_verify_view");
        } else {
            //新用户
            EventCounter.reportSimpleEvent(this, isEnter ? "today_new_female_enter_verify_success"
                    : "today_new_female_enter_verify_view");
        }
    }

}
