/*
 * Fills BindPhoneActivity's view fields from the inflated layout and routes clicks on the back
 * icon, send and confirm views to onViewClicked. The constructor must run after the layout is set,
 * because every lookup is required and fails when the id is missing. unbind reverses this once,
 * clearing the fields and the click listeners.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    public BindPhoneActivity target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    public View ivImageView;
    public View tvSendSmsView;
    public View confirmView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the given field and method, when the id is absent from
        // source; castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        ivImageView = view;
        // DebouncingOnClickListener filters out repeated clicks that come in quick succession
        // before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
        target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
        tvSendSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mBtConfirm' and method 'onViewClicked'");
        target.mBtConfirm = Utils.castView(view, R.id.confirm, "field 'mBtConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.txt_title = null;
        target.mTvSendSms = null;
        target.mEtPhone = null;
        target.mEtVerifyCode = null;
        target.scrollView = null;
        target.layout = null;
        target.mLlContent = null;
        target.mBtConfirm = null;

        // Removing the listeners drops the anonymous click objects that captured the activity, so
        // the views no longer reach it.
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        tvSendSmsView.setOnClickListener(null);
        tvSendSmsView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
