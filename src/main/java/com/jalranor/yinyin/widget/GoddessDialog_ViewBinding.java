package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

/**
 * Binds GoddessDialog's four views and sends cancel and confirm clicks to target.onClick. Clicks
 * pass through DebouncingOnClickListener, which drops clicks arriving before the main thread
 * re-enables it, so a double tap on confirm calls onClick only once. unbind clears the fields and
 * removes both listeners.
 */
public class GoddessDialog_ViewBinding implements Unbinder {
  public GoddessDialog target;

  /**
   * Kept here because unbind sets target.mCancel to null but still has to remove the listener from
   * this view.
   */
  public View cancelView;

  public View confirmView;

  @UiThread
  public GoddessDialog_ViewBinding(final GoddessDialog target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = view;
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    // The view has already been found; castView only checks that it is a Button before assigning
    // it.
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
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
    GoddessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mTvContent = null;
    target.mCancel = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from holding the cleared dialog through their click
    // handlers.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
