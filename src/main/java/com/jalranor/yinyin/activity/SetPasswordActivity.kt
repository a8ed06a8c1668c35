/*
 * Collects a new password twice, checks it locally, then sends it through ApiClient and closes the
 * screen with RESULT_OK on success. onCreate reads the mode from the "isSetPasswd" extra and sets
 * the title. The confirm button runs validateAndSubmit, which calls savePassword only after every
 * check passes. The success callback reads passwordMode back through a weak reference to pick its
 * toast.
 */
package com.jalranor.yinyin.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalranor.yinyin.App
import com.jalranor.yinyin.R
import com.jalranor.yinyin.bean.ResultObject
import com.jalranor.yinyin.exception.ForestException
import com.umeng.core.pro.ApiCallback
import com.umeng.core.pro.ApiClient
import com.umeng.core.pro.ResultConsumer
import com.umeng.core.pro.ToastUtil
import java.lang.ref.WeakReference

class SetPasswordActivity : BaseActivity(), View.OnClickListener {
    // 0 when a new password is being set, otherwise an existing one is changed
    private var passwordMode = 0

    /**
     * Holds the activity weakly, so a reply that arrives after the activity is gone shows no toast
     * and finishes nothing.
     */
    class PasswordResultCallback(activity: SetPasswordActivity) : ResultConsumer<ResultObject<*>> {
        @JvmField
        val activityRef = WeakReference(activity)

        override fun accept(data: ResultObject<*>) {
            val activity = activityRef.get()
            if (activity != null) {
                if (activity.passwordMode == 0) {
                    ToastUtil.show(App.getInstance(), "设置密码成功")
                } else {
                    ToastUtil.show(App.getInstance(), "修改密码成功")
                }
                // The result is set before finish so the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    class PasswordErrorHandler(path: String) : ApiCallback(path) {
        override fun onError(exception: ForestException) {
            val message = exception.message
            // An empty or null message falls back to a fixed failure text.
            ToastUtil.show(App.getInstance(), if (TextUtils.isEmpty(message)) "设置密码失败" else message)
        }
    }

    override fun onClick(v: View?) {
        when {
            // Each click is compared by identity against freshly looked-up views, so only the back
            // icon and the confirm button react.
            v === findViewById<View>(R.id.iv_image) -> onBackPressed()
            v === findViewById<View>(R.id.bt_comform) -> validateAndSubmit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        // A missing extra defaults to 0, which selects set-new-password mode.
        passwordMode = intent.getIntExtra("isSetPasswd", 0)
        val title = findViewById<TextView>(R.id.txt_title)
        title.text = if (passwordMode == 0) getString(R.string.set_password_set) else getString(R.string.set_change_set)
        findViewById<View>(R.id.iv_image).setOnClickListener(this)
        findViewById<View>(R.id.bt_comform).setOnClickListener(this)
    }

    private fun validateAndSubmit() {
        val etNewPwd = findViewById<EditText>(R.id.et_password)
        val newPwd = etNewPwd.text.toString().trim()
        val etConfirmPwd = findViewById<EditText>(R.id.et_password_again)
        val confirmPwd = etConfirmPwd.text.toString().trim()
        // Checks run as empty, then length, then match. The first failure shows one toast and
        // stops. Lengths count after trim, so "  abc12  " counts 5 characters and is rejected.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(this, "请输入密码")
            return
        }
        if (newPwd.length < 6 || confirmPwd.length < 6) {
            ToastUtil.show(this, "密码不得少于6位")
            return
        }
        if (confirmPwd != newPwd) {
            ToastUtil.show(this, "两次输入的密码不一致")
            return
        }
        savePassword(newPwd, confirmPwd)
    }

    private fun savePassword(newPwd: String?, confirmPwd: String?) {
        val call = ApiClient.getInstance()
            .changePassword(1, null, newPwd, confirmPwd)
        val requestHandle = call.subscribe(
            PasswordResultCallback(this),
            PasswordErrorHandler("/e3/fhvi/xszmtv-kzhhdw")
        )
        disposables.add(requestHandle)
    }
}
