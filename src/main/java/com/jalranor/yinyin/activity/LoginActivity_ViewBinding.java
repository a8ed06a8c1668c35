/*
 * Copies views from a root view into LoginActivity's fields and routes taps on four views to its
 * onViewClicked through debounced listeners. The constructor does all the binding at once and
 * fails on any missing or wrongly typed required view. unbind later nulls those fields, removes
 * the listeners and clears target, and a second call throws because target is already null.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.scollimage.ScrollImageFrameLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which treats null as already unbound.
     */
    public LoginActivity target;
    /**
     * Kept only so unbind can detach their listeners; the login and tv_passwordLogin views are
     * bound for clicks alone, with no activity field.
     */
    public View llWxView;
    public View fetchCodeView;
    public View loginView;
    public View passwordLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        this.target = loginActivity;

        // findRequiredViewAsType fails with the quoted description when the id is absent or the
        // view is not of the given class.
        loginActivity.mScrollImage = Utils.findRequiredViewAsType(view, R.id.scrollImage, "field 'mScrollImage'", ScrollImageFrameLayout.class);

        loginActivity.mPhone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'mPhone'", EditText.class);

        loginActivity.verificationCode = Utils.findRequiredViewAsType(view, R.id.verification_code, "field 'verificationCode'", EditText.class);

        loginActivity.mFlLoginProtocol = Utils.findRequiredViewAsType(view, R.id.layout_loginProtocol, "field 'mFlLoginProtocol'", FrameLayout.class);

        // Fetched untyped first, so the same view serves as the click target and, after castView,
        // as the mLlWx field.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_wx, "field 'mLlWx' and method 'onViewClicked'");

        loginActivity.mLlWx = Utils.castView(findRequiredView, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
        this.llWxView = findRequiredView;
        // Every listener passes the tapped view, so onViewClicked must tell the four sources apart
        // by that view.
        findRequiredView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view2) {
                        loginActivity.onViewClicked(view2);
                    }
                });

        loginActivity.mLlContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);

        View findRequiredView2 = Utils.findRequiredView(view, R.id.fetch_code, "field 'mFetchCode' and method 'onViewClicked'");

        loginActivity.mFetchCode = Utils.castView(findRequiredView2, R.id.fetch_code, "field 'mFetchCode'", TextView.class);
        this.fetchCodeView = findRequiredView2;
        findRequiredView2.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view2) {
                        loginActivity.onViewClicked(view2);
                    }
                });

        View findRequiredView3 = Utils.findRequiredView(view, R.id.login, "method 'onViewClicked'");
        this.loginView = findRequiredView3;
        findRequiredView3.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view2) {
                        loginActivity.onViewClicked(view2);
                    }
                });

        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_passwordLogin, "method 'onViewClicked'");
        this.passwordLoginView = findRequiredView4;
        findRequiredView4.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view2) {
                        loginActivity.onViewClicked(view2);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call hits the exception above instead of nulling the fields
        // again.
        this.target = null;
        loginActivity.mScrollImage = null;
        loginActivity.mPhone = null;
        loginActivity.verificationCode = null;
        loginActivity.mFlLoginProtocol = null;
        loginActivity.mLlWx = null;
        loginActivity.mLlContent = null;
        loginActivity.mFetchCode = null;
        // Each listener holds the activity, so it is removed before the stored view is dropped.
        this.llWxView.setOnClickListener(null);
        this.llWxView = null;
        this.fetchCodeView.setOnClickListener(null);
        this.fetchCodeView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.passwordLoginView.setOnClickListener(null);
        this.passwordLoginView = null;
    }
}
