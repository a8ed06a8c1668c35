/*
 * Connects the activity's layout to its fields and click handling. The constructor looks up each
 * required view by id under the given root and stores it in the matching activity field. It also
 * routes four clickable views to the activity's single onViewClicked method. Those four views are
 * kept here as well, so unbind can detach their listeners. unbind may run only once per binding,
 * and afterwards every field it assigned is null.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.RoundAngleImageView;

public class AppraiseAddActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind, which is how a
   * second call is detected.
   */
  public AppraiseAddActivity target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners; btn_back and
   * btn_appraise are never stored on the activity, so these are the only references kept to them.
   */
  public View tvReportView;

  public View tvAddCustomAppraiseView;

  public View btnBackView;

  public View btnAppraiseView;

  @UiThread
  public AppraiseAddActivity_ViewBinding(final AppraiseAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another type, and the
    // quoted text names the field in that error, so a layout missing any id fails here instead of
    // later.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundAngleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.receiveTab = Utils.findRequiredViewAsType(source, R.id.receive_tab, "field 'receiveTab'", FlexboxLayout.class);
    target.tvEmptyReceiveTab = Utils.findRequiredViewAsType(source, R.id.tv_empty_receive_tab, "field 'tvEmptyReceiveTab'", TextView.class);
    target.selectedTab = Utils.findRequiredViewAsType(source, R.id.selected_tab, "field 'selectedTab'", FlexboxLayout.class);
    target.tvEmptySelectedTab = Utils.findRequiredViewAsType(source, R.id.tv_empty_selected_tab, "field 'tvEmptySelectedTab'", TextView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.availableTab = Utils.findRequiredViewAsType(source, R.id.available_tab, "field 'availableTab'", FlexboxLayout.class);
    // A view that both fills a field and takes a click is found once, cast for the field, then
    // reused for the listener, which is why the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a double tap runs
    // onViewClicked once; all four listeners call the same method, which must tell the views apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_custom_appraise, "field 'tvAddCustomAppraise' and method 'onViewClicked'");
    target.tvAddCustomAppraise = Utils.castView(view, R.id.tv_add_custom_appraise, "field 'tvAddCustomAppraise'", TextView.class);
    tvAddCustomAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
    // No activity field is assigned for btn_back, only the click handler, so the message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appraise, "method 'onViewClicked'");
    btnAppraiseView = view;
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
    AppraiseAddActivity target = this.target;
    // A second unbind finds target already null and throws before touching the listener fields,
    // which would by then be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRight = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivStatus = null;
    target.tvInfo = null;
    target.receiveTab = null;
    target.tvEmptyReceiveTab = null;
    target.selectedTab = null;
    target.tvEmptySelectedTab = null;
    target.tvSelectedNum = null;
    target.availableTab = null;
    target.tvReport = null;
    target.tvAddCustomAppraise = null;
    target.mIvSex = null;
    target.mTvLabel = null;
    target.mTvAppraise = null;

    // Removing the listeners releases the anonymous classes that capture target, so views that
    // outlive the activity do not keep it reachable.
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvAddCustomAppraiseView.setOnClickListener(null);
    tvAddCustomAppraiseView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAppraiseView.setOnClickListener(null);
    btnAppraiseView = null;
  }
}
