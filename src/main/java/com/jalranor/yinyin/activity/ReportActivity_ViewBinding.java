/*
 * Binds the report screen's views into a ReportActivity's fields and sends clicks on the back
 * image and the right-hand text button to the activity's onViewClicked. The constructor does all
 * lookups under the source view and fails on any missing required view. It keeps the two clickable
 * views so that unbind can detach their listeners later. unbind works once; it clears the target's
 * fields and both listeners.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  public ReportActivity target;

  public View ivImageView;

  public View btnRightView;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same view serves as the ivImage field and as a click source, so it is fetched once, cast
    // for the field, and kept in ivImageView.
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, com.jalranor.yinyin.R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, com.jalranor.yinyin.R.id.btn_right, "field 'btnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etInputMessage = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.et_input_message, "field 'etInputMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivImage = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.rvList = null;
    target.etInputMessage = null;

    // The anonymous listeners captured the activity, so detaching them stops the views from
    // reaching it after unbinding.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
