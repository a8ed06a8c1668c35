/*
 * Dialog that either asks for text input or, in status 1, shows a fixed notice that a verification
 * video was submitted. configure sets the mode and the listener after construction. The generated
 * binding sends cancel and confirm clicks to onClick, which checks the input, hands it to the
 * listener and closes the dialog. show and dismiss are guarded against a dead activity in the same
 * way as the other dialogs here.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ToastUtil;

public class GoddessDialog extends Dialog {
    @BindView(R.id.et_input)
    public EditText mEtInput;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;
    public GoddessDialog.OnInputListener listener;
    public  Activity  activity;
    /**
     * 0 means input mode until configure replaces it; onClick reads it to decide whether empty
     * input is refused.
     */
    public int  status=0;

    public GoddessDialog(Activity context) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goddess, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Back key and outside touches no longer close the dialog, so only the two buttons can.
        this.setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DimensionUtils.dp2px(280.0F);
            window.setAttributes(attributes);
        }
    }

    /**
     * Status 1 hides the field and replaces the text; any other status changes neither, so a later
     * call with status 0 leaves a hidden field hidden.
     */
    public void configure(int status,OnInputListener listener) {
        this.status=status;
        if(status==1){
            mEtInput.setVisibility(View.GONE);
            mTvContent.setText("      您的认证视频已成功提交，我们会在3个工作日审核完成，届时会通过系统消息告知结果，请注意查收！");
        }
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) super.dismiss();
    }



    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            super.show();
        }
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Trimmed, so input made only of spaces counts as empty.
                String msg = mEtInput.getText().toString().trim();
                // input is only required while the text field is shown
                if (TextUtils.isEmpty(msg)&&status!=1) {
                    // The field's hint doubles as the error prompt.
                    ToastUtil.show(activity, mEtInput.getHint().toString());
                    return;
                }
                if (listener != null) {
                    // In status 1 the field is hidden, so the listener usually gets an empty
                    // string.
                    listener.onInput(msg);
                }
                // Runs after the listener, so the listener still sees the dialog open.
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface OnInputListener {
        void onInput(String msg);

    }

}
