/*
 * Shows one plaza post with its author, text, up to six photos, likes and comments, and handles
 * liking, commenting, inviting, reporting, comment toggling and deletion. onCreate reads the post
 * id and type from the intent and calls loadInitialPlaza. The response goes through a weakly held
 * callback that marks the post as the viewer's own (type 1) or another user's (type 2), sizes the
 * photos and hands it to bindAppointment. bindAppointment fills every section from the shared
 * appointmentInfo, plazaInfo and authorInfo fields. After a server change, the code either patches
 * those fields and redraws the buttons in place, or calls reloadPlaza, which refetches and rebinds
 * while keeping the earlier ownership type. Every request handle is added to the base class's
 * disposables collection.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.AppointmentDiscussAdapter;
import com.jalranor.yinyin.adapter.AppoointmentGiveAdapter;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.LikeListBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.PlazaInfo;
import com.jalranor.yinyin.bean.PlazaPopupConfigBean;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.GiveLikeBean;
import com.jalranor.yinyin.comment.CustomLinearLayoutManager;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.InputTextMsgDialog;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.PersonalDetailPayDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.VerifyDialogHelper;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.TimeFormatter;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.ApiObservable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailActivity extends BaseActivity {
    @BindView(R.id.iv_itemone_userIcon)
    public ImageView ivUserIcon;
    @BindView(2131297706)
    public TextView txtTitle;
    @BindView(2131296767)
    public ImageView ivImage;
    @BindView(R.id.iv_itemone_tip)
    public ImageView ivItemoneTip;
    /**
     * Most recently bound detail, null until a load succeeds. Its type is 1 for the login user's
     * own post and 2 for someone else's; OwnerAwareCallback sets it and TypeCopyCallback carries
     * it over on reloads.
     */
    public AppointmentInfo appointmentInfo;
    /**
     * Type from the launching intent. A value of 3 hides the more-menu icon and makes every detail
     * request ask for the broadcast variant; the value is also handed to the comment adapter.
     */
    public int type;
    @BindView(R.id.iv_itemone_sex)
    public ImageView ivUserSex;
    @BindView(R.id.tv_itemone_time)
    public TextView tvPublishTime;
    /**
     * Plaza part of appointmentInfo. Like status and comment status are flipped on this object
     * after successful requests, so the buttons can be redrawn without a reload.
     */
    public PlazaInfo plazaInfo;
    @BindView(R.id.tv_itemone_userName)
    public TextView tvUserName;
    @BindView(R.id.iv_item_verify)
    public ImageView ivItemVerify;
    @BindView(R.id.tv_itemTwo_introduce)
    public TextView tvIntroduce;
    @BindView(R.id.iv_photo1)
    public RoundedImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    public RoundedImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    public RoundedImageView ivPhoto3;
    @BindView(R.id.iv_photo4)
    public RoundedImageView ivPhoto4;
    @BindView(R.id.iv_photo5)
    public RoundedImageView ivPhoto5;
    @BindView(R.id.iv_photo6)
    public RoundedImageView ivPhoto6;
    @BindView(R.id.iv_itemThree_give)
    public ImageView ivPraise;
    @BindView(R.id.tv_itemThree_give)
    public TextView tvPraise;
    @BindView(R.id.iv_itemThree_discuss)
    public ImageView ivComment;
    @BindView(R.id.tv_itemThree_discuss)
    public TextView tvComment;
    @BindView(R.id.tv_itemfour_more)
    public TextView tvItemfourMore;
    @BindView(R.id.tv_itemfour_tips)
    public TextView tvItemfourTips;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_play)
    public TextView mTvPlay;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    public UserInfo loginUser;
    /**
     * Post id from the intent, 0 when the extra is missing; reloadPlaza overwrites it before
     * refetching.
     */
    public int plazaId;
    /**
     * Set when request 373 or 108 returns RESULT_OK, so that onBackPressed reports RESULT_OK to
     * the caller.
     */
    public boolean resultChanged;
    public AppointmentDiscussAdapter commentAdapter;
    @BindView(R.id.rl_itemfive_discuss)
    public RecyclerView reCommentList;
    public MainDialog publishDialog;
    public InputTextMsgDialog commentDialog;
    /**
     * Comment pay-dialog texts, fetched once and then reused. It stays null if the fetch fails,
     * and the dialog then falls back to its fixed default texts.
     */
    public PlazaPopupConfigBean popupConfig;
    public PersonalDetailPayDialog payDialog;
    public VerifyDialogHelper verifyDialog;
    @BindView(R.id.ll_appointment_list)
    public LinearLayout llAppointmentList;
    @BindView(R.id.ll_appointment_nodatas)
    public LinearLayout llAppointmentNodatas;
    @BindView(R.id.rl_itemfour_give)
    public RecyclerView rePraiselist;
    @BindView(R.id.rl_itemfour)
    public LinearLayout llPraiselist;
    @BindView(R.id.rl_itemThree_discuss)
    public LinearLayout llComment;
    @BindView(R.id.rl_itemThree_give)
    public LinearLayout llPraise;
    /**
     * Photo sizes in pixels. computePhotoSizes writes only the group for the photo count of the
     * initial load, and bindPhotoView reads them; groups for other counts keep their earlier or
     * zero values.
     */
    public int gridPhotoSize;
    public int bigPhotoWidth;
    public int bigPhotoHeight;
    public int smallPhotoWidth;
    public int smallPhotoHeight;
    public int twoPhotoWidth;
    public int twoPhotoHeight;
    public int singlePhotoWidth;
    public int singlePhotoHeight;
    @BindView(R.id.rl_itemfive)
    public LinearLayout llCommentList;
    /**
     * Author of the bound post, null until bindAppointment receives a non-null detail. Click
     * handlers that need it return early while it is null.
     */
    public UserInfo authorInfo;
    /**
     * More-menu popup and its three child views, built once on first use in showMoreMenu and
     * reused on later taps.
     */
    public PopupWindow moreMenu;
    public TextView popupMainText;
    public TextView popupDeleteText;
    public View popupDivider;
    @BindView(R.id.btn_right)
    public TextView btnRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the views before super.onCreate runs, so every
        // @BindView field is already populated when the base class initialises.
        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // 接收外部传入的约会动态类型及动态ID
        plazaId = getIntent().getIntExtra("plazaId", 0);
        // type is stored and tested in one step. For 3 the more-menu icon is hidden, so the
        // report, comment-toggle and delete actions cannot be reached from this screen.
        if ((type = getIntent().getIntExtra("type", 0)) == 3) {
            ivItemoneTip.setVisibility(View.GONE);
        }

        //获取登录用户的信息
        loginUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
        //获取自己的和别人的约会动态
        loadInitialPlaza();

    }

    /**
     * Result handler for the first load. It holds the activity weakly, so a response that arrives
     * after the activity has been collected is dropped instead of keeping the activity alive.
     */
    public static class OwnerAwareCallback implements ResultConsumer<AppointmentInfo> {
        public WeakReference<DynamicDetailActivity> activityRef;
        public OwnerAwareCallback(DynamicDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(AppointmentInfo info) {
            // Both a missing reference and a collected activity end the call without touching any
            // view.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            DynamicDetailActivity activity = activityRef.get();
            // Ownership comes from comparing the author uid with the login user's uid: author 1001
            // and viewer 1001 give type 1, which later enables the delete item, the comment toggle
            // and the like strip; any other author gives 2.
            if (info != null) {
                // type: 1 为自己发布的, 2 为别人发布的
                info.setType(info.getUserInfo().getUid() == getLoginUser(activity).getUid() ? 1 : 2);
                // 根据图片数量计算图片尺寸
                PlazaInfo plazaInfo = info.getPlazaInfo();
                if (plazaInfo != null) {
                    // Photo sizes must be computed before binding, because bindPhotoView only
                    // reads the size fields; a post without images skips the computation.
                    if (plazaInfo.getImgList() != null && plazaInfo.getImgList().size() > 0) {
                        computePhotoSizesOf(activity, info.getPlazaInfo().getImgList().size());
                    }
                }
            }
            // Called even when info is null, which switches the screen to the deleted-post
            // placeholder.
            bindAppointmentOf(activity, info);
        }
    }

    /**
     * Result handler for reloads. Instead of recomputing ownership it copies the type of the
     * detail already on screen. It does not recompute photo sizes, and a null response leaves the
     * current display untouched.
     */
    public static class TypeCopyCallback implements ResultConsumer<AppointmentInfo> {
        public WeakReference<DynamicDetailActivity> activityRef;
        public TypeCopyCallback(DynamicDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(AppointmentInfo info) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            DynamicDetailActivity activity = activityRef.get();
            if (info != null) {
                info.setType(getAppointmentInfo(activity).getType());
                bindAppointmentOf(activity, info);
            }
        }
    }

    /**
     * The second argument is 1 only for broadcast screens (intent type 3) and 0 otherwise;
     * refreshPlazaDetail uses the same rule.
     */
    public final void loadInitialPlaza() {
        // type 为 3 时按广播请求详情
        RequestHandle disposable = ApiClient.getInstance().getAppointmentDetail(plazaId, type == 3 ? 1 : 0)
                .subscribe(new OwnerAwareCallback(this), new ApiCallback("/e3/kozaz/wvgzro") {
                    @Override
                    public void onError(ForestException ex) {
                        // A failed first load shows the deleted placeholder, since nothing has
                        // been bound yet, and then toasts the error message.
                        bindAppointmentOf(DynamicDetailActivity.this, null);
                        ToastUtil.show(DynamicDetailActivity.this, ex.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Refetch used after likes on own posts, new comments and comment-adapter confirmations.
     * Unlike loadInitialPlaza, a failure here only toasts and keeps the current content visible.
     */
    public final void refreshPlazaDetail() {
        RequestHandle disposable = ApiClient.getInstance().getAppointmentDetail(plazaId, type == 3 ? 1 : 0)
                .subscribe(new TypeCopyCallback(this), new ApiCallback("/e3/kozaz/wvgzro") {
                    @Override
                    public void onError(ForestException ex) {
                        ToastUtil.show(DynamicDetailActivity.this, ex.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends a play invitation to the given user while a blocking message dialog is shown; the
     * dialog is dismissed on both success and error.
     */
    public final void inviteUser(long receiverUid) {
        showMessageDialog("");
        RequestHandle disposable = ApiClient.getInstance().invitePlay(String.valueOf(receiverUid), 0).subscribe(dataBody -> {
            dismissMessageDialog();
            if (dataBody.todo_publish == 1) {
                showPublishDialog();
            } else {
                ToastUtil.show(this, "邀请成功");
            }
        }, new ApiCallback("/e3/gzhp-tznvh/rmergv") {
            @Override
            public void onError(ForestException ex) {
                dismissMessageDialog();
                String msg = ex.getMessage();
                // An empty error message falls back to a fixed retry text.
                ToastUtil.show(App.getContext(), TextUtils.isEmpty(msg) ? "邀请失败，请重试" : msg);
            }
        });
        disposables.add(disposable);
    }

    /**
     * The prompt is built once with its texts and listener and reused on later invitations.
     * Confirming opens PublishPlayActivity; cancelling does nothing.
     */
    public final void showPublishDialog() {
        if (publishDialog == null) {
            publishDialog = new MainDialog(this);
            publishDialog.showTitle("发布点玩");
            publishDialog.showContent("你还没有发布点玩任务，\n赶紧去发布吧～");
            publishDialog.setConfirmText("去发布");
            publishDialog.setListener(new DialogListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm(int from) {
                    PublishPlayActivity.startFromActivity(DynamicDetailActivity.this);
                }
            });
        }
        publishDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.iv_itemone_tip, R.id.rl_itemThree_discuss, R.id.rl_itemThree_give, R.id.tv_itemfour_tips, R.id.tv_play, R.id.iv_itemone_userIcon})
    public void onViewClicked(View view) {
        // One handler serves all bound click targets. The comment row's enabled state, set in
        // refreshActionButtons, decides whether its click reaches this handler at all, because
        // disabled views deliver no clicks.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_itemone_tip:
                showMoreMenu(view);
                break;
            case R.id.rl_itemThree_give:
                toggleLike();
                break;
            case R.id.rl_itemThree_discuss: {
                onCommentClicked();
                break;
            }
            // The inline like strip holds at most seven avatars, so the full like list is handed
            // to GiveListActivity here.
            case R.id.tv_itemfour_tips:
                Intent intent = new Intent(this, GiveListActivity.class);
                intent.putParcelableArrayListExtra("give_list", (ArrayList) plazaInfo.getLikeList());
                startActivity(intent);
                break;
            case R.id.tv_play:
                if (authorInfo != null) {
                    inviteUser(authorInfo.getUid());
                }
                break;
            // An avatar tap opens the author's profile only when the author has the other gender.
            // Broadcasts, own posts and same-gender authors get a tip toast instead.
            case R.id.iv_itemone_userIcon:
                if (authorInfo == null || plazaInfo == null) {
                    return;
                }
                if (plazaInfo.getType() == 3) {
                    ToastUtil.show(App.getContext(), getResources().getString(R.string.this_is_official_broadcast));
                    return;
                }
                // Own posts always match the viewer's gender, so the own-post case is checked
                // inside the same-gender branch. Plaza type 1 is called a program in the toast,
                // and any other type a dynamic.
                if (authorInfo.getGender() == loginUser.getGender()) {
                    if (authorInfo.getUid() == ConfigStore2.getLong("uid", 0L)) {
                        String text = plazaInfo.getType() == 1 ? "这是自己发布的节目哟~" : "这是自己发布的动态哟~";
                        ToastUtil.showTip(App.getContext(), text);
                        return;
                    }
                    if (loginUser.getGender() == 1) {
                        ToastUtil.showTip(App.getContext(), getResources().getString(R.string.sorry_to_see_other_ms_info));
                    } else {
                        ToastUtil.showTip(App.getContext(), getResources().getString(R.string.sorry_to_see_other_men_info));
                    }
                    return;
                }
                // The uid is cast to int because startDetailDefault takes an int id.
                PersonalDetailsActivity.startDetailDefault(this, authorInfo.getAvatar(), authorInfo.getNickname(), (int) authorInfo.getUid(), 7);
                break;
        }
    }

    /**
     * Likes or unlikes the post. The click is counted only when an author is known, and nothing is
     * requested until plazaInfo has been bound.
     */
    public final void toggleLike() {
        if (authorInfo != null) {
            EventCounter.reportWithEntrance("点击点赞", 125, 0, authorInfo.getUid());
        }
        if (plazaInfo == null) {
            return;
        }

        // The current like status picks the request: status 1 calls togglePlazaLike and anything
        // else calls likePlaza. Both get 1 as the last argument for broadcasts (plaza type 3) and
        // 0 otherwise.
        RequestHandle disposable = ApiObservable.of(plazaInfo.getPlazaId()).flatMap(plazaId -> {
            if (plazaInfo.getLikeStatus() == 1) {
                return ApiClient.getInstance().togglePlazaLike(plazaId.intValue(), appointmentInfo.getPlazaInfo().getType() == 3 ? 1 : 0);
            } else {
                return ApiClient.getInstance().likePlaza(plazaId.intValue(), appointmentInfo.getPlazaInfo().getType() == 3 ? 1 : 0);
            }
        }).subscribe(new ResultConsumer<ResultObject<GiveLikeBean>>() {
            @Override
            public void accept(ResultObject<GiveLikeBean> resultData) throws Exception {
                // ret 0 is success. For the viewer's own post the whole detail is refetched,
                // because the like strip appears only on own posts and must pick up the change.
                // For other users' posts the count comes from the response, and the status and
                // icon are flipped locally.
                if (resultData.getRet() == 0) {
                    if (getAppointmentInfo(DynamicDetailActivity.this).getType() == 1) {
                        reloadPlazaOf(DynamicDetailActivity.this, getPlazaInfo2(DynamicDetailActivity.this).getPlazaId());
                    } else {
                        int likeNum = resultData.getData().getLike_num();
                        // A count of 0 shows the plain like label instead of a number, matching
                        // refreshActionButtons.
                        tvPraise.setText(likeNum > 0 ? (likeNum + "") : "赞");
                        int status = getPlazaInfo2(DynamicDetailActivity.this).getLikeStatus() == 1 ? 0 : 1;
                        getPlazaInfo2(DynamicDetailActivity.this).setLikeStatus(status);
                        if (getPlazaInfo2(DynamicDetailActivity.this).getLikeStatus() == 1) {
                            ivPraise.setImageResource(R.mipmap.btn_dianzan_per);
                        } else {
                            ivPraise.setImageResource(R.mipmap.btn_dianzan);
                        }
                    }
                } else {
                    // A failure response with an empty message is ignored without any toast.
                    String msg = resultData.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    ToastUtil.show(App.getContext(), msg);
                }
            }
        }, new ApiCallback("/e3/kozaz/orpv") {
            @Override
            public void onError(ForestException ex) {
                super.onError(ex);
                ToastUtil.show(App.getContext(), ex.getMessage());
            }
        });
        disposables.add(disposable);
    }

    /**
     * Builds the popup on first use, then rewrites its items for the current post each time it is
     * shown.
     */
    public final void showMoreMenu(View view) {
        if (moreMenu == null) {
            View contentView = LinearLayout.inflate(this, R.layout.ppw_item_text_two, null);
            moreMenu = new PopupWindow(contentView);
            moreMenu.setWidth(DimensionUtils.dp2px(108.0F));
            moreMenu.setFocusable(true);
            moreMenu.setOutsideTouchable(true);
            moreMenu.setTouchable(true);
            ColorDrawable dw = new ColorDrawable();
            moreMenu.setBackgroundDrawable(dw);
            popupMainText = contentView.findViewById(R.id.tv_ppw_text);
            popupDeleteText = contentView.findViewById(R.id.tv_ppw_delete);
            popupDivider = contentView.findViewById(R.id.view_ppw_line);
        }
        // Other users' posts, and a screen with no detail, get a single 45dp report item. Own
        // posts get a 90dp two-item menu with delete and a comment toggle.
        if (appointmentInfo == null || appointmentInfo.getType() != 1) {
            moreMenu.setHeight(DimensionUtils.dp2px(45.0F));
            popupDeleteText.setVisibility(View.GONE);
            popupDivider.setVisibility(View.GONE);
            popupMainText.setText(R.string.anonymous_reporting);
        } else {
            moreMenu.setHeight(DimensionUtils.dp2px(90.0F));
            popupDeleteText.setText(appointmentInfo.getPlazaInfo().getType() == 1 ? "删除节目" : "删除动态");
            popupDeleteText.setVisibility(View.VISIBLE);
            popupDivider.setVisibility(View.VISIBLE);
            // The main item offers the opposite of the current comment status: 0 (closed) offers
            // allowing comments, and any other value offers closing them.
            if (plazaInfo.getCommentStatus() == 0) {
                popupMainText.setText(R.string.allow_commenting);
            } else {
                popupMainText.setText(R.string.no_commenting);
            }
        }
        // The popup is shifted 50dp to the left of the anchor icon.
        moreMenu.showAsDropDown(view, -ScreenUtils.dip2px(this, 50), 0);
        // ACTION_OUTSIDE touches are consumed here, so the popup's own outside-touch handling does
        // not run for them; every other event is passed on.
        moreMenu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // Listeners are set again on every show, replacing the ones from the previous show.
        popupMainText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getMoreMenu(DynamicDetailActivity.this).dismiss();
                // Ownership is checked again here by uid rather than by appointmentInfo type; the
                // result chooses between the comment toggle and a report.
                if (getAppointmentInfo(DynamicDetailActivity.this).getUserInfo().getUid() == getLoginUser(DynamicDetailActivity.this).getUid()) {
                    // The item stays disabled until the request finishes, so further taps are
                    // ignored meanwhile. Every outcome below re-enables it.
                    getPopupMainText(DynamicDetailActivity.this).setEnabled(false);
                    //如果是自己的约会动态
                    //切换约会动态的评论
                    // 1, 允许评论
                    // 0, 禁止评论
                    RequestHandle disposable = ApiClient.getInstance().updatePlazaType(getPlazaInfo2(DynamicDetailActivity.this).getPlazaId(),
                            getAppointmentInfo(DynamicDetailActivity.this).getPlazaInfo().getCommentStatus() == 0 ? 1 : 0)
                            .subscribe(new ResultConsumer<ResultObject>() {
                                @Override
                                public void accept(ResultObject resultData) throws Exception {
                                    // The toast is chosen from the status before the flip, so 0
                                    // means comments were just opened. The status is then flipped
                                    // locally and the buttons are redrawn, with no refetch.
                                    if (resultData.getRet() == 0) {
                                        ToastUtil.show(App.getContext(), getPlazaInfo2(DynamicDetailActivity.this).getCommentStatus() == 0
                                                ? getResources().getString(R.string.has_open_comments) :
                                                getResources().getString(R.string.has_close_comments));
                                        getPlazaInfo2(DynamicDetailActivity.this).setCommentStatus(getPlazaInfo2(DynamicDetailActivity.this).getCommentStatus() == 0 ? 1 : 0);
                                        refreshActionButtonsOf(DynamicDetailActivity.this);
                                    } else {
                                        ToastUtil.show(App.getContext(), resultData.getMsg());
                                    }
                                    getPopupMainText(DynamicDetailActivity.this).setEnabled(true);
                                }
                            }, new ApiCallback("/e3/kozaz/xlnnvmg-hvg") {
                                @Override
                                public void onError(ForestException ex) {
                                    super.onError(ex);
                                    ToastUtil.show(App.getContext(), ex.getMessage());
                                    getPopupMainText(DynamicDetailActivity.this).setEnabled(true);
                                }
                            });
                    disposables.add(disposable);
                } else {
                    //如果是别人的约会动态
                    // 举报动态
                    Intent intent = new Intent(DynamicDetailActivity.this, ReportActivity.class);
                    // The report screen receives the author uid as an int and the post id.
                    intent.putExtra("uid", (int) getAuthorInfo(DynamicDetailActivity.this).getUid());
                    intent.putExtra("plazaId", getPlazaInfo2(DynamicDetailActivity.this).getPlazaId());
                    startActivity(intent);

                }
            }
        });
        // The delete item is visible only in the own-post menu.
        popupDeleteText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getMoreMenu(DynamicDetailActivity.this).dismiss();
                //如果是自己的约会动态
                //删除约会动态
                RequestHandle disposable = ApiClient.getInstance().removePlaza(getAppointmentInfo(DynamicDetailActivity.this).getPlazaInfo().getPlazaId())
                        .subscribe(new ResultConsumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject dataBody) throws Exception {
                                ToastUtil.show(App.getContext(), getAppointmentInfo(DynamicDetailActivity.this).getPlazaInfo().getType() == 1 ?
                                        "删除节目成功" : "删除动态成功");
                                // Result code 3 is set for the caller before the screen closes.
                                // onBackPressed replaces it with RESULT_OK if resultChanged is
                                // already true.
                                setResult(3);
                                DynamicDetailActivity.this.onBackPressed();
                            }
                        }, new ApiCallback("/e3/kozaz/wvo") {
                            @Override
                            public void onError(ForestException ex) {
                                super.onError(ex);
                                ToastUtil.show(App.getContext(), ex.getMessage());
                            }
                        });
                disposables.add(disposable);
            }
        });
    }

    /**
     * Decides whether the viewer may comment, in this order. With nothing loaded it returns.
     * Same-gender viewers cannot comment on another user's type-1 post. Non-VIP gender-0 viewers
     * get the membership dialog, and unverified gender-1 viewers get the verification dialog.
     * Everyone else gets the input dialog.
     */
    public final void onCommentClicked() {
        if (authorInfo == null) {
            return;
        }
        EventCounter.reportWithEntrance("点击评论", 126, 0, authorInfo.getUid());
        // 同性之间无法评论
        if (appointmentInfo.getType() == 2 && plazaInfo.getType() == 1 && authorInfo.getGender() == loginUser.getGender()) {
            if (loginUser.getGender() == 0) {
                ToastUtil.showTip(App.getContext(), getResources().getString(R.string.cannot_comment_other_man));
            } else {
                ToastUtil.showTip(App.getContext(), getResources().getString(R.string.cannot_comment_other_woman));
            }
            return;
        }
        if (loginUser.getGender() == 0) {
            if (loginUser.getIsVip() == 0) {
                loadPopupConfig();
                return;
            }
        }

        if (loginUser.getGender() == 1) {
            if (loginUser.getVerifyStatus() == 0) {
                // The verify helper is created lazily and reused on later taps.
                if (verifyDialog == null) {
                    verifyDialog = new VerifyDialogHelper();
                }
                verifyDialog.show(this, "认证提示", getResources().getString(R.string.verify_before_comment), 9);
                return;
            }
        }

        showCommentInput();
    }

    /**
     * The input dialog and its send listener are created once; later calls only show the dialog
     * again.
     */
    public final void showCommentInput() {
        if (commentDialog != null) {
            commentDialog.show();
            return;
        }
        commentDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        commentDialog.show();
        commentDialog.setSendListener(new InputTextMsgDialog.OnSendListener() {
            @Override
            public void onSend(String text) {
                //进过敏感词校验
                if (MessageTextUtil.checkAntiSpam(DynamicDetailActivity.this, text, "发布失败，评论含有违规信息！")) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("content", text);
                // The post id comes from plazaInfo, and the last argument is 1 for broadcasts. A
                // successful send refetches the detail, so the new comment and count appear.
                RequestHandle disposable = ApiClient.getInstance().sendPlazaComment(getPlazaInfo2(DynamicDetailActivity.this).getPlazaId(), text, 0,
                        getAppointmentInfo(DynamicDetailActivity.this).getPlazaInfo().getType() == 3 ? 1 : 0).subscribe(new ResultConsumer<ResultObject>() {
                    @Override
                    public void accept(ResultObject resultData) throws Exception {
                        if (resultData.getRet() == 0) {
                            reloadPlazaOf(DynamicDetailActivity.this, getPlazaInfo2(DynamicDetailActivity.this).getPlazaId());
                        } else {
                            String msg = resultData.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            ToastUtil.show(App.getContext(), msg);
                        }
                    }
                }, new ApiCallback("/e3/kozaz/xlnnvmg") {
                    @Override
                    public void onError(ForestException ex) {
                        super.onError(ex);
                        ToastUtil.show(App.getContext(), ex.getMessage());
                    }
                });
                disposables.add(disposable);
                // The dialog is dismissed as soon as the request has started, without waiting for
                // its result.
                getCommentDialog(DynamicDetailActivity.this).dismiss();
            }
        });
    }

    /**
     * The id is stored first because refreshPlazaDetail reads the field rather than a parameter.
     */
    public final void reloadPlaza(int plazaId) {
        this.plazaId = plazaId;
        refreshPlazaDetail();
    }

    /**
     * The config is fetched once. Both success and failure end in showCommentPayDialog, so the
     * dialog appears even when the fetch fails.
     */
    public final void loadPopupConfig() {
        if (popupConfig != null) {
            showCommentPayDialog();
            return;
        }

        RequestHandle disposable = ApiClient.getInstance().getPlazaPopupConfig().subscribe(config -> {
            this.popupConfig = config;
            showCommentPayDialog();
        }, new ApiCallback("/e3/kozaz/tvg-klkfk-xlmurt") {
            @Override
            public void onError(ForestException ex) {
                showCommentPayDialog();
            }
        });
        disposables.add(disposable);
    }
    /**
     * The fixed texts are the defaults. When the config carries a desc block, its three texts
     * replace them.
     */
    public void showCommentPayDialog() {
        EventCounter.reportSimple("约会广播评论弹窗", 6351);
        if (payDialog == null) {
            payDialog = new PersonalDetailPayDialog(this);
        }
        String tip1 = "开通会员后才可以发布评论";
        String rightText = "开通会员，解锁更多权益";
        String tip2 = "会员无限制评论他人动态喔！";
        if (popupConfig != null && popupConfig.getDesc() != null) {
            PlazaPopupConfigBean.DescBean desc = popupConfig.getDesc();
            tip1 = desc.getDynamicCommentMan();
            rightText = desc.getDynamicCommentVipButton();
            tip2 = desc.getDynamicCommentVip();
        }
        // Uses the author's avatar, which is available because onCommentClicked returns while
        // authorInfo is null.
        payDialog.showSingleHint(authorInfo.getAvatar(), tip1, rightText, tip2);
        payDialog.setClickListener(new DialogListener() {
            @Override
            public void cancel() {
                EventCounter.reportSimple("约会广播评论弹窗-取消", 6353);
            }

            @Override
            public void onConfirm(int from) {
                Intent intent = new Intent(DynamicDetailActivity.this, MemberCenterActivity.class);
                EventCounter.reportSimple("约会广播评论弹窗-去开通", 6352);
                intent.putExtra("eventCode", 9);
                intent.putExtra("buidCode", getAppointmentInfo(DynamicDetailActivity.this).getUserInfo().getUid());
                // Request code 108 is handled in onActivityResult, which reloads the login user
                // when the member center returns RESULT_OK.
                startActivityForResult(intent, 108);
            }
        });
        payDialog.show();
    }

    /**
     * Binds a detail into every section. A null detail shows the deleted title and placeholder and
     * leaves the shared fields as they were.
     */
    public final void bindAppointment(AppointmentInfo info) {
        if(info==null){
            txtTitle.setText(getResources().getString(R.string.broadcast_detail_delete));
            llAppointmentNodatas.setVisibility(View.VISIBLE);
            llAppointmentList.setVisibility(View.GONE);
            return;
        }else {
            llAppointmentNodatas.setVisibility(View.GONE);
            llAppointmentList.setVisibility(View.VISIBLE);
        }
        // The three shared fields are set before the helper binders run, because each helper reads
        // them instead of taking parameters.
        authorInfo = info.getUserInfo();
        appointmentInfo = info;
        plazaInfo = info.getPlazaInfo();
        // 这里需要根据 taskGameSwitch 来判断是否可显示点玩
        mTvPlay.setVisibility(info.getTaskGameSwitch() == 1 ? View.VISIBLE : View.GONE);
        // The title follows the plaza type: 1 and 3 use broadcast titles, and every other value
        // uses the dynamic title.
        switch (plazaInfo.getType()) {
            case 1:
                txtTitle.setText(getResources().getString(R.string.broadcast_detail));
                break;
            case 3:
                txtTitle.setText(getResources().getString(R.string.broadcast));
                break;
            default:
                txtTitle.setText(getResources().getString(R.string.dynamic_detail));
                break;
        }
        bindAuthorInfo();
        bindContent();
        refreshActionButtons();
        // The like strip appears only on the viewer's own post, and only when it has at least one
        // like.
        if (appointmentInfo.getType() == 1 && plazaInfo.getLikeList() != null && plazaInfo.getLikeList().size() > 0) {
            llPraiselist.setVisibility(View.VISIBLE);
            bindPraiseList();
        } else {
            llPraiselist.setVisibility(View.GONE);
        }
        if (appointmentInfo.getType() == 3) {
            llCommentList.setVisibility(View.GONE);
        } else {
            // The comment list is shown only when non-empty, and its adapter is rebuilt on every
            // bind.
            if (plazaInfo.getCommentList() != null && plazaInfo.getCommentList().size() > 0) {
                llCommentList.setVisibility(View.VISIBLE);
                bindCommentList();
            } else {
                llCommentList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Broadcasts hide the gender icon. Gender 0 shows the man icon, plus a VIP badge for VIPs. Any
     * other gender shows the woman icon, and goddess status takes priority over verification for
     * the badge.
     */
    public final void bindAuthorInfo() {
        if (appointmentInfo.getPlazaInfo().getType() == 3) {
            ivUserSex.setVisibility(View.GONE);
        } else {
            ivUserSex.setImageResource(authorInfo.getGender() == 0 ? R.mipmap.icon_man : R.mipmap.icon_woman);
            if(authorInfo.getGender()==0){
                if(authorInfo.getIsVip()==1){
                    ivVip.setVisibility(View.VISIBLE);
                }
            }else{
                if(authorInfo.getGoddessStatus()==1){
                    ivItemVerify.setVisibility(View.VISIBLE);
                    ivItemVerify.setImageResource(R.mipmap.icon_goddess);
                }else if(authorInfo.getVerifyStatus()!=0){
                    ivItemVerify.setImageResource(R.mipmap.icon_verify);
                    ivItemVerify.setVisibility(View.VISIBLE);
                }
            }

        }
        // The location text is hidden when the city name is empty or null.
        if (TextUtils.isEmpty(plazaInfo.getMeetCityName())) {
            mTvLocation.setVisibility(View.GONE);
        } else {
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(plazaInfo.getMeetCityName());
        }

        tvUserName.setText(StringHelper.nullToEmpty(authorInfo.getNickname()));
        tvPublishTime.setText(TimeFormatter.format(plazaInfo.getCreateTime()));
        // The avatar is loaded with the avatar options and a corner transform of 5.
        ImageLoader.with(this).load(authorInfo.getAvatar())
                .apply(RequestOptionsUtils.avatarOptions())
                .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(5)))
                .into(ivUserIcon);

    }

    /**
     * The text view is hidden when the content is empty. Photos are bound only when the list has
     * entries, so a post without images leaves the photo views as they were.
     */
    public final void bindContent() {
        if (TextUtils.isEmpty(plazaInfo.getContent())) {
            tvIntroduce.setVisibility(View.GONE);
        } else {
            tvIntroduce.setVisibility(View.VISIBLE);
            tvIntroduce.setText(plazaInfo.getContent());
        }

        // 约会图片
        if (plazaInfo.getImgList() != null && plazaInfo.getImgList().size() > 0) {
            bindPhotos(plazaInfo.getImgList());
        }
    }

    /**
     * Each path index selects one of six fixed views, so the list must hold at most six paths.
     */
    public final void bindPhotos(List<String> photoPaths) {
        RoundedImageView[] photoViews = new RoundedImageView[6];
        photoViews[0] = ivPhoto1;
        photoViews[1] = ivPhoto2;
        photoViews[2] = ivPhoto3;
        photoViews[3] = ivPhoto4;
        photoViews[4] = ivPhoto5;
        photoViews[5] = ivPhoto6;
        // Views beyond the path count are not touched here; bindPhotoView makes each used view
        // visible.
        for (int i = 0; i < photoPaths.size(); i++) {
            String photoPath = photoPaths.get(i);
            RoundedImageView photoView = photoViews[i];
            photoView = bindPhotoView(photoView, i, photoPaths);
            photoView.setTag(R.id.iv_item_photo, photoPath);
            if (photoView.getTag(R.id.iv_item_photo) != null && photoPath == photoView.getTag(R.id.iv_item_photo)) {
                // Image loading is skipped once the activity is reported destroyed.
                if (!NimHelper.isActivityDestroyed(this)) {
                    ImageLoader.with(this).load(photoPath)
                            .apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb))
                            .into(photoView);
                }
            }
        }
    }

    /**
     * Sizes one photo view by the total count and its position, and makes it open the full-screen
     * preview.
     */
    public final RoundedImageView bindPhotoView(RoundedImageView photoView, final int position, final List<String> paths) {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        switch (paths.size()) {
            case 1:
                params1.width = singlePhotoWidth;
                params1.height = singlePhotoHeight;
                break;
            case 2:
                params1.width = twoPhotoWidth;
                params1.height = twoPhotoHeight;
                break;
            // With three photos, position 0 is the big left image and position 1 is the upper
            // small image. Position 2 sits below photo 2 and to the right of photo 1, with an 8dp
            // gap, forming a small column beside the big one.
            case 3: {
                if (position == 0) {
                    params1.width = bigPhotoWidth;
                    params1.height = bigPhotoHeight;
                } else if (position == 2) {
                    params1.addRule(RelativeLayout.BELOW, R.id.iv_photo2);
                    params1.addRule(RelativeLayout.RIGHT_OF, R.id.iv_photo1);
                    params1.topMargin = DimensionUtils.dp2px(8.0F);
                    params1.width = smallPhotoWidth;
                    params1.height = smallPhotoHeight;
                } else {
                    params1.width = smallPhotoWidth;
                    params1.height = smallPhotoHeight;
                }
                break;
            }
            // Four to six photos use equal squares, and position 2 is placed to the right of photo
            // 2.
            default: {
                if (position == 2) {
                    params1.addRule(RelativeLayout.RIGHT_OF, R.id.iv_photo2);
                }
                params1.width = gridPhotoSize;
                params1.height = gridPhotoSize;
                break;
            }
        }
        photoView.setLayoutParams(params1);
        photoView.setVisibility(View.VISIBLE);
        // The plain tag holds the position and the ll_image1 tag holds the whole path list. The
        // click listener reads both, so the preview opens the full set at the tapped photo.
        photoView.setTag(position);
        photoView.setTag(R.id.ll_image1, paths);
        photoView.setOnClickListener(v -> {
            // Any exception here, such as a missing tag, is caught and ignored, so the tap then
            // does nothing.
            try {
                List<String> photos = (List<String>) v.getTag(R.id.ll_image1);
                ArrayList<PhotoInfo> mlists = new ArrayList<>();
                for (String photo : photos) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUrl(photo);
                    mlists.add(photoInfo);
                }
                AlbumPreviewActivity.startPreview(DynamicDetailActivity.this, mlists, (Integer) v.getTag());
            } catch (Exception ex) { }
        });
        return photoView;
    }

    /**
     * Redraws the like and comment controls from plazaInfo; it is called on bind and after the
     * local comment-status flip.
     */
    public final void refreshActionButtons() {
        if (plazaInfo.getLikeStatus() == 1) {
            ivPraise.setImageResource(R.mipmap.btn_dianzan_per);
        } else {
            ivPraise.setImageResource(R.mipmap.btn_dianzan);
        }
        tvPraise.setText(plazaInfo.getLikeNum() > 0 ? (plazaInfo.getLikeNum() + "") : "赞");

        // 评论关闭时不可评论
        if (plazaInfo.getCommentStatus() == 0) {
            tvComment.setText(R.string.comments_close);
            ivComment.setImageResource(R.mipmap.btn_pinglun_close);
            // Disabling the comment row stops its click from reaching onCommentClicked while
            // comments are closed.
            llComment.setEnabled(false);
        } else {
            int commentNum = plazaInfo.getCommentNum();
            tvComment.setText(commentNum + "");
            // isComment 1 selects the alternate comment icon; any other value uses the plain one.
            if(plazaInfo.getIsComment()== 1) {
                ivComment.setImageResource(R.mipmap.btn_pinglun_num);
            }else{
                ivComment.setImageResource(R.mipmap.btn_pinglun);
            }
             llComment.setEnabled(true);
        }
    }
    //获取点赞信息
    public final void bindPraiseList() {
        // Shows at most the first seven likers. With more than seven, the tip and more texts
        // appear, and the tip opens the full list. For example, 10 likes show 7 avatars plus the
        // texts, while 7 likes show all 7 and hide them.
        List<LikeListBean> pralist = new ArrayList<>();
        pralist.clear();
        if (plazaInfo.getLikeList().size() > 7) {
            for (int i = 0; i < 7; i++) {
                pralist.add(plazaInfo.getLikeList().get(i));
            }
            tvItemfourTips.setVisibility(View.VISIBLE);
            tvItemfourMore.setVisibility(View.VISIBLE);
        } else {
            pralist.addAll(plazaInfo.getLikeList());
            tvItemfourTips.setVisibility(View.GONE);
            tvItemfourMore.setVisibility(View.GONE);
        }
        // A new adapter and a horizontal layout manager are created on every bind; the adapter
        // receives the trimmed list and its size.
        AppoointmentGiveAdapter adapter = new AppoointmentGiveAdapter(this, R.layout.item_appoinment_user_ic, pralist, pralist.size());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        manager.setSmoothScrollbarEnabled(true);
        rePraiselist.setLayoutManager(manager);
        rePraiselist.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getAuthorInfo(DynamicDetailActivity.this) == null || getPlazaInfo2(DynamicDetailActivity.this) == null) {
                    return;
                }
                // The strip appears only on the viewer's own post, so the author here is the
                // viewer. A liker of the same gender gets a denial tip, and other likers open
                // their profile. Positions match getLikeList because the strip holds a prefix of
                // that list.
                if (getPlazaInfo2(DynamicDetailActivity.this).getLikeList().get(position).getGender() ==
                        getAuthorInfo(DynamicDetailActivity.this).getGender()) {
                    if (getAuthorInfo(DynamicDetailActivity.this).getGender() == 1) {
                        ToastUtil.showTip(App.getContext(), getResources().getString(R.string.sorry_to_see_other_ms_info));
                    } else {
                        ToastUtil.showTip(App.getContext(), getResources().getString(R.string.sorry_to_see_other_men_info));
                    }
                } else {
                    LikeListBean item = (LikeListBean) adapter.getData().get(position);
                    PersonalDetailsActivity.startDetailDefault(DynamicDetailActivity.this, item.getAvatar(), item.getNickname(), item.getUid(), 7);
                }
            }
        });
    }


    /**
     * The adapter receives the comment list, the post id, the shared disposables (so its own
     * requests are tracked), the intent type, the login user and the plaza type. Its confirm
     * callback refetches the detail.
     */
    public final void bindCommentList() {
        commentAdapter = new AppointmentDiscussAdapter(this,
                R.layout.item_appoinment_discuss, plazaInfo.getCommentList(), plazaInfo.getPlazaId(), disposables,type,loginUser,plazaInfo.getType());
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(true);
        reCommentList.setLayoutManager(manager);
        reCommentList.setAdapter(commentAdapter);
        commentAdapter.setConfirmListener(new AppointmentDiscussAdapter.ConfirmListener() {
            @Override
            public void confirm() {
                //重新加载
                reloadPlazaOf(DynamicDetailActivity.this, getPlazaInfo2(DynamicDetailActivity.this).getPlazaId());
            }
        });
    }

    /**
     * Derives photo sizes from the screen width minus the base left and right margins, and writes
     * only the size group for the given count.
     */
    public final void computePhotoSizes(int count) {
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.base_margin_left);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.base_margin_right);

        int spaceWidth = DimensionUtils.getScreenWidth() - paddingLeft - paddingRight;
        // For example, with spaceWidth 1000px at 3x density (8dp = 24px): one photo is 658px wide
        // and 298dp high; two photos are 488px wide and 653px high. Three give a 658x868 big photo
        // and small photos 318px wide by 422px high; four or more give squares of (1000-48)/3 =
        // 317px.
        switch (count) {
            case 1: {
                singlePhotoHeight = DimensionUtils.dp2px(298.0F);
                singlePhotoWidth = (int) (spaceWidth * 0.658);
                break;
            }
            case 2: {
                twoPhotoHeight = (int) (spaceWidth * 0.653);
                twoPhotoWidth = (spaceWidth - DimensionUtils.dp2px(8.0F)) / 2;
                break;
            }
            case 3: {
                bigPhotoHeight = (int) (spaceWidth * 0.868);
                bigPhotoWidth = (int) (spaceWidth * 0.658);

                // The small width is what remains after the big photo and one 8dp gap, so the big
                // and small photos together fill the row.
                smallPhotoWidth = ((int) (spaceWidth)) - bigPhotoWidth - DimensionUtils.dp2px(8.0F);
                // Two small photos plus one 8dp gap equal the big photo's height.
                smallPhotoHeight = (bigPhotoHeight - DimensionUtils.dp2px(8.0F)) / 2;
                break;
            }
            default: {
                // Three squares share the row with two 8dp gaps, and integer division drops the
                // remainder.
                gridPhotoSize = (spaceWidth - DimensionUtils.dp2px(8.0F) * 2) / 3;
                break;
            }
        }
    }

    /**
     * Static accessors and forwarders, used by the callbacks and listeners in this file to read
     * fields and call methods on a given activity instance.
     */
    public static AppointmentInfo getAppointmentInfo(DynamicDetailActivity activity) {
        return activity.appointmentInfo;
    }
    public static PopupWindow getMoreMenu(DynamicDetailActivity activity) {
        return activity.moreMenu;
    }

    public static TextView getPopupMainText(DynamicDetailActivity activity) {
        return activity.popupMainText;
    }

    public static PlazaInfo getPlazaInfo2(DynamicDetailActivity activity) {
        return activity.plazaInfo;
    }

    public static UserInfo getLoginUser(DynamicDetailActivity activity) {
        return activity.loginUser;
    }

    public static InputTextMsgDialog getCommentDialog(DynamicDetailActivity activity) {
        return activity.commentDialog;
    }

    public static void reloadPlazaOf(DynamicDetailActivity activity, int plazaId) {
        activity.reloadPlaza(plazaId);
    }

    public static void computePhotoSizesOf(DynamicDetailActivity activity, int count) {
        activity.computePhotoSizes(count);
    }

    public static void refreshActionButtonsOf(DynamicDetailActivity activity) {
        activity.refreshActionButtons();
    }

    public static void bindAppointmentOf(DynamicDetailActivity activity, AppointmentInfo info) {
        activity.bindAppointment(info);
    }

    public static UserInfo getAuthorInfo(DynamicDetailActivity activity) {
        return activity.authorInfo;
    }

    /**
     * Only requests 373 and 108 that return RESULT_OK count; 108 is started by
     * showCommentPayDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 373 || requestCode == 108) && resultCode == Activity.RESULT_OK) {
            resultChanged = true;
            if (data != null) {
                // The user returned in the data extra is preferred. When that extra is absent, or
                // no intent comes back, the stored user for the saved uid is read again.
                loginUser = data.getParcelableExtra("data");
                if (loginUser == null) {
                    loginUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                }
            } else {
                loginUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
            }
            // The comment adapter gets the new user. The rest of the screen is not rebound, but
            // later permission checks in onCommentClicked read the updated loginUser.
            if (commentAdapter != null) {
                commentAdapter.setCurrentUser(loginUser);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when the login user changed while this screen was open. Otherwise
        // any earlier result, such as 3 after a delete, is left as is.
        if (resultChanged) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
