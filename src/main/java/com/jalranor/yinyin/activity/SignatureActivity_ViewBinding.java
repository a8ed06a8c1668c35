/*
 * Connects SignatureActivity's title, confirm label, input and counter to views of an inflated
 * layout, and undoes that on unbind. Each lookup fails through Utils with the quoted description
 * when an id is missing or has the wrong type. The confirm label and the back icon both forward
 * clicks to the activity's onClick through DebouncingOnClickListener, which drops rapid repeat
 * clicks.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View viewBtnRight;

  private View viewIvBack;

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mTvRight field and the click wiring, so the same view is cast and
    // listened to.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mEtSignature'", EditText.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtSignature = null;
    target.mTvSignature = null;

    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
