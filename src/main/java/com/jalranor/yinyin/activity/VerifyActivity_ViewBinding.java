/*
 * Binds VerifyActivity's views in ButterKnife's generated style. The constructor finds each
 * required view in the source view, assigns it to the activity's field, and gives the real,
 * goddess and back views debouncing click listeners that all forward to onViewClicked. Those three
 * views are kept so unbind can detach their listeners and clear the fields, and unbind works only
 * once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  public VerifyActivity target;

  public View realView;
  public View goddessView;
  public View backView;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the imported picture-library R class while the other ids use the
    // app's R, which matches the activity's @BindView annotations.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    View view;
    // The description string is used in the error raised when the view is absent from the layout.
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.tv_real, "field 'mTvReal' and method 'onViewClicked'");
    target.mTvReal = Utils.castView(view, com.jalranor.yinyin.R.id.tv_real, "field 'mTvReal'", TextView.class);
    realView = view;
    // A debouncing listener ignores a click that follows another too closely, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.tv_goddess, "field 'mTvGoddess' and method 'onViewClicked'");
    target.mTvGoddess = Utils.castView(view, com.jalranor.yinyin.R.id.tv_goddess, "field 'mTvGoddess'", TextView.class);
    goddessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back view is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.mTxtTitle = null;
    target.mTvReal = null;
    target.mTvGoddess = null;

    // The listeners hold the activity through target, so removing them drops that reference from
    // the views.
    realView.setOnClickListener(null);
    realView = null;
    goddessView.setOnClickListener(null);
    goddessView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
