/*
 * Connects SetSoundActivity to its layout with ButterKnife. The constructor looks up each required
 * view and stores the ones the activity keeps in its fields. It gives every clickable view a
 * debouncing listener that forwards the tap to the activity's single onClick. unbind reverses
 * this: it clears the target, nulls the activity's view fields and detaches each listener it
 * attached. The constructor must run before unbind, and unbind may run only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class SetSoundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is live; unbind sets it to null, so a second unbind fails at
   * its null check.
   */
  public SetSoundActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can detach its listener; iv_back is held
   * only here because the activity has no field for it.
   */
  public View viewIvStatus;

  public View viewLlAgain;

  public View viewLlSave;

  public View viewIvBack;

  @UiThread
  public SetSoundActivity_ViewBinding(final SetSoundActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers fail with the quoted description if the id is missing or has the
    // wrong type, so the layout must contain every id used here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'mIvStatus' and method 'onClick'");
    target.mIvStatus = Utils.castView(view, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    viewIvStatus = view;
    // All clickable views forward to the same target.onClick, which must tell them apart by the
    // view passed in; the debouncing base class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_again, "field 'mLlAgain' and method 'onClick'");
    target.mLlAgain = Utils.castView(view, R.id.ll_again, "field 'mLlAgain'", LinearLayout.class);
    viewLlAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'mLlSave' and method 'onClick'");
    target.mLlSave = Utils.castView(view, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
    viewLlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    SetSoundActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a repeated call stop at the check above instead
    // of touching fields that are already null.
    this.target = null;

    target.mTvTitle = null;
    target.mIvStatus = null;
    target.mTvTime = null;
    target.mTvHint = null;
    target.mLlAgain = null;
    target.mLlSave = null;

    // Removing each listener drops the anonymous listener that still refers to the activity
    // through target.
    viewIvStatus.setOnClickListener(null);
    viewIvStatus = null;
    viewLlAgain.setOnClickListener(null);
    viewLlAgain = null;
    viewLlSave.setOnClickListener(null);
    viewLlSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
