/*
 * Looks up each view of a user fragment's layout by id in the source view, stores the typed views
 * in the fragment's fields and sends clicks on eighteen views to the fragment's single
 * onViewClicked(View), which tells them apart by the view it is given. The constructor must run
 * once, on the UI thread, with the inflated layout. unbind() then reverses everything: it clears
 * the fragment's fields, detaches every listener and drops this object's own view references. A
 * second unbind throws. Views that only take clicks get no fragment field; the matching view*
 * field here is the only reference kept to them.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

/**
 * Binds the annotated views of a UserFragment to its fields and wires its click handlers, as
 * ButterKnife's processor would (the build runs no annotation processor); unbind() undoes both.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled first thing in unbind, and
   * that null is how a repeated unbind is detected.
   */
  public UserFragment target;

  /**
   * Each view* field holds a view that got a click listener in the constructor. It is kept only so
   * unbind can remove that listener again, and the constructor sets all eighteen.
   */
  public View viewHeadPhoto;

  /**
   * This view, like visitor, share, appraise, broadcast, recover, service, wallet and favorite,
   * has no field in the fragment, so this reference is the only handle to it.
   */
  public View viewLayoutSetting;

  public View viewRlVerify;

  public View viewTvEditInfo;

  public View viewLayoutVisitor;

  public View viewLayoutShare;

  public View viewLayoutPartner;

  public View viewLayoutActivity;

  public View viewLayoutAppraise;

  public View viewLayoutTask;

  public View viewLayoutBroadcast;

  public View viewTvRecover;

  public View viewLayoutService;

  public View viewLayoutWallet;

  public View viewTvAlbumUpload;

  public View viewTvAlbumRed;

  public View viewFlVip;

  public View viewLayoutFavorite;

  /**
   * Every lookup is required: a missing id in source makes Utils fail at once, and the quoted
   * description string is what its error names. The first missing view therefore stops binding,
   * and the later fields stay unset.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // The same local is reused for every view that needs both a field and a listener, so each such
    // view is looked up only once.
    View view;
    // For a view that is both a field and a click target, the view is fetched untyped first and
    // then type-checked by castView. The same instance therefore goes to the fragment field, to
    // the view* field and to the listener.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'mHeadPhoto' and method 'onViewClicked'");
    // castView fails unless the layout element is really a RoundedImageView, so changing the
    // element's class in the layout means changing the field's type too.
    target.mHeadPhoto = Utils.castView(view, R.id.head_photo, "field 'mHeadPhoto'", com.makeramen.roundedimageview.RoundedImageView.class);
    viewHeadPhoto = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it calls doClick, so a
    // double tap normally reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same fragment method with the clicked view. The fragment has to
        // switch on the view's id, so a new clickable id also needs a case there.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no view* reference.
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_verify, "field 'mRlVerify' and method 'onViewClicked'");
    target.mRlVerify = Utils.castView(view, R.id.rl_verify, "field 'mRlVerify'", android.widget.RelativeLayout.class);
    viewRlVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'mTvEditInfo' and method 'onViewClicked'");
    target.mTvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'mTvEditInfo'", android.widget.TextView.class);
    viewTvEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'mTvWallet'", android.widget.TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", android.widget.TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", android.widget.ImageView.class);
    target.mIvGoddess = Utils.findRequiredViewAsType(source, R.id.iv_goddess, "field 'mIvGoddess'", android.widget.ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", androidx.recyclerview.widget.RecyclerView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", android.widget.TextView.class);
    target.mLayoutPhotoEmpty = Utils.findRequiredViewAsType(source, R.id.layout_photo_empty, "field 'mLayoutPhotoEmpty'", android.widget.RelativeLayout.class);
    // The field mTvInfoHint is bound to the id tv_info, not to an id that matches its name, so
    // renaming either side must keep this pair together.
    target.mTvInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfoHint'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_partner, "field 'mLayoutPartner' and method 'onViewClicked'");
    target.mLayoutPartner = Utils.castView(view, R.id.layout_partner, "field 'mLayoutPartner'", android.widget.RelativeLayout.class);
    viewLayoutPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_activity, "field 'mLayoutActivity' and method 'onViewClicked'");
    target.mLayoutActivity = Utils.castView(view, R.id.layout_activity, "field 'mLayoutActivity'", android.widget.RelativeLayout.class);
    viewLayoutActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", android.widget.TextView.class);
    target.mTvVisitor = Utils.findRequiredViewAsType(source, R.id.tv_visitor, "field 'mTvVisitor'", android.widget.TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'mTvLikeNum'", android.widget.TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", android.widget.TextView.class);
    target.mTvBurn = Utils.findRequiredViewAsType(source, R.id.tv_burn, "field 'mTvBurn'", android.widget.TextView.class);
    target.mBaseInfo = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'mBaseInfo'", android.widget.TextView.class);
    // mFlBurn (id layout_burn) is typed as a plain View, so any view class in the layout satisfies
    // it. mLayoutTask and mVLine below are typed the same way.
    target.mFlBurn = Utils.findRequiredViewAsType(source, R.id.layout_burn, "field 'mFlBurn'", android.view.View.class);
    target.mTvPhotoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_photo_empty, "field 'mTvPhotoEmpty'", android.widget.TextView.class);
    target.mTvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'mTvPhotoTip'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_task, "field 'mLayoutTask' and method 'onViewClicked'");
    target.mLayoutTask = Utils.castView(view, R.id.layout_task, "field 'mLayoutTask'", android.view.View.class);
    viewLayoutTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'mVLine'", android.view.View.class);
    // The VIP frame is both a FrameLayout field and a click target, so the layout element has to
    // stay a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_vip, "field 'mFlVip' and method 'onViewClicked'");
    target.mFlVip = Utils.castView(view, R.id.fl_vip, "field 'mFlVip'", android.widget.FrameLayout.class);
    viewFlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vipTime, "field 'mTvVipTime'", android.widget.TextView.class);
    target.mTvVipPay = Utils.findRequiredViewAsType(source, R.id.tv_vipPay, "field 'mTvVipPay'", android.widget.TextView.class);
    target.mTvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activityType, "field 'mTvActivityType'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_album_red, "field 'mTvAlbumRed' and method 'onViewClicked'");
    target.mTvAlbumRed = Utils.castView(view, R.id.tv_album_red, "field 'mTvAlbumRed'", android.widget.TextView.class);
    viewTvAlbumRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_upload, "field 'mTvAlbumUpload' and method 'onViewClicked'");
    target.mTvAlbumUpload = Utils.castView(view, R.id.tv_album_upload, "field 'mTvAlbumUpload'", android.widget.TextView.class);
    viewTvAlbumUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVisitorUnread = Utils.findRequiredViewAsType(source, R.id.tv_visitorUnread, "field 'mTvVisitorUnread'", android.widget.TextView.class);
    target.mTvShareType = Utils.findRequiredViewAsType(source, R.id.tv_shareType, "field 'mTvShareType'", android.widget.TextView.class);
    // The description names only the method, because this view has no fragment field. There is no
    // castView, so any view class works for this id.
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_visitor, "method 'onViewClicked'");
    viewLayoutVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_appraise, "method 'onViewClicked'");
    viewLayoutAppraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_broadcast, "method 'onViewClicked'");
    viewLayoutBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_recover is a click-only target even though its id looks like text; nothing is stored in
    // the fragment for it.
    view = Utils.findRequiredView(source, R.id.tv_recover, "method 'onViewClicked'");
    viewTvRecover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service, "method 'onViewClicked'");
    viewLayoutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "method 'onViewClicked'");
    viewLayoutWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_favorite, "method 'onViewClicked'");
    viewLayoutFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind works in three steps: it claims and clears target, then nulls the thirty-four fragment
   * fields, then detaches the eighteen listeners. After a successful constructor all view* fields
   * are set, so the listener step cannot meet null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining work, so even if a later step fails, a repeat call
    // still throws instead of running again.
    this.target = null;

    // After these lines the fragment's view fields are null, so fragment code that runs after
    // unbind and touches them must check for null.
    target.mHeadPhoto = null;
    target.mTvVerify = null;
    target.mRlVerify = null;
    target.mNickName = null;
    target.mTvEditInfo = null;
    target.mTvWallet = null;
    target.mTvId = null;
    target.mIvVip = null;
    target.mIvGoddess = null;
    target.mRecycler = null;
    target.mTvSort = null;
    target.mLayoutPhotoEmpty = null;
    target.mTvInfoHint = null;
    target.mLayoutPartner = null;
    target.mLayoutActivity = null;
    target.mTvActivity = null;
    target.mTvVisitor = null;
    target.mTvLikeNum = null;
    target.mTvTask = null;
    target.mTvBurn = null;
    target.mBaseInfo = null;
    target.mFlBurn = null;
    target.mTvPhotoEmpty = null;
    target.mTvPhotoTip = null;
    target.mLayoutTask = null;
    target.mVLine = null;
    target.mFlVip = null;
    target.mTvVipTime = null;
    target.mTvVipPay = null;
    target.mTvActivityType = null;
    target.mTvAlbumRed = null;
    target.mTvAlbumUpload = null;
    target.mTvVisitorUnread = null;
    target.mTvShareType = null;

    // The anonymous listeners hold the constructor's final target parameter. Removing them stops
    // the views from keeping the fragment reachable after unbind.
    viewHeadPhoto.setOnClickListener(null);
    viewHeadPhoto = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    viewRlVerify.setOnClickListener(null);
    viewRlVerify = null;
    viewTvEditInfo.setOnClickListener(null);
    viewTvEditInfo = null;
    viewLayoutVisitor.setOnClickListener(null);
    viewLayoutVisitor = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
    viewLayoutPartner.setOnClickListener(null);
    viewLayoutPartner = null;
    viewLayoutActivity.setOnClickListener(null);
    viewLayoutActivity = null;
    viewLayoutAppraise.setOnClickListener(null);
    viewLayoutAppraise = null;
    viewLayoutTask.setOnClickListener(null);
    viewLayoutTask = null;
    viewLayoutBroadcast.setOnClickListener(null);
    viewLayoutBroadcast = null;
    viewTvRecover.setOnClickListener(null);
    viewTvRecover = null;
    viewLayoutService.setOnClickListener(null);
    viewLayoutService = null;
    viewLayoutWallet.setOnClickListener(null);
    viewLayoutWallet = null;
    viewTvAlbumUpload.setOnClickListener(null);
    viewTvAlbumUpload = null;
    viewTvAlbumRed.setOnClickListener(null);
    viewTvAlbumRed = null;
    viewFlVip.setOnClickListener(null);
    viewFlVip = null;
    viewLayoutFavorite.setOnClickListener(null);
    viewLayoutFavorite = null;
  }
}
