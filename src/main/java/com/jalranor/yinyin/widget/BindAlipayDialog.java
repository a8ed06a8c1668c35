/*
 * Collects an account and a name and passes them on only once both are filled in. The confirm
 * click trims both fields and checks the account first and the name second, so only one toast
 * appears. It then dismisses and calls the listener, while cancel just dismisses.
 * fillAccountAndName can prefill the fields from the wallet's "account(name)" text before the
 * dialog is shown.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ToastUtil;

/**
 * Asks for the Alipay account and the account holder's real name that withdrawals go to; both
 * are required, and confirm hands them to the listener, which binds them.
 */
public class BindAlipayDialog extends Dialog {

    public Activity activity;
    public OnBindListener listener;
    public EditText mEtAccount;
    public EditText mEtName;

    public BindAlipayDialog(@NonNull Activity activity, OnBindListener listener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.dialog_bind_alipay);
        mEtAccount = findViewById(R.id.et_account);
        mEtName = findViewById(R.id.et_name);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> {
            String account = mEtAccount.getText().toString().trim();
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(activity, R.string.bind_alipay_account_empty);
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(activity, R.string.bind_alipay_name_empty);
                return;
            }
            // The dialog is already closed when onBind runs; with a null listener, confirm only
            // closes it.
            dismiss();
            if (this.listener != null) {
                this.listener.onBind(account, name);
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensionUtils.dp2px(280.0F);
            window.setAttributes(lp);
        }
    }

    /**
     * Prefills both fields from a bound account as the wallet shows it, "account(name)"; any other
     * text (nothing bound yet) leaves them as they are.
     */
    public void fillAccountAndName(String text) {
        if (text == null) {
            return;
        }
        // lastIndexOf keeps brackets that belong to the account: "abc(d)(XY)" gives account
        // "abc(d)" and name "XY".
        int open = text.lastIndexOf('(');
        // open > 0 needs at least one account character, so "(XY)", or text without a closing
        // bracket, leaves both fields untouched.
        if (open > 0 && text.endsWith(")")) {
            mEtAccount.setText(text.substring(0, open));
            // Drops the closing bracket: "abc(XY)" gives name "XY", and "abc()" gives an empty
            // name.
            mEtName.setText(text.substring(open + 1, text.length() - 1));
        }
    }

    public interface OnBindListener {
        void onBind(String account, String fullName);
    }
}
