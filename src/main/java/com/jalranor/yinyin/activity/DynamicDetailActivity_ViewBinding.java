/*
 * Looks up the detail screen's views in source, stores them in the target's fields and routes
 * clicks on seven of them to target.onViewClicked. The constructor does every lookup once. The
 * seven clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after it has cleared the target's fields. Every lookup is required, so a layout
 * missing any of these ids fails inside the constructor. unbind works once; a second call throws.
 */
package com.jalranor.yinyin.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

/**
 * Binds the annotated views of a DynamicDetailActivity to its fields and wires its click handlers, as
 * ButterKnife's processor would (the build runs no annotation processor); unbind() undoes both.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which unbind uses as its already-cleared check.
   */
  public DynamicDetailActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the target has no field for this
   * view.
   */
  public View viewIvBack;

  /**
   * Like the other view fields here, it holds a clickable view so unbind can remove the listener
   * without going through the target.
   */
  public View viewIvItemoneTip;

  public View viewRlItemThreeDiscuss;

  public View viewRlItemThreeGive;

  public View viewTvItemfourTips;

  public View viewTvPlay;

  public View viewIvItemoneUserIcon;

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: the view is found, cast into the target's field,
    // kept here and given a listener.
    View view;
    // Utils uses the description string in the error it raises when the id is missing, naming the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_itemone_userIcon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_itemone_userIcon, "field 'ivUserIcon'", android.widget.ImageView.class);
    viewIvItemoneUserIcon = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, so a double tap runs onViewClicked once. The clicked view is passed on so that
    // onViewClicked can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are looked up by numeric id rather than an R constant, and are required like the
    // rest.
    target.txtTitle = Utils.findRequiredViewAsType(source, 2131297706, "field 'txtTitle'", android.widget.TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, 2131296767, "field 'ivImage'", android.widget.ImageView.class);
    // Same pattern as the avatar: the tip image is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_itemone_tip, "field 'ivItemoneTip' and method 'onViewClicked'");
    target.ivItemoneTip = Utils.castView(view, R.id.iv_itemone_tip, "field 'ivItemoneTip'", android.widget.ImageView.class);
    viewIvItemoneTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields: each is found, checked for its type and stored, with no listener and nothing
    // kept here.
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_itemone_sex, "field 'ivUserSex'", android.widget.ImageView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_itemone_time, "field 'tvPublishTime'", android.widget.TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_itemone_userName, "field 'tvUserName'", android.widget.TextView.class);
    target.ivItemVerify = Utils.findRequiredViewAsType(source, R.id.iv_item_verify, "field 'ivItemVerify'", android.widget.ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_itemTwo_introduce, "field 'tvIntroduce'", android.widget.TextView.class);
    // The six photo slots must be RoundedImageView; findRequiredViewAsType fails if a view has
    // another class.
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.ivPhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'ivPhoto4'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.ivPhoto5 = Utils.findRequiredViewAsType(source, R.id.iv_photo5, "field 'ivPhoto5'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.ivPhoto6 = Utils.findRequiredViewAsType(source, R.id.iv_photo6, "field 'ivPhoto6'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_itemThree_give, "field 'ivPraise'", android.widget.ImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_itemThree_give, "field 'tvPraise'", android.widget.TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_itemThree_discuss, "field 'ivComment'", android.widget.ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_itemThree_discuss, "field 'tvComment'", android.widget.TextView.class);
    target.tvItemfourMore = Utils.findRequiredViewAsType(source, R.id.tv_itemfour_more, "field 'tvItemfourMore'", android.widget.TextView.class);
    // Clickable: stored in the target and kept in viewTvItemfourTips for unbind.
    view = Utils.findRequiredView(source, R.id.tv_itemfour_tips, "field 'tvItemfourTips' and method 'onViewClicked'");
    target.tvItemfourTips = Utils.castView(view, R.id.tv_itemfour_tips, "field 'tvItemfourTips'", android.widget.TextView.class);
    viewTvItemfourTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", android.widget.ImageView.class);
    // Clickable: stored in the target and kept in viewTvPlay for unbind.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'mTvPlay' and method 'onViewClicked'");
    target.mTvPlay = Utils.castView(view, R.id.tv_play, "field 'mTvPlay'", android.widget.TextView.class);
    viewTvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", android.widget.TextView.class);
    // The comment and praise lists are RecyclerViews, and their LinearLayout containers are bound
    // as separate fields.
    target.reCommentList = Utils.findRequiredViewAsType(source, R.id.rl_itemfive_discuss, "field 'reCommentList'", androidx.recyclerview.widget.RecyclerView.class);
    target.llAppointmentList = Utils.findRequiredViewAsType(source, R.id.ll_appointment_list, "field 'llAppointmentList'", android.widget.LinearLayout.class);
    target.llAppointmentNodatas = Utils.findRequiredViewAsType(source, R.id.ll_appointment_nodatas, "field 'llAppointmentNodatas'", android.widget.LinearLayout.class);
    target.rePraiselist = Utils.findRequiredViewAsType(source, R.id.rl_itemfour_give, "field 'rePraiselist'", androidx.recyclerview.widget.RecyclerView.class);
    target.llPraiselist = Utils.findRequiredViewAsType(source, R.id.rl_itemfour, "field 'llPraiselist'", android.widget.LinearLayout.class);
    // llComment and llPraise are both fields and click sources; their field names differ from
    // their ids.
    view = Utils.findRequiredView(source, R.id.rl_itemThree_discuss, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.rl_itemThree_discuss, "field 'llComment'", android.widget.LinearLayout.class);
    viewRlItemThreeDiscuss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_itemThree_give, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.rl_itemThree_give, "field 'llPraise'", android.widget.LinearLayout.class);
    viewRlItemThreeGive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCommentList = Utils.findRequiredViewAsType(source, R.id.rl_itemfive, "field 'llCommentList'", android.widget.LinearLayout.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", android.widget.TextView.class);
    // The back button gets no field on the target, only a listener that goes to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    DynamicDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind sees the bindings as already gone.
    this.target = null;

    // Nulls every target field the constructor set, so the activity no longer holds its views
    // through them.
    target.ivUserIcon = null;
    target.txtTitle = null;
    target.ivImage = null;
    target.ivItemoneTip = null;
    target.ivUserSex = null;
    target.tvPublishTime = null;
    target.tvUserName = null;
    target.ivItemVerify = null;
    target.tvIntroduce = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivPhoto4 = null;
    target.ivPhoto5 = null;
    target.ivPhoto6 = null;
    target.ivPraise = null;
    target.tvPraise = null;
    target.ivComment = null;
    target.tvComment = null;
    target.tvItemfourMore = null;
    target.tvItemfourTips = null;
    target.ivVip = null;
    target.mTvPlay = null;
    target.mTvLocation = null;
    target.reCommentList = null;
    target.llAppointmentList = null;
    target.llAppointmentNodatas = null;
    target.rePraiselist = null;
    target.llPraiselist = null;
    target.llComment = null;
    target.llPraise = null;
    target.llCommentList = null;
    target.btnRight = null;

    // Each listener captures the target, so it is removed before the view is dropped; no click is
    // routed to an unbound activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvItemoneTip.setOnClickListener(null);
    viewIvItemoneTip = null;
    viewRlItemThreeDiscuss.setOnClickListener(null);
    viewRlItemThreeDiscuss = null;
    viewRlItemThreeGive.setOnClickListener(null);
    viewRlItemThreeGive = null;
    viewTvItemfourTips.setOnClickListener(null);
    viewTvItemfourTips = null;
    viewTvPlay.setOnClickListener(null);
    viewTvPlay = null;
    viewIvItemoneUserIcon.setOnClickListener(null);
    viewIvItemoneUserIcon = null;
  }
}
