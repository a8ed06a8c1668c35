/*
 * Lets the user change their account password. The back image closes the screen. The save button
 * reads the three fields, validates them and sends a change request, and a delivered result shows
 * a success toast and closes the screen. Validation runs locally and stops at the first failed
 * check with a toast, so only input that passes every check reaches changePassword.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.EditItemView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.original_pwd)
    public EditItemView mOriginalPwd;
    @BindView(R.id.new_pwd)
    public EditItemView mNewPwd;
    @BindView(R.id.confirm_pwd)
    public EditItemView mConfirmPwd;

    /**
     * Checks run in order, and the first failure shows its toast and returns false. The current
     * password, new password and confirmation must be non-empty, the new password must be 6 to 16
     * characters inclusive, and it must equal the confirmation. For example, a new "abc12" fails
     * on length (5) before any match check, while "abc123" with confirmation "abc124" passes
     * length and then fails equality.
     */
    public final boolean validateInput(String original, String pwd, String confirm) {
        if (TextUtils.isEmpty(original)) {
            ToastUtil.showToast(App.getAppContext(), "请输入当前账号密码");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(App.getAppContext(), "请输入新密码");
            return false;
        }

        if (TextUtils.isEmpty(confirm)) {
            ToastUtil.showToast(App.getAppContext(), "请输入确认密码");
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtil.showToast(getApplicationContext(), "密码为6-16位字母或数字");
            return false;
        }

        if (!pwd.equals(confirm)) {
            ToastUtil.showToast(getApplicationContext(), "两次输入密码不一致");
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        mTxtTitle.setText("修改密码");
        // Shows the back arrow; taps on it reach onViewClicked.
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_image, R.id.btn_save})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.btn_save:
                String original = mOriginalPwd.getText();
                String pwd = mNewPwd.getText();
                String confirm = mConfirmPwd.getText();
                boolean valid = validateInput(original, pwd, confirm);
                if (valid) {
                    // confirm is sent along with pwd even though validation has already ensured
                    // they match.
                    changePassword(original, pwd, confirm);
                }
                break;
        }
    }

    // 类型 0：修改密码
    public final void changePassword(String original, String pwd, String confirm) {
        // Errors show the exception message, or the fallback when it is null or empty, and a reply
        // goes to ChangePasswordCallback. The handle is added to the activity's disposables.
        RequestHandle handle = ApiClient.getInstance().changePassword(0, original, pwd, confirm)
                .request(new ChangePasswordCallback(this), new ApiCallback("/e3/fhvi/xszmtv-kzhhdw") {
                    @Override
                    public void onError(ForestException e) {
                        String message = e.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = "修改密码失败";
                        }
                        ToastUtil.showToast(App.getAppContext(), message);
                    }
                });
        disposables.add(handle);

    }

    /**
     * Every delivered result is handled as success: the toast shows first, and the activity is
     * finished only if it is still reachable through the weak reference.
     */
    public static class ChangePasswordCallback implements ResultConsumer<ResultObject> {

        public WeakReference<ChangePasswordActivity> activityRef;

        public ChangePasswordCallback(ChangePasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            ToastUtil.showToast(App.getAppContext(), "修改密码成功");
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finish();
            }
        }
    }
}
