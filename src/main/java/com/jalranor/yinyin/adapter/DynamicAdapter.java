/*
 * Binds each AppointmentInfo of a feed to a list row, showing the author header, the post text
 * with up to six photos, and the like, comment and invite buttons. convert drives three binders in
 * order. Taps start ApiClient requests whose success handlers change the row's PlazaInfo in place
 * and redraw only the affected views. One PopupWindow is shared by all rows, as are the photo
 * sizes, which sit in static fields computed once from the screen width. currentUser is read at
 * construction and by refreshCurrentUser, and setOnItemActionListener must be called before any
 * row is tapped.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.activity.MemberCenterActivity;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.activity.PublishPlayActivity;
import com.jalranor.yinyin.activity.ReportActivity;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.PlazaInfo;
import com.jalranor.yinyin.bean.PlazaPopupConfigBean;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.GiveLikeBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.InputTextMsgDialog;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.PersonalDetailPayDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.SingleClickListener;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.TimeFormatter;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.VerifyDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAdapter extends BaseQuickAdapter<AppointmentInfo, BaseViewHolder> {
    /**
     * Looked up by the uid stored under "uid" (0 when absent). Its uid and gender decide badges,
     * popup entries, profile access and comment permissions for every row. Only refreshCurrentUser
     * replaces it.
     */
    private UserInfo currentUser;
    private Activity activity;
    /**
     * Content width in pixels: the screen width minus both base margins. It is the only input to
     * computeSizes.
     */
    private int itemContentWidth = 0;

    /**
     * Views inside the single shared popup. They are created on the first showMorePopup and get
     * new click listeners on every show, so they always act on the row that opened the popup.
     */
    private TextView popupText, deleteText;
    private View ppwLine;
    private PopupWindow popupWindow;
    private OnItemActionListener itemActionListener;
    /**
     * True from a tip tap that opens the popup until its dismiss listener runs. While true, a tip
     * tap on any row dismisses instead of opening.
     */
    private boolean popupShowing = false;

    /** 单图 */
    private static int singlePhotoWidth, singlePhotoHeight;

    /** 2图 */
    private static int twoPhotoWidth, twoPhotoHeight;

    /** 3图 ,第一张 */
    private static int threeFirstWidth, threeFirstHeight;

    /** 3图 ,第2，3张 */
    private static int threeOtherWidth, threeOtherHeight;

    /** 4个及4个以上 */
    private static int gridPhotoSize;
    /**
     * Built lazily on the first publish prompt, then reused with the same texts and listener.
     */
    private MainDialog publishTaskDialog;
    private Fragment fragment;
    /**
     * Created on the first blocked comment by an unverified gender-1 user, then reused.
     */
    private VerifyDialogHelper verifyDialog;
    /**
     * Stays null until getPlazaPopupConfig succeeds. Once set, it is never refetched by this
     * adapter.
     */
    private PlazaPopupConfigBean plazaConfig;
    /**
     * Created lazily and reused; its click listener is replaced each time it is shown.
     */
    private PersonalDetailPayDialog payDialog;

    /**
     * The width is computed before computeSizes, because the sizes depend on it. Since
     * computeSizes skips any static that is already non-zero, only the first adapter created in
     * the process fixes the photo sizes.
     */
    public DynamicAdapter(Activity activity, Fragment fragment, @LayoutRes int layoutResId, int gender) {
        super(layoutResId);

        this.activity = activity;
        this.fragment = fragment;
        currentUser = UserManager.getInstance().getUser(ConfigStore2.getLong("uid", 0L));
        int baseMarginLeft = activity.getResources().getDimensionPixelSize(R.dimen.base_margin_left);
        int baseMarginRight = activity.getResources().getDimensionPixelSize(R.dimen.base_margin_right);
        // Example: a 1080 px screen with 45 px margins on each side gives 1080 - 45 - 45 = 990 px.
        itemContentWidth = DimensionUtils.getScreenWidth() - baseMarginLeft - baseMarginRight;
        computeSizes();
    }

    @Override
    public void convert(BaseViewHolder holder, AppointmentInfo info) {
        bindUserInfo(holder, info);
        // 设置内容和图片
        bindContentAndPhotos(holder, info);
        // 绑定按钮事件
        bindActionButtons(holder, info);

        // getAdapterPosition is read at click time rather than bind time, so the position reported
        // stays correct after rows above have been removed.
        holder.getView(R.id.ll_item).setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View v) {
                // itemActionListener is not checked for null, so a row tap before
                // setOnItemActionListener throws.
                itemActionListener.onItemAction(info.getPlazaInfo().getPlazaId(), holder.getAdapterPosition());
            }
        });
    }

    private void bindContentAndPhotos(BaseViewHolder holder, final AppointmentInfo info) {
        RelativeLayout itemPhotos = holder.getView(R.id.rl_photos);

        TextView tv_itemTwo_introduce = holder.getView(R.id.tv_itemTwo_introduce);
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the text view.
        if (TextUtils.isEmpty(info.getPlazaInfo().getContent())) {
            tv_itemTwo_introduce.setVisibility(View.GONE);
        } else {
            tv_itemTwo_introduce.setVisibility(View.VISIBLE);
            tv_itemTwo_introduce.setText(info.getPlazaInfo().getContent());
        }

        List<String> imgList = info.getPlazaInfo().getImgList();
        // An empty or null list hides the whole container, so a recycled row shows no photos left
        // over from an earlier post.
        if (null != imgList && imgList.size() > 0) {
            itemPhotos.setVisibility(View.VISIBLE);
            // The list is stored as the container's tag and read back for bindPhotos, which
            // receives it as a raw List.
            itemPhotos.setTag(imgList);
            bindPhotos(((List) itemPhotos.getTag()), holder);
        } else {
            itemPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部的一排用户信息
     *
     * @param holder
     * @param info
     */
    private void bindUserInfo(BaseViewHolder holder, AppointmentInfo info) {
        final ImageView iv_tip = holder.getView(R.id.iv_itemone_tip);
        ImageView iv_headIcon = holder.getView(R.id.iv_itemone_userIcon);
        ImageView iv_itemone_sex = holder.getView(R.id.iv_itemone_sex);

        final TextView tv_location = holder.getView(R.id.tv_location);
        // The location line is hidden when the meet city is null or empty.
        if (TextUtils.isEmpty(info.getPlazaInfo().getMeetCityName())) {
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(info.getPlazaInfo().getMeetCityName());
        }
        //设置type
        if (3 == info.getType()) {
            //广播
            iv_tip.setVisibility(View.GONE);
            // In BaseViewHolder.setGone the second argument is visibility, so false hides and true
            // shows. A type-3 post hides every personal badge and the tip icon.
            iv_itemone_sex.setVisibility(View.GONE);
            holder.setGone(R.id.iv_vip, false);
            holder.setGone(R.id.iv_item_verify, false);
            holder.setGone(R.id.tv_item_self, false);
        } else {
            iv_tip.setVisibility(View.VISIBLE);
            iv_itemone_sex.setVisibility(View.VISIBLE);
            // Gender 0 selects the man icon; any other value selects the woman icon.
            iv_itemone_sex.setImageResource(0 == info.getUserInfo().getGender() ? R.mipmap.icon_man : R.mipmap.icon_woman);

            // On the user's own post only the self label is shown. VIP and verify badges are
            // hidden.
            if (info.getUserInfo().getUid() == currentUser.getUid()) {
                holder.setGone(R.id.iv_vip, false);
                holder.setGone(R.id.tv_item_self, true);
                holder.setGone(R.id.iv_item_verify, false);
            } else {
                holder.setGone(R.id.tv_item_self, false);
                // For other authors of gender 0 only the VIP badge can appear (when isVip is 1).
                // For any other gender the VIP badge is hidden and the verify slot shows the
                // goddess icon when goddessStatus is 1. Otherwise it shows the verify icon unless
                // verifyStatus is 0.
                if (0 == info.getUserInfo().getGender()) {
                    holder.setGone(R.id.iv_item_verify, false);
                    holder.setGone(R.id.iv_vip, info.getUserInfo().getIsVip() == 1);
                } else {
                    holder.setGone(R.id.iv_vip, false);
                    ImageView iv_verify = holder.getView(R.id.iv_item_verify);
                    if (info.getUserInfo().getGoddessStatus() == 1) {
                        iv_verify.setVisibility(View.VISIBLE);
                        iv_verify.setImageResource(R.mipmap.icon_goddess);
                    } else {
                        if (info.getUserInfo().getVerifyStatus() == 0) {
                            iv_verify.setVisibility(View.GONE);
                        } else {
                            iv_verify.setImageResource(R.mipmap.icon_verify);
                            iv_verify.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        holder.setText(R.id.tv_itemone_userName, StringHelper.nullToEmpty(info.getUserInfo().getNickname()));
        // Avatar loading is skipped when NimHelper.isDestroyed reports the activity, and it uses a
        // cross-fade with 5-radius rounded corners.
        if (!NimHelper.isDestroyed(activity)) {
            ImageLoader.with(activity)
                    .load(info.getUserInfo().getAvatar())
                    .transition(RequestOptionsUtils.crossFade())
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(5)))
                    .into(iv_headIcon);
        }
        // A profile opens only for an author whose gender differs from the current user's.
        // Same-gender taps only show a tip: one for the user's own post (wording chosen by plaza
        // type 1), or one chosen by the current user's gender. Type-3 posts always show the
        // broadcast toast.
        holder.getView(R.id.iv_itemone_userIcon).setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View v) {
                if (3 == info.getType()) {
                    ToastUtil.show(App.getInstance(), activity.getResources().getString(R.string.this_is_official_broadcast));
                } else {
                    if (info.getUserInfo().getGender() == currentUser.getGender()) {
                        if (info.getUserInfo().getUid() == currentUser.getUid()) {
                            String content = "";
                            if (1 == info.getPlazaInfo().getType()) {
                                content = "这是自己发布的节目哟~";
                            } else {
                                content = "这是自己发布的动态哟~";
                            }
                            ToastUtil.showTip(App.getInstance(), content);
                        } else {
                            if (currentUser.getGender() == 1) {
                                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                            } else {
                                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                            }
                        }
                    } else {
                        openProfile(info.getUserInfo());
                    }
                }
            }
        });
        // The creation time is formatted by TimeFormatter for display.
        holder.setText(R.id.tv_itemone_time, TimeFormatter.format(info.getPlazaInfo().getCreateTime()));
        // The popup is one window shared by all rows. Tapping a tip while it is open only closes
        // it; a second tap opens it for the tapped row.
        iv_tip.setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View v) {
                if (popupShowing) {
                    popupWindow.dismiss();
                } else {
                    popupShowing = true;
                    showMorePopup(iv_tip, info, holder);
                }
            }
        });
    }

    /**
     * @param iv_tip
     * @param info      作品信息
     * @param holder
     */
    private void showMorePopup(ImageView iv_tip, final AppointmentInfo info, final BaseViewHolder holder) {
        // The popup is inflated and configured only once; later calls just resize, relabel and
        // re-anchor it.
        if (popupWindow == null) {
            View popupLayout = LinearLayout.inflate(activity, R.layout.ppw_item_text_two, null);
            popupWindow = new PopupWindow(popupLayout);
            // Fixed 108 dp width. The height is set per post below, because the number of entries
            // changes.
            popupWindow.setWidth(DimensionUtils.dp2px(108));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // A non-null background lets the focusable, outside-touchable popup be dismissed by a
            // touch outside it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());

            popupText = (TextView) popupLayout.findViewById(R.id.tv_ppw_text);
            deleteText = (TextView) popupLayout.findViewById(R.id.tv_ppw_delete);
            ppwLine = popupLayout.findViewById(R.id.view_ppw_line);
        }
        // Own posts get two entries and a divider at 90 dp height. Other users' posts get only the
        // report entry at 45 dp.
        if (info.getUserInfo().getUid() == currentUser.getUid()) {
            popupWindow.setHeight(DimensionUtils.dp2px(90));
            // Plaza type 1 uses the program wording; every other type uses the post wording.
            deleteText.setText(1 == info.getPlazaInfo().getType() ? "删除节目" : "删除动态");
            deleteText.setVisibility(View.VISIBLE);
            ppwLine.setVisibility(View.VISIBLE);
            //是自己发布的动态
            if (info.getPlazaInfo().getCommentStatus() == 0) {
                //关闭评论
                popupText.setText(R.string.allow_commenting);
            } else {
                //没关闭评论
                popupText.setText(R.string.no_commenting);
            }
        } else {
            popupWindow.setHeight(DimensionUtils.dp2px(45));
            deleteText.setVisibility(View.GONE);
            ppwLine.setVisibility(View.GONE);
            popupText.setText(R.string.anonymous_reporting);
        }
        if (!NimHelper.isDestroyed(activity)) {
            // Anchored below the tip icon and shifted 50 dp to the left. It is not shown while the
            // activity is reported destroyed, but popupShowing has already been set true.
            popupWindow.showAsDropDown(iv_tip, -ScreenUtils.dip2px(activity, 50), 0);
        }
        // ACTION_OUTSIDE events are reported as consumed here. Every other event returns false and
        // goes through the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // Resetting the flag here covers every way the popup closes: an entry tap, an outside
        // touch, or a repeated tip tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
            }
        });
        //popupWindow 点击
        popupText.setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View v) {
                // The popup closes first so the menu never stays over the row during the request.
                popupWindow.dismiss();
                // The entry's meaning follows the author check: the user's own post toggles
                // commenting, anyone else's opens the report screen.
                if (info.getUserInfo().getUid() == currentUser.getUid()) {
                    //是自己
                    popupText.setEnabled(false);
                    //设置评论开关
                    ApiClient.getInstance().updatePlazaType(info.getPlazaInfo().getPlazaId(), info.getPlazaInfo().getCommentStatus() == 0 ? 1 : 0)
                            .subscribe(new ResultConsumer<ResultObject>() {
                                @Override
                                public void accept(ResultObject object) throws Exception {
                                    // The toast reads the status before it flips. Example: status
                                    // 0 (closed) sends 1, shows has_open_comments, then the status
                                    // becomes 1, the label becomes no_commenting, and the row's
                                    // button shows the count again.
                                    if (object.getRet() == 0) {
                                        ToastUtil.show(App.getInstance(), info.getPlazaInfo().getCommentStatus() == 0 ?
                                                activity.getResources().getString(R.string.has_open_comments) :
                                                activity.getResources().getString(R.string.has_close_comments));
                                        info.getPlazaInfo()
                                        .setCommentStatus(info.getPlazaInfo().getCommentStatus() == 0 ? 1 : 0);
                                        if (info.getPlazaInfo().getCommentStatus() == 0) {
                                            //关闭评论
                                            popupText.setText(R.string.allow_commenting);
                                        } else {
                                            //没关闭评论
                                            popupText.setText(R.string.no_commenting);
                                        }
                                        // The row's comment button is refreshed from the
                                        // now-flipped PlazaInfo, which enables or disables it.
                                        updateCommentButtons(holder, info.getPlazaInfo());
                                    } else {
                                        ToastUtil.show(App.getInstance(), object.getMsg());
                                    }
                                    // Re-enabled after both a zero and a non-zero ret. onError
                                    // re-enables it too, so the entry cannot stay disabled.
                                    popupText.setEnabled(true);
                                }
                            }, new ApiCallback("/e3/kozaz/xlnnvmg-hvg") {
                                @Override
                                public void onError(ForestException e) {
                                    super.onError(e);
                                    ToastUtil.show(App.getInstance(), e.getMessage());
                                    popupText.setEnabled(true);
                                }
                            });
                } else {
                    Intent intent = new Intent(activity, ReportActivity.class);
                    // The author uid is narrowed to int for the report screen, alongside the plaza
                    // id.
                    intent.putExtra("uid", (int) info.getUserInfo().getUid());
                    intent.putExtra("plazaId", info.getPlazaInfo().getPlazaId());
                    activity.startActivity(intent);
                }
            }
        });

        // Only reachable on the user's own posts, because deleteText is hidden for everyone else.
        deleteText.setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View v) {
                // The delete runs as soon as the entry is tapped; there is no confirmation step.
                popupWindow.dismiss();
                ApiClient.getInstance().removePlaza(info.getPlazaInfo().getPlazaId())
                        .subscribe(new ResultConsumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject object) throws Exception {

                                // A non-zero result code arrives in onError, so the post was deleted.
                                //删除成功
                                remove(holder.getAdapterPosition());
                                // The success toast uses the program wording for plaza type 1 and
                                // the post wording otherwise.
                                ToastUtil.show(App.getInstance(), 1 == info.getPlazaInfo().getType() ? "删除节目成功" : "删除动态成功");
                            }
                        }, new ApiCallback("/e3/kozaz/wvo") {
                            @Override
                            public void onError(ForestException e) {
                                super.onError(e);
                                ToastUtil.show(App.getInstance(), e.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * recordId receives the plaza id of the tapped row, and adapterPosition its position at tap
     * time.
     */
    public static interface OnItemActionListener {
        void onItemAction(int recordId, int adapterPosition);
    }

    /**
     * 设置管理按钮
     *
     * @param holder
     * @param info   作品信息
     */
    private void bindActionButtons(BaseViewHolder holder, final AppointmentInfo info) {
        // The binder looks up the button views once; later request callbacks write to these same
        // captured views.
        final LinearLayout rl_play = holder.getView(R.id.rl_itemThree_give);
        final LinearLayout rl_discuss = holder.getView(R.id.rl_itemThree_discuss);
        final ImageView iv_play = holder.getView(R.id.iv_itemThree_give);
        final ImageView iv_discuss = holder.getView(R.id.iv_itemThree_discuss);
        final TextView tv_play = holder.getView(R.id.tv_itemThree_give);
        final TextView tv_discuss = holder.getView(R.id.tv_itemThree_discuss);
        final TextView tv_invite = holder.getView(R.id.tv_play);

        rl_play.setVisibility(View.VISIBLE);
        rl_discuss.setVisibility(View.VISIBLE);
        // The invite button is shown only when taskGameSwitch is 1.
        tv_invite.setVisibility(1 == info.getTaskGameSwitch() ? View.VISIBLE : View.GONE);

        //点赞处理
        if (info.getPlazaInfo().getLikeStatus() == 1) {
            //用户是否已点赞
            iv_play.setImageResource(R.mipmap.btn_dianzan_per);
        } else {
            //未点赞
            iv_play.setImageResource(R.mipmap.btn_dianzan);
        }
        // A count of 0 or less shows the placeholder word instead of a number.
        tv_play.setText(info.getPlazaInfo().getLikeNum() > 0 ? String.valueOf(info.getPlazaInfo().getLikeNum()) : "赞");
        //评论按钮设置
        updateCommentButtons(holder, info.getPlazaInfo());
        // The like state is read inside flatMap, at tap time, so each tap acts on the state left
        // by the previous successful tap.
        rl_play.setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View v) {
                ApiObservable.of(info.getPlazaInfo().getPlazaId())
                        .flatMap(integer -> {
                            // A post the user has already liked goes through togglePlazaLike to
                            // unlike it. Otherwise likePlaza is called. Each branch logs its own
                            // tracking event with the author uid.
                            if (info.getPlazaInfo().getLikeStatus() == 1) {
                                EventCounter.trackWithUid("约会-取消点赞", 4132, 0, info.getUserInfo().getUid());
                                return ApiClient.getInstance().togglePlazaLike(integer,
                                        info.getPlazaInfo().getType() == 3 ? 1 : 0);
                            } else {
                                EventCounter.trackWithUid("约会-点赞", 4131, 0, info.getUserInfo().getUid());
                                // 0, 普通节目点赞接口  1, 广播点赞接口
                                return ApiClient.getInstance().likePlaza(integer,
                                        info.getPlazaInfo().getType() == 3 ? 1 : 0);
                            }
                        }).subscribe(new ResultConsumer<ResultObject<GiveLikeBean>>() {
                    @Override
                    public void accept(ResultObject<GiveLikeBean> object) throws Exception {
                        // The count comes from the server's like_num, but the liked flag is only
                        // flipped locally. Example: liked with 5 likes → unlike call → server
                        // returns 4 → text "4", status 0, hollow icon.
                        if (object.getRet() == 0) {
                            {
                                int likeNum = object.getData().getLike_num();
                                tv_play.setText(likeNum > 0 ? ("" + likeNum) : "赞");

                                int likeState = info.getPlazaInfo().getLikeStatus() == 1 ? 0 : 1;
                                info.getPlazaInfo().setLikeStatus(likeState);
                            }

                            if (info.getPlazaInfo().getLikeStatus() == 1) {
                                iv_play.setImageResource(R.mipmap.btn_dianzan_per);
                            } else {
                                iv_play.setImageResource(R.mipmap.btn_dianzan);
                            }

                        } else {
                            // A non-zero ret with an empty message changes nothing and shows no
                            // toast.
                            String message = object.getMsg();
                            if (TextUtils.isEmpty(message)) {
                                return;
                            }
                            ToastUtil.show(App.getInstance(), message);
                        }
                    }
                }, new ApiCallback("/e3/kozaz/orpv") {
                    @Override
                    public void onError(ForestException e) {
                        // On error this handler prints the stack trace and shows the exception
                        // message as a toast.
                        e.printStackTrace();
                        ToastUtil.show(App.getInstance(), e.getMessage());
                    }
                });
            }
        });

        // Comments closed on this post leave the container disabled by updateCommentButtons, and a
        // disabled view does not deliver clicks. That case never reaches this code.
        rl_discuss.setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View v) {

                // The tracking event is logged before any permission check, so blocked attempts
                // are counted as well.
                EventCounter.trackWithUid("约会-评论", 4133, 0, info.getUserInfo().getUid());
                // The same-gender block applies only to plaza type 1 posts by someone else. The
                // user's own posts and other types skip it.
                if (info.getUserInfo().getUid() != currentUser.getUid() ) {
                if (info.getPlazaInfo().getType() ==1) {
                        if(info.getUserInfo().getGender() == currentUser.getGender()){
                            //不能评论同性动态
                            if(currentUser.getGender() == 0){
                                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.cannot_comment_other_man));
                            }else{
                                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.cannot_comment_other_woman));
                            }
                            return;
                        }
                    }
                }

                // Gates run in order: gender-0 users without VIP get the pay dialog, and gender-1
                // users with verifyStatus 0 get the verify prompt. Only users past both gates can
                // open the input dialog.
                if (0 == currentUser.getGender() && 0 == currentUser.getIsVip()) {
                    EventCounter.track("约会广播评论弹窗", 6351);
                    fetchConfigAndShowPayDialog(info.getUserInfo().getAvatar(), info.getUserInfo().getUid());
                    return;
                }

                if (1 == currentUser.getGender() && 0 == currentUser.getVerifyStatus()) {
                    if (null == verifyDialog) {
                        verifyDialog = new VerifyDialogHelper();
                    }
                    verifyDialog.showWithFragment(
                            fragment,
                            activity,
                            "认证提示",
                            activity.getResources().getString(R.string.verify_before_comment),
                            9);
                    return;
                }
                sendComment(tv_discuss, iv_discuss, info, holder);
            }
        });

        // Invites the post author. This is a plain lambda, unlike the other buttons, which use
        // SingleClickListener.
        tv_invite.setOnClickListener(v -> inviteUser(info.getUserInfo().getUid()));
    }

    /**
     * Comment status 0 shows the closed label and icon and disables the button. Otherwise it shows
     * the comment count, with the commented icon when isComment is 1.
     */
    private void updateCommentButtons(BaseViewHolder holder, PlazaInfo plazaInfo) {
        LinearLayout rl_discuss = holder.getView(R.id.rl_itemThree_discuss);
        ImageView iv_discuss = holder.getView(R.id.iv_itemThree_discuss);
        TextView tv_discuss = holder.getView(R.id.tv_itemThree_discuss);
        if (plazaInfo.getCommentStatus() == 0) {
            tv_discuss.setText(R.string.comments_close);
            iv_discuss.setImageResource(R.mipmap.btn_pinglun_close);
            rl_discuss.setEnabled(false);
        } else {
            // The count is shown as a number even when it is 0; there is no placeholder word here,
            // unlike likes.
            tv_discuss.setText(String.valueOf(plazaInfo.getCommentNum()));
            if (plazaInfo.getIsComment() == 1) {
                //评论过
                iv_discuss.setImageResource(R.mipmap.btn_pinglun_num);
            } else {
                //没评论过
                iv_discuss.setImageResource(R.mipmap.btn_pinglun);
            }
            rl_discuss.setEnabled(true);
        }
    }

    /**
     * The three built-in texts are used unless a cached config with a non-null desc exists. In
     * that case all three are taken from the desc.
     */
    private void showCommentPayDialog(String avatar, long buid) {
        if (payDialog == null) {
            payDialog = new PersonalDetailPayDialog(activity);
        }

        String man = "开通会员后才可以发布评论";
        String vip = "会员无限制评论他人动态喔！";
        String vipButton = "开通会员，解锁更多权益";

        if (plazaConfig != null && plazaConfig.getDesc() != null) {
            PlazaPopupConfigBean.DescBean desc = plazaConfig.getDesc();
            man = desc.getDynamicCommentMan();
            vipButton = desc.getDynamicCommentVipButton();
            vip = desc.getDynamicCommentVip();
        }

        payDialog.showSingleHint(avatar, man, vipButton, vip);
        // The listener is replaced on every show so the confirm action carries this call's buid.
        payDialog.setClickListener(new DialogListener() {
            @Override
            public void onConfirm(int position) {
                //去开通
                Intent intent = new Intent(activity, MemberCenterActivity.class);
                EventCounter.track("约会广播评论弹窗-去开通", 6352);
                intent.putExtra("eventCode", 9);
                intent.putExtra("buidCode", buid);
                // When the adapter was given a fragment, the result goes to that fragment.
                // Otherwise it goes to the activity, with the same request code either way.
                if (fragment == null) {
                    activity.startActivityForResult(intent, 108);
                } else {
                    fragment.startActivityForResult(intent, 108);
                }
            }

            @Override
            public void cancel() {
                EventCounter.track("约会广播评论弹窗-取消", 6353);
            }
        });
        payDialog.show();
    }

    /**
     * A loading dialog appears only when the host is a BaseActivity. Both the success and the
     * error path close it.
     */
    private void inviteUser(long uid) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessageDialog("");
        }
        ApiClient.getInstance().getFavorite(String.valueOf(uid), 0).subscribe(new ResultConsumer<FavoriteBean>() {
            @Override
            public void accept(FavoriteBean favoriteBean) throws Exception {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissMessageDialog();
                }
                if (favoriteBean.todo_publish == 1) {
                    showPublishTaskDialog();
                } else {
                    ToastUtil.show(activity, "邀请成功");
                }
            }
        }, new ApiCallback("/e3/gzhp-tznvh/rmergv") {
            @Override
            public void onError(ForestException e) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissMessageDialog();
                }
                String message = e.getMessage();
                // Falls back to a generic retry message when the error has no message.
                ToastUtil.show(App.getInstance(), TextUtils.isEmpty(message) ? "邀请失败，请重试" : message);
            }
        });
    }

    private void showPublishTaskDialog() {
        // The dialog's texts and listener are set only on creation; later calls just show it
        // again.
        if (null == publishTaskDialog) {
            publishTaskDialog = new MainDialog(activity);
            publishTaskDialog.showTitle("发布点玩");
            publishTaskDialog.showContent("你还没有发布点玩任务，\n赶紧去发布吧～");
            publishTaskDialog.setConfirmText("去发布");
            publishTaskDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int position) {
                    PublishPlayActivity.start(activity);
                }

                @Override
                public void cancel() {
                }
            });
        }
        publishTaskDialog.show();
    }

    /**
     * @param userInfo
     */
    private void openProfile(UserInfo userInfo) {
        // Without an activity nothing starts. Otherwise the profile opens with the avatar,
        // nickname, uid narrowed to int, and source value 2.
        if (null == activity) {
            return;
        }
        PersonalDetailsActivity.start(
                activity,
                userInfo.getAvatar(),
                userInfo.getNickname(),
                (int) userInfo.getUid(),
                2);
    }

    /**
     * 发表评论
     *
     * @param mTvSpeakCount 评论个数 展示
     * @param ivSpeakFlag   评论状态 展示
     * @param info          作品信息
     */
    private void sendComment(final TextView mTvSpeakCount, final ImageView ivSpeakFlag, final AppointmentInfo info, BaseViewHolder holder) {
        // A new input dialog is created for each comment attempt, so no text carries over between
        // posts.
        final InputTextMsgDialog mInputTextMsgDialog = new InputTextMsgDialog(activity, R.style.dialog_center);
        mInputTextMsgDialog.show();
        mInputTextMsgDialog.setSendListener(new InputTextMsgDialog.OnSendListener() {
            @Override
            public void onSend(String content) {

                // When checkAntiSpam returns true, the send stops before dismiss, so the dialog
                // stays open for editing.
                if (MessageTextUtil.checkAntiSpam(activity, content, "发布失败，评论含有违规信息！")) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("content", content);
                //	发表评论
                ApiClient.getInstance().sendPlazaComment(info.getPlazaInfo().getPlazaId(), content, 0, info.getPlazaInfo().getType() == 3 ? 1 : 0)
                        .subscribe(new ResultConsumer<ResultObject<GiveLikeBean>>() {
                            @Override
                            public void accept(ResultObject<GiveLikeBean> baseResultValueValueObject) throws Exception {
                                // On success only the passed count view and icon are updated, from
                                // the server's comment_num.
                                if (baseResultValueValueObject.getRet() == 0) {
                                    int commentNum = baseResultValueValueObject.getData().getComment_num();
                                    mTvSpeakCount.setText("" + commentNum);
                                    ivSpeakFlag.setImageResource(R.mipmap.btn_pinglun_num);
                                    return;
                                }
                                String message = baseResultValueValueObject.getMsg();
                                if (TextUtils.isEmpty(message)) {
                                    return;
                                }
                                ToastUtil.show(App.getInstance(), message);
                            }
                        }, new ApiCallback("/e3/kozaz/xlnnvmg"){
                            @Override
                            public void onError(ForestException e) {
                                super.onError(e);
                                ToastUtil.show(App.getInstance(), e.getMessage());
                            }
                        });
                // Dismissed right after the request is subscribed, without waiting for the result.
                // Failures only appear as toasts.
                mInputTextMsgDialog.dismiss();
            }
        });
    }

    /**
     * 根据屏幕尺寸,图片数量,设置图片显示尺寸
     */
    private void computeSizes() {

        /** 单图 */
        if (singlePhotoHeight == 0) {
            // Each group is computed only while its guard static is 0. Single photo: 298 dp high
            // and 65.8% of the content width wide, so 990 px gives a width of 651.
            singlePhotoHeight = DimensionUtils.dp2px(298);
            singlePhotoWidth = (int) (itemContentWidth * 0.658);
        }

        /** 2图 */
        if (twoPhotoHeight == 0) {
            // Two photos share the width minus an 8 dp gap. At density 3 and 990 px: height 646,
            // width (990 - 24) / 2 = 483.
            twoPhotoHeight = (int) (itemContentWidth * 0.653);
            twoPhotoWidth = (itemContentWidth - DimensionUtils.dp2px(8)) / 2;
        }

        /** 3图 ,第一张 */
        if (threeFirstHeight == 0) {
            // The three-photo layout is one tall photo plus two stacked ones. At 990 px and
            // density 3: first 651 × 859, others 990 - 651 - 24 = 315 wide and (859 - 24) / 2 =
            // 417 high.
            threeFirstHeight = (int) (itemContentWidth * 0.868);
            threeFirstWidth = (int) (itemContentWidth * 0.658);
            threeOtherWidth = (itemContentWidth - threeFirstWidth - DimensionUtils.dp2px(8));
            threeOtherHeight = (threeFirstHeight - DimensionUtils.dp2px(8)) / 2;
        }

        /** 4个及4个以上 */
        if (gridPhotoSize == 0) {
            // Four or more photos use square cells, three per row with two 8 dp gaps. Example:
            // (990 - 48) / 3 = 314.
            gridPhotoSize = (itemContentWidth - DimensionUtils.dp2px(8) * 2) / 3;
        }
    }

    /**
     * 重新设置photo的显示尺寸
     *
     * @param view
     * @param position
     * @param photos
     */
    private RoundedImageView setPhotoLayout(final RoundedImageView view, int position, List<String> photos) {
        // The cast requires every photo view to sit directly in a RelativeLayout. The same params
        // object is changed and then set back.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (photos.size()) {
            case 1:
                layout.width = singlePhotoWidth;
                layout.height = singlePhotoHeight;
                break;
            case 2:
                layout.width = twoPhotoWidth;
                layout.height = twoPhotoHeight;
                break;
            case 3:
                // With three photos, the first is large on the left and the other two stack on its
                // right. The third is moved below the second, right of the first, with an 8 dp
                // gap.
                if (position == 0) {
                    layout.width = threeFirstWidth;
                    layout.height = threeFirstHeight;
                } else {
                    if (position == 2) {
                        layout.removeRule(RelativeLayout.RIGHT_OF);
                        layout.addRule(RelativeLayout.BELOW, R.id.iv_photo2);
                        layout.addRule(RelativeLayout.RIGHT_OF, R.id.iv_photo1);
                        layout.topMargin = DimensionUtils.dp2px(8);
                    }
                    layout.width = threeOtherWidth;
                    layout.height = threeOtherHeight;
                }
                break;
            default:
                // For four or more photos, the rules that a recycled three-photo row put on the
                // third view are undone, and it goes right of the second view with no top margin.
                // The three-photo case likewise clears this rule, so the views can switch between
                // layouts when recycled.
                if (position == 2) {
                    layout.topMargin = 0;
                    layout.removeRule(RelativeLayout.BELOW);
                    layout.removeRule(RelativeLayout.RIGHT_OF);
                    layout.addRule(RelativeLayout.RIGHT_OF, R.id.iv_photo2);
                }
                layout.height = gridPhotoSize;
                layout.width = gridPhotoSize;
                break;
        }
        view.setLayoutParams(layout);
        // The plain tag holds this photo's index, used as the preview start position. The keyed
        // tag holds the whole URL list, keyed by a view id.
        view.setTag(position);
        view.setVisibility(View.VISIBLE);
        view.setTag(R.id.iv_photo1, photos);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                try {
                    // On click the URL list is read back from the view, wrapped into PhotoInfo
                    // objects in order, and the preview opens at the tapped index. Any exception
                    // is swallowed.
                    List<String> mUrlList = (List<String>) v.getTag(R.id.iv_photo1);
                    ArrayList<PhotoInfo> mQRCodeUrlList = new ArrayList<PhotoInfo>();
                    for (String item : mUrlList) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setUrl(item);
                        mQRCodeUrlList.add(photoInfo);
                    }
                    AlbumPreviewActivity.start(activity, mQRCodeUrlList, (Integer) v.getTag());
                } catch (Exception e) {
                }
            }
        });
        return view;
    }


    /**
     * Only re-reads the user. Rows already bound keep their badges and listeners' comparisons
     * until they are bound again.
     */
    public void refreshCurrentUser() {
        currentUser = UserManager.getInstance().getUser(ConfigStore2.getLong("uid", 0L));
    }

    private void fetchConfigAndShowPayDialog(final String avatar, final long buid) {
        // A cached config shows the dialog at once. Otherwise it is fetched first; on error the
        // dialog still shows with the built-in texts, and plazaConfig stays null, so the next tap
        // fetches again.
        if (plazaConfig != null) {
            showCommentPayDialog(avatar, buid);
        } else {
            ApiClient.getInstance().getPlazaPopupConfig()
                    .subscribe(new ResultConsumer<PlazaPopupConfigBean>() {
                        @Override
                        public void accept(PlazaPopupConfigBean plazaPopupConfigBean) throws Exception {
                            plazaConfig = plazaPopupConfigBean;
                            showCommentPayDialog(avatar, buid);
                        }
                    }, new ApiCallback("/e3/kozaz/tvg-klkfk-xlmurt") {
                        @Override
                        public void onError(ForestException e) {
                            e.printStackTrace();
                            showCommentPayDialog(avatar, buid);
                        }
                    });
        }
    }

    /**
     * 设置图片信息
     *
     * @param photos 图片链接集合
     * @param holder
     */
    private void bindPhotos(List<String> photos, BaseViewHolder holder) {
        // Up to six fixed image views. All are hidden first, so a recycled row shows only as many
        // as the current list has, and items past the sixth are skipped.
        RoundedImageView[] ivList = new RoundedImageView[6];
        ivList[0] = holder.getView(R.id.iv_photo1);
        ivList[1] = holder.getView(R.id.iv_photo2);
        ivList[2] = holder.getView(R.id.iv_photo3);
        ivList[3] = holder.getView(R.id.iv_photo4);
        ivList[4] = holder.getView(R.id.iv_photo5);
        ivList[5] = holder.getView(R.id.iv_photo6);

        for (int j = 0, length = ivList.length; j < length; j++) {
            ivList[j].setVisibility(View.GONE);
        }

        for (int j = 0; j < photos.size(); j++) {
            if (j >= 6) {
                continue;
            }
            String url = photos.get(j);
            RoundedImageView iv = ivList[j];

            // The size and click listener are set before loading, so the view is visible and sized
            // by the time the image arrives.
            setPhotoLayout(iv, j, photos);//设置View 显示尺寸

            // The URL is stored under a keyed tag on the view before the load is started.
            iv.setTag(R.id.iv_item_photo, url);

            if (activity != null && iv.getTag(R.id.iv_item_photo) != null) {

                if (url == iv.getTag(R.id.iv_item_photo)) {
                    if (!NimHelper.isDestroyed(activity)) {
                        // The load is skipped when NimHelper.isDestroyed reports the activity. A
                        // failed load shows the error placeholder.
                        ImageLoader.with(activity)
                                .load(url)
                                .apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb))
                                .into(iv);
                    }
                }
            }
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the adapter.
     */
    public DynamicAdapter setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.itemActionListener = onItemActionListener;
        return this;
    }

}
