/*
 * Binds ResetPwdActivity's views into its fields and sends clicks on four views (fetch code, eye
 * icon, reset button and back image) to onViewClicked. The constructor looks each view up under
 * the source view; btn_reset and iv_image get only a click listener and no field. The four
 * clickable views are kept so unbind can remove their listeners. unbind works once and then
 * throws.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  public ResetPwdActivity target;

  public View fetchCodeView;

  public View ivEyesView;

  public View btnResetView;

  public View ivImageView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", EditText.class);
    // One lookup serves both the mFetchCode field and the click listener, so the view is cast for
    // the field and also stored in fetchCodeView.
    view = Utils.findRequiredView(source, R.id.fetch_code, "field 'mFetchCode' and method 'onViewClicked'");
    target.mFetchCode = Utils.castView(view, R.id.fetch_code, "field 'mFetchCode'", TextView.class);
    fetchCodeView = view;
    // The listener passes the click on to onViewClicked, which picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'mIvEyes' and method 'onViewClicked'");
    target.mIvEyes = Utils.castView(view, R.id.iv_eyes, "field 'mIvEyes'", ImageView.class);
    ivEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reset button has no field in the activity, so it is only found, kept for unbinding and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
    ivImageView = view;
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
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw rather than clear the fields again.
    this.target = null;

    target.mPhone = null;
    target.mVerificationCode = null;
    target.mFetchCode = null;
    target.mPassword = null;
    target.scrollView = null;
    target.layout = null;
    target.mLlContent = null;
    target.mIvEyes = null;

    // The listeners captured the activity, so removing them keeps the views from holding it after
    // unbind.
    fetchCodeView.setOnClickListener(null);
    fetchCodeView = null;
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
