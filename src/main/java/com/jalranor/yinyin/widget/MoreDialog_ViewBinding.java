/*
 * Links MoreDialog to its layout: the black view becomes the dialog's mBlack field, and the black,
 * report and cancel views each get a debouncing click listener that calls the dialog's
 * onViewClicked. unbind clears mBlack, detaches all three listeners and drops the view and target
 * references, after which a further unbind throws.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class MoreDialog_ViewBinding implements Unbinder {
  public MoreDialog target;

  public View viewBlack;

  public View viewReport;

  public View viewCancel;

  @UiThread
  public MoreDialog_ViewBinding(MoreDialog target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both for the mBlack field and for the click listener.
    view = Utils.findRequiredView(source, R.id.black, "field 'mBlack' and method 'onViewClicked'");
    target.mBlack = Utils.castView(view, R.id.black, "field 'mBlack'", TextView.class);
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anonymous_report, "method 'onViewClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDialog target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlack = null;

    // Detaching the listeners stops later taps from calling into a dialog whose bindings have been
    // cleared.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
