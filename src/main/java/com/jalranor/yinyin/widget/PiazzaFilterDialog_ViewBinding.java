/*
 * Fills the filter dialog's two radio groups and its location button by id, and routes clicks on
 * the close icon and the confirm button to the dialog's onClick. It keeps both clickable views so
 * that unbind can detach their listeners. ButterKnife.bind in the dialog constructor creates it,
 * before the check listeners are attached.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PiazzaFilterDialog_ViewBinding implements Unbinder {
  public PiazzaFilterDialog target;

  public View closeView;

  public View confirmView;

  @UiThread
  public PiazzaFilterDialog_ViewBinding(final PiazzaFilterDialog target, View source) {
    this.target = target;

    View view;
    target.mRgArea = Utils.findRequiredViewAsType(source, R.id.rg_area, "field 'mRgArea'", RadioGroup.class);
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    target.mRgLocation = Utils.findRequiredViewAsType(source, R.id.rb_location, "field 'mRgLocation'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly after one it
    // has just handled, so a fast double tap is reported once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirm goes to the same onClick, which tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PiazzaFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgArea = null;
    target.mRgGender = null;
    target.mRgLocation = null;

    // Removes the listeners so the views no longer refer to the dialog; afterwards the dialog's
    // bound fields are null.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
