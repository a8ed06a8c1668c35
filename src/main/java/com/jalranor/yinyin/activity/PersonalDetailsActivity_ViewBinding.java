package com.jalranor.yinyin.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

/**
 * Binds the annotated views of a PersonalDetailsActivity to its fields and wires its click handlers, as
 * ButterKnife's processor would (the build runs no annotation processor); unbind() undoes both.
 */
public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  public PersonalDetailsActivity target;

  public View viewLlAccount;

  public View viewIvBack;

  public View viewIvShare;

  public View viewIvMore;

  public View viewIvPlay;

  public View viewTvAppraise;

  public View viewBtApplyView;

  public View viewBtPayAlbum;

  public View viewLlChat;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", com.google.android.material.appbar.AppBarLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", android.widget.FrameLayout.class);
    target.mIvAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'mIvAccount'", android.widget.ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, 2131296727, "field 'mIvAvatar'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, 2131296728, "field 'mIvBack'", android.widget.ImageView.class);
    target.mIvChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'mIvChat'", android.widget.ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", android.widget.ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", android.widget.ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", android.widget.ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutAlbumMask = Utils.findRequiredViewAsType(source, R.id.layout_album_mask, "field 'mLayoutAlbumMask'", android.widget.LinearLayout.class);
    target.mLayoutBlack = Utils.findRequiredViewAsType(source, R.id.layout_black, "field 'mLayoutBlack'", android.widget.TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", android.view.View.class);
    target.mLayoutLimit = Utils.findRequiredViewAsType(source, R.id.layout_limit, "field 'mLayoutLimit'", android.view.View.class);
    target.mLayoutNavi = Utils.findRequiredViewAsType(source, R.id.layout_navi, "field 'mLayoutNavi'", android.view.View.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'mLlAccount' and method 'onViewClicked'");
    target.mLlAccount = Utils.castView(view, R.id.ll_account, "field 'mLlAccount'", android.widget.LinearLayout.class);
    viewLlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", android.widget.LinearLayout.class);
    target.mLlViewPagerContent = Utils.findRequiredViewAsType(source, R.id.ll_viewPagerContent, "field 'mLlViewPagerContent'", android.widget.LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, 2131297201, "field 'mRecycler'", androidx.recyclerview.widget.RecyclerView.class);
    target.mRlAppraise = Utils.findRequiredViewAsType(source, R.id.rl_appraise, "field 'mRlAppraise'", android.view.View.class);
    target.mRvAppraise = Utils.findRequiredViewAsType(source, R.id.rv_appraise, "field 'mRvAppraise'", androidx.recyclerview.widget.RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'mToolbar'", androidx.appcompat.widget.Toolbar.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", android.widget.TextView.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", android.widget.TextView.class);
    target.mTvAlbumTip = Utils.findRequiredViewAsType(source, R.id.tv_album_tip, "field 'mTvAlbumTip'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_apply_view, "field 'mTvApplyView' and method 'onViewClicked'");
    target.mTvApplyView = Utils.castView(view, R.id.bt_apply_view, "field 'mTvApplyView'", android.widget.Button.class);
    viewBtApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appraise, "field 'mTvAppraise' and method 'onViewClicked'");
    target.mTvAppraise = Utils.castView(view, R.id.tv_appraise, "field 'mTvAppraise'", android.widget.TextView.class);
    viewTvAppraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'mTvDynamic'", android.widget.TextView.class);
    target.mTvImpress = Utils.findRequiredViewAsType(source, R.id.tv_impress, "field 'mTvImpress'", android.widget.TextView.class);
    target.mTvLimitTip = Utils.findRequiredViewAsType(source, R.id.tv_limit_tip, "field 'mTvLimitTip'", android.widget.TextView.class);
    target.mTvNoPhoto = Utils.findRequiredViewAsType(source, R.id.tv_no_photo, "field 'mTvNoPhoto'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay_album, "field 'mTvPayAlbum' and method 'onViewClicked'");
    target.mTvPayAlbum = Utils.castView(view, R.id.bt_pay_album, "field 'mTvPayAlbum'", android.widget.Button.class);
    viewBtPayAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
    viewLlChat = view;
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
    PersonalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mFlContent = null;
    target.mIvAccount = null;
    target.mIvAvatar = null;
    target.mIvBack = null;
    target.mIvChat = null;
    target.mIvMore = null;
    target.mIvPlay = null;
    target.mIvShare = null;
    target.mLayoutAlbumMask = null;
    target.mLayoutBlack = null;
    target.mLayoutContent = null;
    target.mLayoutLimit = null;
    target.mLayoutNavi = null;
    target.mLlAccount = null;
    target.mLlContent = null;
    target.mLlViewPagerContent = null;
    target.mRecycler = null;
    target.mRlAppraise = null;
    target.mRvAppraise = null;
    target.mToolbar = null;
    target.mTvAccount = null;
    target.mTvAlbum = null;
    target.mTvAlbumTip = null;
    target.mTvApplyView = null;
    target.mTvAppraise = null;
    target.mTvDynamic = null;
    target.mTvImpress = null;
    target.mTvLimitTip = null;
    target.mTvNoPhoto = null;
    target.mTvPayAlbum = null;
    target.mTvTitle = null;

    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewTvAppraise.setOnClickListener(null);
    viewTvAppraise = null;
    viewBtApplyView.setOnClickListener(null);
    viewBtApplyView = null;
    viewBtPayAlbum.setOnClickListener(null);
    viewBtPayAlbum = null;
    viewLlChat.setOnClickListener(null);
    viewLlChat = null;
  }
}
