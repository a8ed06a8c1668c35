/*
 * Asks for a city and a channel, checks that both are non-empty in that order, hands them to an
 * optional listener and closes. Construction inflates the layout, binds the four view fields
 * through ButterKnife, wires both buttons to one click listener and sizes the window. setCity can
 * pre-fill the city after construction. The close button always closes, while confirm closes only
 * once both fields are filled.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ToastUtil;

public class ApplyInvitaionCodeDialog extends Dialog {
    @BindView(R.id.btn_close)
    public View mBtnClose;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    @BindView(R.id.et_city)
    public EditText mEtCity;

    @BindView(R.id.et_channel)
    public EditText mEtChannel;

    public Activity activity;

    public View contentView;
    public InvitationListener listener;

    public ApplyInvitaionCodeDialog(@NonNull Activity context) {
        super(context, R.style.CommonDialogTheme);
        this.activity = context;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_apply_invitaion_code, null);
        }

        ButterKnife.bind(this, contentView);
        SafeClickListener buttonListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Any view other than confirm acts as close and dismisses without notifying the
                // listener.
                if (view.getId() == R.id.confirm) {
                    String city = mEtCity.getText().toString();
                    // City is checked first, so an empty city is reported even when the channel is
                    // also empty; the dialog stays open after each toast.
                    if (TextUtils.isEmpty(city)) {
                        ToastUtil.show(App.getAppContext(),"请输入所在城市");
                        return;
                    }
                    String from = mEtChannel.getText().toString();
                    if (TextUtils.isEmpty(from)) {
                        ToastUtil.show(App.getAppContext(),"请输入从哪里知道我们的");
                        return;
                    }
                    // The listener is optional here; without one the input is dropped and the
                    // dialog still closes.
                    if (listener != null) {
                        listener.onSubmit(city, from);
                    }
                    dismiss();
                } else {
                    dismiss();
                }
            }
        };
        mBtnClose.setOnClickListener(buttonListener);
        mConfirm.setOnClickListener(buttonListener);
        // Only outside taps are disabled; the dialog stays cancelable, so the back key can close
        // it without a callback.
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        Window window = getWindow();
        // Without a window the width stays at the theme default.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is screen width minus a 40-unit margin on each side, converted by dp2px.
        params.width = activity.getResources().getDisplayMetrics().widthPixels - 2 * DimensionUtils.dp2px(40.0F);
        window.setAttributes(params);
    }

    public void setListener(ApplyInvitaionCodeDialog.InvitationListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Dismisses only while showing and while the activity is not finishing, so late or
        // repeated calls do nothing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Skips showing over a finishing activity or when the dialog is already showing.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    public interface InvitationListener {
        void onSubmit(String city,String from);
    }

    /**
     * Works once the constructor has bound mEtCity, and overwrites whatever the user typed.
     */
    public void setCity(String city){
        mEtCity.setText(city);
    }

}
