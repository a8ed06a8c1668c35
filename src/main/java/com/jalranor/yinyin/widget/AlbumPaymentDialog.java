/*
 * Shows a fixed-size modal dialog where the user types a whole-number amount and then confirms or
 * closes. The constructor inflates the layout, lets ButterKnife fill the three view fields, routes
 * both buttons through one click listener and sizes the window. Confirm passes the parsed amount
 * to onConfirm and closes; close calls cancel and closes. setListener is expected before either
 * button is tapped, since both branches call the listener directly. dismiss and show act only
 * while the owning activity is alive, so late calls do nothing.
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

public class AlbumPaymentDialog extends Dialog {
    @BindView(R.id.btn_close)
    public View mBtnClose;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    @BindView(R.id.et_cost)
    public EditText mEtCost;
    public Activity activity;

    public View contentView;

    public PaymentListener listener;

    public AlbumPaymentDialog(@NonNull Activity context, String title, String cost) {
        super(context, R.style.CommonDialogTheme);
        this.activity = context;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_album_payment, null);
        }

        ButterKnife.bind(this, contentView);
        SafeClickListener buttonListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // One listener serves both buttons; any view other than confirm is treated as the
                // close button.
                if (view.getId() == R.id.confirm) {
                    String cost = mEtCost.getText().toString();
                    if (TextUtils.isEmpty(cost)) {
                        ToastUtil.show(App.getAppContext(), "请输入金额");
                        return;
                    }
                    // Integer.parseInt throws for non-digits or values beyond int range, such as
                    // "12.5" or "3000000000"; the empty catch then leaves the dialog open with no
                    // message.
                    try {
                        int c = Integer.parseInt(cost);
                        // Zero and negative amounts such as "0" or "-5" parse without error, so
                        // they are rejected here with a toast and the dialog stays open.
                        if (c <= 0) {
                            ToastUtil.show(App.getAppContext(), "输入金额不能小于0");
                            return;
                        }
                        listener.onConfirm(Integer.parseInt(cost));
                        dismiss();
                    } catch (Exception e) {

                    }
                } else {
                    listener.cancel();
                    dismiss();
                }
            }
        };
        mBtnClose.setOnClickListener(buttonListener);
        mConfirm.setOnClickListener(buttonListener);


        // The back key and outside taps are both disabled, so the two buttons are the only ways to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        Window window = getWindow();
        // Without a window the width stays at the theme default.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus a 40-unit margin on each side, converted by dp2px; e.g.
        // 1080 px with a 120 px margin gives 840 px.
        params.width = activity.getResources().getDisplayMetrics().widthPixels - 2 * DimensionUtils.dp2px(40.0F);
        window.setAttributes(params);
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Dismisses only while showing and while the activity is not finishing, so repeated calls,
        // or calls after the activity goes away, do nothing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The vertical offset is written into the window's attribute object before showing, using
        // the negated dimension resource.
        params.y = -(int) getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        // Skips showing twice or showing over a finishing activity.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    /**
     * Callback set through setListener: onConfirm receives the validated positive amount, and
     * cancel is sent when the close button is used.
     */
    public interface PaymentListener {
        void onConfirm(int cost);
        void cancel();
    }

}
