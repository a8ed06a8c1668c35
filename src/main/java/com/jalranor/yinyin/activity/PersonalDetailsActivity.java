/*
 * Shows another user's profile and controls access to private chat, social accounts, the paid
 * album and the video. Access is granted through free daily uses, coin payments, membership or
 * identity verification. onCreate binds the views, builds a header that depends on
 * CityFragment.tabMode, and starts the first loadDetail. Every later server reply goes through
 * DetailLoadCallback, which replaces the shared detail field and dispatches on an event code in
 * handleDetailEvent. Unlock flows run from handleContactClick into the free-use or paid dialogs,
 * then into requestUnlock or requestUnlockStatic/requestPaidProfile, and finish by reloading
 * detail with a code that opens chat, the account dialog or the album. All request handles go into
 * subscription, which onDestroy disposes.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.emoji.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.AlbumAdapter;
import com.jalranor.yinyin.adapter.AppraiseAdapter;
import com.jalranor.yinyin.adapter.TagAdapter;
import com.jalranor.yinyin.audio.exception.AppException;
import com.jalranor.yinyin.bean.AddBalckList;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.HomeInfo;
import com.jalranor.yinyin.bean.LookInfo;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.ResponseOrder;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.bean.UserCenter;
import com.jalranor.yinyin.bean.UserCollectBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.PersonalDynamicFragment;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.AppraiseDialog;
import com.jalranor.yinyin.widget.DisplayAccountDialog;
import com.jalranor.yinyin.widget.FemaleStatusDialog;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.MainTwoDialog;
import com.jalranor.yinyin.widget.MoreDialog;
import com.jalranor.yinyin.widget.PayDialog;
import com.jalranor.yinyin.widget.PayVideoDialog;
import com.jalranor.yinyin.widget.PersonalDetailPayDialog;
import com.jalranor.yinyin.widget.PersonalPhotoGridDecoration;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.AppBarOffsetListener;
import com.umeng.core.pro.AudioPlayer;
import com.umeng.core.pro.EventBusHelper;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.ChannelUtils;
import com.umeng.core.pro.DetailView;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.Subject;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageSourceFactory;
import com.umeng.core.pro.ImageTransform;
import com.umeng.core.pro.LoadingDialog;
import com.umeng.core.pro.LoginChecker;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.PictureStyleHolder;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ShareDialog2;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.TimeFormatUtils;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.VerifyHintDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * AudioPlayer receives this activity as its callback in toggleSoundPlay, so refreshSoundPlay and
 * onCountdown are driven by playback. showMessageDialog, dismissMessageDialog and the
 * progress-dialog overrides are shared by the request callbacks below.
 */
public class PersonalDetailsActivity extends BaseActivity implements DetailView {

    public AppraiseAdapter appraiseAdapter;
    public ImageView soundBgView;
    public RecyclerView tagRecycler;
    public FrameLayout videoLayout;
    public Snackbar snackbar;
    public LoadingDialog loadingDialog;
    public TextView locationText;
    /**
     * Copy of the eventCode extra used only for analytics, with -4 mapped to 1. trackStayTime
     * reports a stay only for entrance 1, 2 or 3.
     */
    public int entrance;
    public TextView likeNumText;
    public ImageView headPhoto;
    public FrameLayout soundLayout;
    public PayDialog coinPayDialog;
    public ImageView bannerView;
    public TextView nickNameText;
    public MoreDialog moreDialog;
    public AlbumAdapter albumAdapter;
    /**
     * Set by setupViews only when tabMode is 1, to the banner height plus 60dp. showPlayGuide
     * moves its play icon to this margin when it is non-zero and otherwise keeps the layout's
     * margin.
     */
    public int videoTopMargin;
    public DisplayAccountDialog displayAccountDialog;
    /**
     * Logged-in user, read from UserManager by the uid stored in ConfigStore2. The userCenter
     * broadcast and several activity results replace it. Many methods dereference it without a
     * null check, so it must be set before any dialog or click handler runs.
     */
    public UserInfo currentUser;
    public PersonalDetailPayDialog unlockPayDialog;
    public LinearLayout likeLayout;
    public ShareDialog2 shareDialog;
    public ImageView likeIcon;
    /**
     * Avatar URL from the "url" extra, passed through ImageSourceFactory. When it is empty,
     * updateDetailViews fills it from the server and calls loadAvatar, so the avatar is drawn at
     * most once from each source.
     */
    public String avatarUrl;
    public TextView distanceText;
    /**
     * Created lazily by showUnlockDialog and reused. It carries the unlock type and order title
     * from the dialog into the confirm click.
     */
    public UnlockController unlockController;
    public TextView ageText;
    /**
     * Receives one Bundle per like tap. The subscription in setupFavoriteReceiver throttles it, so
     * bursts of taps reach onFavoriteChanged as one request.
     */
    public Subject<Bundle> favoriteSubject;
    /**
     * Reset to false in onCreate and set true when startCode is 115. AddBlacklistCallback sets it
     * to true and RemoveBlacklistCallback sets it to false. onBackPressed posts the value in an
     * AddBalckList event.
     */
    public boolean startedFromNotice;
    public PersonalDynamicFragment dynamicFragment;
    public MainDialog verifyDialog;
    public TextView characteristicText;
    /**
     * Set in onCreate. trackStayTime subtracts it from the current time to get the stay in
     * seconds.
     */
    public long enterTime;
    public TextView programContent;
    public View onlineStatusView;
    /**
     * Voice length in the unit TimeFormatUtils.format takes. onCountdown produces the same unit by
     * dividing milliseconds by 1000.
     */
    public int voiceDuration;
    public String voiceUrl;
    /**
     * Value of the "startCode" extra, -1 when absent. A value of 116 adds extra analytics in the
     * unlock flows. onBackPressed skips its event-bus post for -1 and 116.
     */
    public int startCode;
    public ImageView videoCoverView;
    public MainTwoDialog twoButtonDialog;
    public PersonalDetailPayDialog albumUnlockDialog;
    public MainDialog publishDialog;
    public PayVideoDialog videoPayDialog;
    public TextView introText;
    /**
     * Latest profile from the server, null until the first DetailLoadCallback. Each loadDetail
     * reply replaces the whole object, so references captured earlier can go stale.
     */
    public DetailBean detail;
    public TextView dayText;
    public FemaleStatusDialog femaleStatusDialog;
    public PersonalDetailPayDialog chatUnlockDialog;
    public ImageView soundPlayIcon;
    public TextView idText;
    public ImageView vipIcon;
    public LoadingDialog uploadDialog;
    /**
     * Raw "eventCode" extra. loadDetail sends this field with every detail request, whatever event
     * code the caller passes.
     */
    public int eventCode;
    @BindView(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.iv_account)
    public ImageView mIvAccount;
    /**
     * Toolbar avatar. loadAvatar makes it visible with alpha 0 for a male viewer, and the
     * AppBarLayout offset listener raises its alpha as the header collapses in tabMode 1.
     */
    @BindView(2131296727)
    public RoundedImageView mIvAvatar;
    @BindView(2131296728)
    public ImageView mIvBack;
    @BindView(R.id.iv_chat)
    public ImageView mIvChat;
    @BindView(R.id.iv_more)
    public ImageView mIvMore;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.layout_album_mask)
    public LinearLayout mLayoutAlbumMask;
    @BindView(R.id.layout_black)
    public TextView mLayoutBlack;
    @BindView(R.id.layout_content)
    public View mLayoutContent;
    @BindView(R.id.layout_limit)
    public View mLayoutLimit;
    @BindView(R.id.layout_navi)
    public View mLayoutNavi;
    @BindView(R.id.ll_account)
    public LinearLayout mLlAccount;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.ll_viewPagerContent)
    public LinearLayout mLlViewPagerContent;
    @BindView(2131297201)
    public RecyclerView mRecycler;
    @BindView(R.id.rl_appraise)
    public View mRlAppraise;
    @BindView(R.id.rv_appraise)
    public RecyclerView mRvAppraise;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.tv_album)
    public TextView mTvAlbum;
    @BindView(R.id.tv_album_tip)
    public TextView mTvAlbumTip;
    @BindView(R.id.bt_apply_view)
    public Button mTvApplyView;
    @BindView(R.id.tv_appraise)
    public TextView mTvAppraise;
    @BindView(R.id.tv_dynamic)
    public TextView mTvDynamic;
    @BindView(R.id.tv_impress)
    public TextView mTvImpress;
    @BindView(R.id.tv_limit_tip)
    public TextView mTvLimitTip;
    @BindView(R.id.tv_no_photo)
    public TextView mTvNoPhoto;
    @BindView(R.id.bt_pay_album)
    public Button mTvPayAlbum;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    public AppraiseDialog appraiseDialog;
    public PersonalDetailPayDialog chatPayDialog;
    public ImageView verifyIcon;
    public View infoLayout;
    public TextView soundText;
    public VerifyHintDialog verifyHintDialog;
    public MainDialog mainDialog;
    /**
     * Collects every request handle and the favorite throttle. setupViews creates it, so any
     * request before setupViews would fail. onDestroy disposes it, which drops callbacks that are
     * still pending.
     */
    public DisposableHolder subscription;
    public MainDialog blacklistDialog;
    /**
     * Defaults to 100dp and becomes the 4:3 banner height in tabMode 1. verifyDialogSetup derives
     * its collapse threshold from it, and showVideoGuide sizes its overlay with it.
     */
    public int coverHeight = DimensionUtils.dp(100.0F);
    /**
     * Posted one second after creation when the "mIsAppraise" extra is true, so the appraise
     * button fires as if tapped. onDestroy removes it so it cannot run after the views are gone.
     */
    public Runnable appraiseRunnable = new Runnable() {
        @Override
        public void run() {
            TextView mTvAppraise = PersonalDetailsActivity.this.mTvAppraise;
            if (mTvAppraise != null) {
                mTvAppraise.callOnClick();
            }
        }
    };
    /**
     * Tapping an album photo opens the preview with request code 50. On RESULT_OK,
     * onActivityResult reloads the detail with event 82, which refreshes only the album. Photos of
     * type 1 log an extra event before the common one.
     */
    public final AlbumAdapter.OnItemActionListener albumListener = new AlbumAdapter.OnItemActionListener() {
        @Override
        public void onItemClick(ArrayList<PhotoInfo> photos, int position) {
            if (photos.get(position).getType() == 1) {
                trackEvent("个人详情-红包照片", 3008);
            }
            trackEvent("个人详情-点击查看相册照片", 3004);
            // The preview needs the payment info, the user info and the photo fee, so taps before
            // the first successful load do nothing.
            if (detail != null && detail.getPaymentInfo() != null && detail.getUserInfo() != null) {
                DetailBean.PaymentInfoBean paymentInfo = detail.getPaymentInfo();
                UserInfo userInfo = detail.getUserInfo();
                AlbumPreviewActivity.startRedPacketPreview(PersonalDetailsActivity.this, 50, photos, (int) userInfo.getUid(),
                        position, paymentInfo.getPhoto().getCoinFee(), userInfo.getUid(), userInfo.getAvatar());
            }
        }

        @Override
        public void onListChanged(List<PhotoInfo> photos) {
        }
    };
    /**
     * Shared failure handler for every loadDetail call. It hides the loading dialog that
     * loadDetail opened and shows the server message, or a fixed text when the message is empty.
     */
    public ApiCallback detailErrorHandler = new ApiCallback(this, "/e3/slnv/wvgzro") {
        @Override
        public void onFailure(ForestException exception) {
            exception.printStackTrace();
            dismissMessageDialog();
            String result = exception.getMessage();
            ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(result) ? "无法查看用户详情" : result);
        }
    };
    /**
     * Listens for the ".UserCenter" action registered in setupFavoriteReceiver and replaces
     * currentUser with the user inside the broadcast UserCenter.
     */
    public BroadcastReceiver userCenterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserCenter userCenter = (UserCenter) intent.getParcelableExtra("userCenter");
            currentUser = userCenter.getUserInfo();
        }
    };
    /**
     * Attached to chatPayDialog. Confirming opens VerifyActivity with request code 51, and a
     * successful return reloads currentUser and the detail.
     */
    public DialogListener verifyListener = new DialogListener() {
        @Override
        public void onConfirm(int action) {
            Intent intent = new Intent(PersonalDetailsActivity.this, VerifyActivity.class);
            intent.putExtra("eventCode", 6);
            startActivityForResult(intent, 51);
        }

        @Override
        public void cancel() {
        }
    };
    /**
     * Report opens the report screen with the profile uid narrowed to int. Send forwards the typed
     * account to sendSocialRequest.
     */
    public DisplayAccountDialog.AccountActionListener accountListener = new DisplayAccountDialog.AccountActionListener() {
        @Override
        public void onReport() {
            Intent intent = new Intent(PersonalDetailsActivity.this, PersonalDetailReportActivity.class);
            intent.putExtra("uid", (int) detail.getUserInfo().getUid());
            startActivity(intent);
        }

        @Override
        public void onSend(String account) {
            sendSocialRequest(account);
        }
    };
    /**
     * Handles the daily view-limit dialog. Action 1 opens the member center with request code 52.
     * Any other action only logs "continue". Cancel closes the screen when no detail views are
     * left, so a user with zero views cannot stay on the profile.
     */
    public DialogListener viewLimitListener = new DialogListener() {
        @Override
        public void onConfirm(int action) {
            if (action == 1) {
                Intent intent = new Intent(PersonalDetailsActivity.this, MemberCenterActivity.class);
                intent.putExtra("eventCode", 7);
                if (detail != null) {
                    intent.putExtra("buidCode", detail.getUserInfo().getUid());
                }
                startActivityForResult(intent, 52);
                trackEvent("个人详情-查看次数弹窗-开通会员", 6263);
            } else {
                trackEvent("个人详情-查看次数弹窗-继续查看", 6264);
            }
        }

        @Override
        public void cancel() {
            trackEvent("个人详情-查看次数弹窗-取消", 6262);
            if (detail != null) {
                LookInfo lookInfo = detail.getLookInfo();
                if (lookInfo != null && lookInfo.getUseDetailCount() <= 0) {
                    finish();
                }
            }
        }
    };

    /**
     * The buid argument is stored as the "eventCode" extra and fromNotice as "startCode". onCreate
     * reads them back through setupFavoriteReceiver. The other launchers delegate here with
     * defaults: isAppraise false and fromNotice -1.
     */
    public static void startPersonalDetails(Context mContext, String avatar,
                                            String name, int uid, int buid, boolean isAppraise, int fromNotice) {
        Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("eventCode", buid);
        intent.putExtra("mIsAppraise", isAppraise);
        intent.putExtra("startCode", fromNotice);
        intent.putExtra("url", avatar);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }

    public static void startPersonalDetails(Context mContext, String avatar,
                                            String name, int uid, int buid, int fromNotice) {
        startPersonalDetails(mContext, avatar, name, uid, buid, false, fromNotice);
    }

    /**
     * Same extras as startPersonalDetails, but launched for a result with the caller's request
     * code.
     */
    public static void startPersonalDetailsForResult(Activity mActivity, String avatar, String name, int uid, int buid, boolean isAppraise, int fromNotice, int requestCode) {
        Intent intent = new Intent(mActivity, PersonalDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("eventCode", buid);
        intent.putExtra("mIsAppraise", isAppraise);
        intent.putExtra("startCode", fromNotice);
        intent.putExtra("url", avatar);
        intent.putExtra("name", name);
        mActivity.startActivityForResult(intent, requestCode);
    }

    public static void startPersonalDetails(Context mContext, String avatar,
                                            String name, int uid, int buid, boolean isAppraise) {
        startPersonalDetails(mContext, avatar, name, uid, buid, isAppraise, -1);
    }

    public static void startPersonalDetails(Context mContext, String avatar,
                                            String name, int uid, int buid) {
        startPersonalDetails(mContext, avatar, name, uid, buid, false);
    }

    /** Opens a profile; eventCode tells the server where the view came from. */
    public static void start(Context context, String avatar, String name, int uid, int eventCode) {
        startPersonalDetails(context, avatar, name, uid, eventCode);
    }

    /**
     * Same as start: opens the profile with isAppraise false and startCode -1.
     */
    public static void launch(Context context, String avatar, String name, int uid, int eventCode) {
        startPersonalDetails(context, avatar, name, uid, eventCode);
    }

    /**
     * Same as start: opens the profile with isAppraise false and startCode -1.
     */
    public static void startDetailDefault(Context context, String avatar, String name, int uid, int eventCode) {
        startPersonalDetails(context, avatar, name, uid, eventCode);
    }

    /** As start, with the startCode extra (the page or notice that opened the profile). */
    public static void startPersonalDetailsWithCode(Context context, String avatar, String name, int uid,
                                                    int eventCode, int startCode) {
        startPersonalDetails(context, avatar, name, uid, eventCode, startCode);
    }

    /**
     * Accepts null so dismissAllDialogs can pass dialogs that were never created. It skips dialogs
     * that are not showing and does nothing once the activity is finishing.
     */
    public final void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * The boolean tag on likeLayout, and on mLlAccount in tabMode 0, is the state toggleFavorite
     * reads back from view.getTag(). The tag must therefore be set here before any like tap
     * counts.
     */
    public final void updateLikeState(boolean isLiked) {
        likeLayout.setTag(isLiked);
        if (isLiked) {
            likeIcon.setImageResource(R.mipmap.personal_detail_like_pre);
        } else {
            likeIcon.setImageResource(R.mipmap.personal_detail_like_nor);
        }
        // In tabMode 0 the bottom account button acts as the like button. Its background, colour
        // and label are switched together with the header heart.
        if (CityFragment.tabMode == 0) {
            mLlAccount.setTag(isLiked);
            if (isLiked) {
                mLlAccount.setBackgroundResource(R.drawable.shape_personal_detail_unlike_bg);
                mTvAccount.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                mTvAccount.setText(R.string.personal_detail_navi_like);
            } else {
                mLlAccount.setBackgroundResource(R.drawable.shape_personal_detail_like_bg);
                mTvAccount.setTextColor(ContextCompat.getColor(this, R.color.red_FB3F4E));
                mTvAccount.setText(R.string.personal_detail_navi_unlike);
            }
        }
    }

    @Override
    public void refreshSoundPlay() {
        if (!NimHelper.isActivityDestroyed(this)) {
            ImageLoader.withContext(App.getAppContext()).load(R.mipmap.personal_detail_sound_play).into(soundPlayIcon);
            soundText.setText(TimeFormatUtils.format(voiceDuration));
        }
    }

    /**
     * Builds the female header in tabMode 1 and the male header otherwise. Fields that belong only
     * to the other layout stay null, so code that touches them must run on the matching branch.
     * The caller inserts the returned view at index 0 of mLlContent.
     */
    public final View inflateHeaderView() {
        View headerView;
        if (CityFragment.tabMode == 1) {
            headerView = LayoutInflater.from(this).inflate(R.layout.include_personal_detail_female, mLlContent, false);
            bannerView = (ImageView) headerView.findViewById(R.id.iv_banner);
            verifyIcon = (ImageView) headerView.findViewById(R.id.iv_verify);
            soundLayout = (FrameLayout) headerView.findViewById(R.id.fl_soundPlay);
            soundBgView = (ImageView) headerView.findViewById(R.id.iv_soundBg);
            soundPlayIcon = (ImageView) headerView.findViewById(R.id.iv_soundPlay);
            soundText = (TextView) headerView.findViewById(R.id.tv_sound);
            idText = (TextView) headerView.findViewById(R.id.tv_id);
            videoLayout = (FrameLayout) headerView.findViewById(R.id.fl_video);
            videoCoverView = (ImageView) headerView.findViewById(R.id.iv_video);
            soundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSoundPlay();
                }
            });
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoClick();
                }
            });
        } else {
            // The male header sits under a toolbar that setupViews paints white, so the dark icons
            // are used from the start. The female header switches icons only while the toolbar
            // fades.
            mIvBack.setImageResource(R.mipmap.arrow_left_no_padding);
            mIvShare.setImageResource(R.mipmap.btn_share);
            mIvMore.setImageResource(R.mipmap.btn_detail_more);
            headerView = LayoutInflater.from(this).inflate(R.layout.include_personal_detail_male, mLlContent, false);
            vipIcon = (ImageView) headerView.findViewById(R.id.iv_vip);
            dayText = (TextView) headerView.findViewById(R.id.tv_day);
            programContent = (TextView) headerView.findViewById(R.id.tv_programContent);
            characteristicText = (TextView) headerView.findViewById(R.id.tv_characteristic);
        }
        // These views exist in both header layouts and are looked up after either branch.
        introText = (TextView) headerView.findViewById(R.id.introduction);
        infoLayout = headerView.findViewById(R.id.ll_infos);
        likeLayout = (LinearLayout) headerView.findViewById(R.id.ll_like);
        likeIcon = (ImageView) headerView.findViewById(R.id.iv_like);
        likeNumText = (TextView) headerView.findViewById(R.id.tv_likeNum);
        locationText = (TextView) headerView.findViewById(R.id.tv_location);
        distanceText = (TextView) headerView.findViewById(R.id.tv_distance);
        ageText = (TextView) headerView.findViewById(R.id.tv_age);
        nickNameText = (TextView) headerView.findViewById(R.id.nick_name);
        onlineStatusView = headerView.findViewById(R.id.online_status);
        headPhoto = (ImageView) headerView.findViewById(R.id.head_photo);
        tagRecycler = (RecyclerView) headerView.findViewById(R.id.rv_tag);
        return headerView;
    }

    /**
     * Clears the background animation first. When nothing is playing, it loads voiceUrl and
     * registers this activity as callback before play. In both branches play() is called, so the
     * effect while already playing depends on AudioPlayer.
     */
    public final void toggleSoundPlay() {
        soundBgView.setImageResource(0);
        if (!AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().setUrl(voiceUrl);
            ImageLoader.with(this).load(R.mipmap.sound_play).into(soundPlayIcon);
            AudioPlayer.getInstance().setCallback(this);
        } else {
            ImageLoader.with(this).load(R.mipmap.personal_detail_sound_play).into(soundPlayIcon);
        }
        AudioPlayer.getInstance().play();
    }

    /**
     * Builds a new dialog on every call; confirming opens BindPhoneActivity.
     */
    public final void showBindPhoneDialog() {
        MainDialog dialog = new MainDialog(this);
        dialog.showTitle(getString(R.string.bind_phone_title));
        dialog.showContent(getString(R.string.bind_phone_hint));
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(int action) {
                startActivity(new Intent(PersonalDetailsActivity.this, BindPhoneActivity.class));
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * The loading dialog opened here is closed by SendSuccessCallback on success or by the inline
     * failure handler. The uid is narrowed from long to int for the request.
     */
    public final void sendSocialRequest(String account) {
        showMessageDialog("发送中...");
        RequestHandle handle = ApiClient.getInstance().sendGreeting((int) detail.getUserInfo().getUid(), account)
                .subscribe(new SendSuccessCallback(this), new ApiCallback("/e3/slnv/hvmw-xlmgzxg") {
                    @Override
                    public void onFailure(ForestException exception) {
                        dismissMessageDialog();
                        String result = exception.getMessage();
                        ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(result) ? "发送社交帐号失败" : result);
                    }
                });
        subscription.add(handle);
    }

    /**
     * Created once and reused; confirming opens the publish screen.
     */
    public final void showPublishDialog() {
        if (publishDialog == null) {
            publishDialog = new MainDialog(this);
            publishDialog.showTitle("发布点玩");
            publishDialog.showContent("你还没有发布点玩任务，\n赶紧去发布吧～");
            publishDialog.setConfirmText("去发布");
            publishDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int action) {
                    PublishPlayActivity.startFromActivity(PersonalDetailsActivity.this);
                }

                @Override
                public void cancel() {
                }
            });
        }
        publishDialog.show();
    }

    /**
     * Asks the server whether to prompt for phone binding. A popup flag of 1 shows the bind
     * dialog. Any other value, or a request error, continues into the chat flow via
     * handleContactClick(65). The loading dialog is closed in all three outcomes.
     */
    public final void checkChatPopup() {
        showMessageDialog(null);
        RequestHandle handle = ApiClient.getInstance().getPopupCheck().subscribe(bean -> {
            if (bean.getIsPopup() == 1) {
                showBindPhoneDialog();
            } else {
                handleContactClick(65);
            }
            dismissMessageDialog();
        }, throwable -> {
            handleContactClick(65);
            dismissMessageDialog();
        });
        subscription.add(handle);
    }

    @Override
    public void showMessageDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showMessage(message);
    }

    // 申请查看资料
    public final void requestViewDetail(int uid, String photoUrl) {
        // Sends the uploaded photo URL as the view request. ApplyViewCallback then shows the
        // verify hint and replaces the limit tip. Failures only toast, because the upload dialog
        // was already closed by ImageUploadCallback.
        RequestHandle handle = ApiClient.getInstance().updatePhoto(uid, photoUrl)
                .subscribe(new ApplyViewCallback(this), new ApiCallback("/e3/slnv/wvgzro-zkkob") {
                    @Override
                    public void onFailure(ForestException exception) {
                        String result = exception.getMessage();
                        ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(result) ? "申请查看用户详情失败" : result);
                    }
                });
        subscription.add(handle);
    }

    /**
     * Acts only when the profile owner's gender is 1 and both user and look info exist. WeChat
     * takes priority over QQ. An accountStatus of 2 hides either one. Example: weixinStatus 1 and
     * accountStatus 0 give ("微信", true). qqStatus 1 alone gives ("QQ", true). Neither gives the
     * hidden state.
     */
    public final void updateAccountPrivacy(DetailBean detail) {
        LookInfo lookInfo = detail.getLookInfo();
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo != null && lookInfo != null && userInfo.getGender() == 1) {
            int showStatus = lookInfo.getAccountStatus();
            if (userInfo.getWeixinStatus() == 1) {
                if (showStatus == 2) {
                    updateAccountButton("", false);
                } else {
                    updateAccountButton("微信", true);
                }
            } else if (userInfo.getQqStatus() == 1) {
                if (showStatus == 2) {
                    updateAccountButton("", false);
                } else {
                    updateAccountButton("QQ", true);
                }
            } else {
                updateAccountButton("", false);
            }
        }
    }

    /**
     * Single-image selection with compression. The result returns to onActivityResult under
     * request code 188, which starts the upload.
     */
    public final void openPhotoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(1)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .isPreviewImage(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * Does nothing before the female header exists, since videoLayout is null otherwise. The video
     * block stays hidden when the video URL is empty. The first display also triggers the one-time
     * video guide.
     */
    public final void updateVideoView() {
        if (videoLayout != null) {
            if (detail != null && detail.getVideo() != null) {
                DetailBean.VideoBean video = detail.getVideo();
                if (TextUtils.isEmpty(video.getVideoUrl())) {
                    return;
                }
                videoLayout.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(video.getVideoBgimg()).apply(RequestOptionsUtils.defaultOptions()).into(videoCoverView);
                showVideoGuide(video.getVideoBgimg());
            }
        }
    }

    /**
     * remainder is the coin price passed by the caller. The type selects the chat (65), social
     * account (66) or album (67) wording, matching the codes the click handlers pass. The
     * controller keeps the type so the confirm click knows which unlock to buy.
     */
    public final void showUnlockDialog(int remainder, int type) {
        if (unlockController == null) {
            unlockController = new UnlockController();
        }
        unlockController.setRechargeCode(type);
        switch (type) {
            case 65:
                trackMaleEvent(currentUser.getIsNew() == 1 ? "new_male_detail_private_view" : "male_detail_private_view");
                trackEvent("个人详情-解锁私聊弹窗", 6201);
                break;
            case 66:
                trackMaleEvent(currentUser.getIsNew() == 1 ? "new_male_detail_account_view" : "male_detail_account_view");
                trackEvent("个人详情-社交账号弹窗", 6241);
                break;
            case 67:
                trackMaleEvent(currentUser.getIsNew() == 1 ? "new_male_detail_album_view" : "male_detail_album_view");
                trackEvent("个人详情-付费相册", 6221);
                break;
            default:
                break;
        }
        if (albumUnlockDialog == null) {
            albumUnlockDialog = new PersonalDetailPayDialog(this);
        }
        // The listener is replaced on each call so that type refers to the latest request, even
        // though the dialog instance is shared.
        albumUnlockDialog.setClickListener(new DialogListener() {
            @Override
            public void onConfirm(int action) {
                if (action == 1) {
                    unlockController.payUnlock();
                    if (currentUser.getGender() == 0) {
                        trackMaleEvent("detail_pay_view_pay");
                        trackEvent("个人详情-引导全部付费弹窗-付费领取", 80403);
                    }
                } else if (currentUser.getGender() == 0) {
                    if (currentUser.getIsVip() == 0) {
                        trackMaleEvent("detail_pay_view_open");
                        trackEvent("个人详情-引导全部付费弹窗-会员免费", 80402);
                        unlockController.openMemberCenter();
                    } else {
                        trackMaleEvent("detail_vip_pay_view_pay");
                        trackEvent("个人详情-引导全部付费弹窗-会员超次数-直接联系", 80409);
                        unlockController.payUnlock();
                    }
                } else if (currentUser.getVerifyStatus() == 0) {
                    unlockController.openVerify();
                } else {
                    unlockController.payUnlock();
                }
            }

            @Override
            public void cancel() {
                switch (type) {
                    case 65:
                        trackEvent("个人详情-解锁私聊弹窗-取消", 6202);
                        break;
                    case 66:
                        trackEvent("个人详情-社交账号-取消", 6242);
                        break;
                    case 67:
                        trackEvent("个人详情-付费相册弹窗-取消", 6222);
                        break;
                    default:
                        break;
                }
            }
        });

        // The prompt text depends on the viewer's gender for chat. For the account type it depends
        // on the owner: with no QQ or WeChat, or with accountStatus 2, the "hidden" text is used
        // instead of the contact text.
        DetailBean.UnlockDescBean unlockDesc = detail.getUnlockDesc();
        String payDesc = "";
        String unlockText;
        switch (type) {
            case 65:
                if (currentUser.getGender() == 0) {
                    unlockText = unlockDesc.getUnlockChatMan();
                    break;
                }
                unlockText = unlockDesc.getUnlockChatWoman();
                break;
            case 66:
                if (detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1) {
                    unlockText = unlockDesc.getUnlockContactHide();
                    break;
                }
                if (detail.getLookInfo().getAccountStatus() == 2) {
                    unlockText = unlockDesc.getUnlockContactHide();
                    break;
                }
                unlockText = unlockDesc.getUnlockContact();
                break;
            case 67:
                unlockText = unlockDesc.getUnlockAlbum();
                break;
            default:
                unlockText = "";
                break;
        }
        // Stored so payUnlock can use it as the order title.
        unlockController.setUnlockText(unlockText);

        // Male non-VIP viewers get a two-button layout with a member option. Male VIPs get a coin
        // button. Unverified females get a verify prompt. Verified females get a coin button.
        // Example: a remainder of 30 turns the button into the text plus "（30Seek币）".
        if (currentUser.getGender() == 0) {
            if (currentUser.getIsVip() == 0) {
                switch (type) {
                    case 65:
                        albumUnlockDialog.showHintAndTwoButtons(detail.getUserInfo().getAvatar(), unlockText, unlockDesc.getUnlockChatVip(),
                                unlockDesc.getUnlockChatVipButton(),
                                unlockDesc.getUnlockChatButton() + "（" + remainder + "Seek币）");
                        break;
                    case 66:
                        albumUnlockDialog.showHintAndTwoButtons(detail.getUserInfo().getAvatar(), unlockText, unlockDesc.getUnlockContactVip(),
                                unlockDesc.getUnlockContactVipButton(),
                                unlockDesc.getUnlockContactButton() + "（" + remainder + "Seek币）");
                        break;
                    case 67:
                        albumUnlockDialog.showHintAndTwoButtons(detail.getUserInfo().getAvatar(), unlockText, unlockDesc.getUnlockAlbumVip(),
                                unlockDesc.getUnlockAlbumVipButton(),
                                unlockDesc.getUnlockAlbumButton() + "（" + remainder + "Seek币）");
                        break;
                    default:
                        break;
                }
                trackMaleEvent("detail_pay_view");
                trackEvent("个人详情-引导全部付费弹窗", 80401);
            } else {
                switch (type) {
                    case 65:
                        albumUnlockDialog.setupCoinPay(detail.getUserInfo().getAvatar(), unlockText,
                                unlockDesc.getUnlockChatButton() + "（" + remainder + "Seek币）", null);
                        break;
                    case 66:
                        albumUnlockDialog.setupCoinPay(detail.getUserInfo().getAvatar(), unlockText,
                                unlockDesc.getUnlockContactButton() + "（" + remainder + "Seek币）", null);
                        break;
                    case 67:
                        albumUnlockDialog.setupCoinPay(detail.getUserInfo().getAvatar(), unlockText,
                                unlockDesc.getUnlockAlbumButton() + "（" + remainder + "Seek币）", null);
                        break;
                    default:
                        break;
                }
                trackMaleEvent("detail_vip_pay_view");
                trackEvent("个人详情-引导全部付费弹窗-会员超次数", 80408);
            }
        } else if (currentUser.getVerifyStatus() == 0) {
            // Album unlock for an unverified female replaces the description with a fixed text.
            // Chat takes its title and description from unlockDesc. The account type keeps the
            // default title with an empty description.
            String payTitle = "5秒去认证";
            if (type != 65) {
                if (type == 67) {
                    payDesc = "只有认证女士可解锁相册";
                }
            } else {
                payDesc = unlockDesc.getUnlockChatVerify();
                payTitle = unlockDesc.getUnlockChatVerifyButton();
            }
            albumUnlockDialog.showFemaleHint(detail.getUserInfo().getAvatar(), unlockText, payTitle, payDesc);
        } else if (type == 65) {
            albumUnlockDialog.setupCoinPay(detail.getUserInfo().getAvatar(), unlockDesc.getUnlockChatWomanPay(),
                    unlockDesc.getUnlockChatButtonWoman() + "（" + remainder + "Seek币）", null);
        } else {
            albumUnlockDialog.setupCoinPay(detail.getUserInfo().getAvatar(), "你今天的免费机会已用完\n是否继续解锁？",
                    String.format(Locale.CHINESE, getString(R.string.dialog_personal_detail_chat_pay), remainder), null);
        }
        // Skips show() when the dialog is already up; its content was already refreshed above.
        if (albumUnlockDialog.isShowing()) {
            return;
        }
        albumUnlockDialog.show();
    }

    // 返回 true 表示可以继续展示资料
    public final boolean checkBlockStatus() {
        // Without homeInfo it returns false and changes no views, so handleDetailEvent stops
        // early. blackStatus 2 means the owner blocked the viewer; 1 or 3 means the viewer blocked
        // the owner.
        HomeInfo homeInfo = detail.getHomeInfo();
        if (homeInfo == null) {
            return false;
        }
        UserInfo userInfo = detail.getUserInfo();
        if (homeInfo.getBlackStatus() == 2) {
            if (userInfo.getGender() == 0) {
                mLayoutBlack.setText("你已被拉黑，无法查看他的资料");
            } else {
                mLayoutBlack.setText("你已被拉黑，无法查看她的资料");
            }
            mLayoutBlack.setVisibility(View.VISIBLE);
            mLayoutNavi.setVisibility(View.GONE);
            mLayoutContent.setVisibility(View.GONE);
            mTvDynamic.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            mLlViewPagerContent.setVisibility(View.GONE);
            ((AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(0);
            return false;
        }
        if (homeInfo.getBlackStatus() != 3 && homeInfo.getBlackStatus() != 1) {
            // Privacy 4 closes the screen with a toast. Privacy 3 with showDetailStatus 0 means a
            // request was already sent, so only the tip shows. Status 1 shows the apply button,
            // which leads to showGuide.
            if (userInfo.getPrivacyStatus() == 4) {
                ToastUtil.show(App.getAppContext(), "该用户已隐身");
                finish();
                return false;
            }
            if (userInfo.getPrivacyStatus() == 3) {
                int status = homeInfo.getShowDetailStatus();
                if (status == 0) {
                    mLayoutLimit.setVisibility(View.VISIBLE);
                    mTvLimitTip.setText("已发送申请，对方确认后你会收到消息提醒");
                    mTvApplyView.setVisibility(View.GONE);
                    mLayoutNavi.setVisibility(View.GONE);
                    mLayoutContent.setVisibility(View.GONE);
                    mTvDynamic.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);
                    mLlViewPagerContent.setVisibility(View.GONE);
                    ((AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(0);
                    return false;
                }
                if (status == 1) {
                    mLayoutLimit.setVisibility(View.VISIBLE);
                    String prefix;
                    if (userInfo.getGender() == 1) {
                        prefix = "她";
                    } else {
                        prefix = "他";
                    }
                    mTvLimitTip.setText(String.format("%s设置了限制，查看资料需要请求%s的同意", prefix, prefix));
                    mTvApplyView.setVisibility(View.VISIBLE);
                    mLayoutNavi.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);
                    mLayoutContent.setVisibility(View.GONE);
                    mTvDynamic.setVisibility(View.GONE);
                    mLlViewPagerContent.setVisibility(View.GONE);
                    ((AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(0);
                    return false;
                }
            }
            // Not blocked and not restricted, so the bottom navigation shows and the caller goes
            // on to fill the signature and album.
            mLayoutNavi.setVisibility(View.VISIBLE);
            return true;
        }
        // Reached for blackStatus 1 or 3: the block layer covers the content, yet the method
        // returns true.
        if (userInfo.getGender() == 0) {
            mLayoutBlack.setText("对方已被你拉黑，无法查看他的资料");
        } else {
            mLayoutBlack.setText("对方已被你拉黑，无法查看她的资料");
        }
        mLayoutBlack.setVisibility(View.VISIBLE);
        mLayoutNavi.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.GONE);
        mTvDynamic.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        mLlViewPagerContent.setVisibility(View.GONE);
        ((AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(0);
        ToastUtil.show(this, "该用户已被你拉黑");
        return true;
    }

    /**
     * Sends an event with an empty map; trackEventWithMap adds the VIP flag and the viewed uid.
     */
    public void trackEvent(String event, int id) {
        trackEventWithMap(event, id, new TreeMap<>());
    }

    /**
     * A female owner's signature gets the "个性签名：" prefix and a male's gets "他说：". Each has a fixed
     * default when empty. The appraise list is refreshed here because this runs only after
     * checkBlockStatus allowed the profile.
     */
    public final void updateSignature() {
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getSignature())) {
            if (userInfo.getGender() == 1) {
                introText.setText("个性签名：" + userInfo.getSignature());
            } else {
                introText.setText("他说：" + userInfo.getSignature());
            }
        } else if (userInfo.getGender() == 1) {
            introText.setText("个性签名：不知道写什么耶，哥哥帮我想想~");
        } else {
            introText.setText("他说：小姐姐你好呀！");
        }
        updateAppraiseList(detail);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    // 女神视频的首次引导，只显示一次
    public final void showVideoGuide(String videoBg) {
        // The flag is stored before the overlay is added, so the guide appears at most once even
        // if the user leaves before tapping it.
        if (ConfigStore2.getBoolean("isShowGoddessVideoGuide", false)) {
            return;
        }
        ConfigStore2.putBoolean("isShowGoddessVideoGuide", true);
        View view = LayoutInflater.from(this).inflate(R.layout.high_light_goddess_video, null);
        FrameLayout contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
        ImageView videoView = (ImageView) view.findViewById(R.id.iv_video);
        ImageLoader.with(this).load(videoBg).apply(RequestOptionsUtils.defaultOptions()).into(videoView);
        ((FrameLayout.LayoutParams) contentLayout.getLayoutParams()).height = coverHeight;
        // Tapping the overlay removes it. When the task-game switch is on, the tap also chains
        // into the one-time play-button guide.
        view.setOnClickListener(v -> {
            mFlContent.removeView(view);
            if (detail != null && detail.getTaskGameSwitch() == 1) {
                showPlayGuide();
            }
        });
        mFlContent.addView(view);
    }

    /**
     * Tags are collected in this order: profession, height, weight, then shape and the tag list
     * for a female owner or the character list otherwise. Empty strings are skipped. Example:
     * profession "设计师", empty height and weight "50kg" give ["设计师", "50kg"] before the lists.
     */
    public void updateTags(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        List<String> tags = new ArrayList<>();
        String profession = userInfo.getProfession();
        if (!TextUtils.isEmpty(profession)) {
            tags.add(profession);
        }
        String height = userInfo.getHeight();
        if (!TextUtils.isEmpty(height)) {
            tags.add(height);
        }
        String weight = userInfo.getWeight();
        if (!TextUtils.isEmpty(weight)) {
            tags.add(weight);
        }
        if (userInfo.getGender() == 1) {
            String shape = userInfo.getShape();
            if (!TextUtils.isEmpty(shape)) {
                tags.add(shape);
            }
            tags.addAll(userInfo.getTag());
        } else {
            tags.addAll(userInfo.getCharacter());
        }
        TagAdapter tagAdapter = new TagAdapter(tags);
        tagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagRecycler.setAdapter(tagAdapter);
    }

    /**
     * code is the unlock type. type is the order type, 3 for album and 5 otherwise, as passed by
     * payUnlock. The amount uses the album fee for 67 and the contact fee for every other code,
     * including chat.
     */
    public final void requestUnlockStatic(int code, int type, String payTitle) {
        if (coinPayDialog == null) {
            coinPayDialog = new PayDialog(this, subscription);
        }
        RequestOrder requestOrder = new RequestOrder();
        requestOrder.setType(type);
        requestOrder.setTitle(payTitle);
        requestOrder.setBuid((int) detail.getUserInfo().getUid());
        DetailBean.PaymentInfoBean paymentInfo = detail.getPaymentInfo();
        requestOrder.setAmount(code == 67 ? paymentInfo.getAlbum().getCoinFee() : paymentInfo.getContact().getCoinFee());
        // Result callback: a male viewer's result is logged with the VIP variant. On success the
        // paid profile is fetched with order type 5 for chat or account and 3 for album.
        // requestPaidProfile then reloads the detail and opens the unlocked item.
        coinPayDialog.pay(requestOrder, (which, result, orderId) -> {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("result", result);
            if (currentUser.getGender() == 0) {
                if (currentUser.getIsVip() == 0) {
                    trackMaleEventWithMap("detail_pay_view_single_pay_result", map);
                    trackEventWithMap("个人详情-引导全部付费弹窗-支付结果", 80407, map);
                } else {
                    trackMaleEventWithMap("detail_vip_pay_view_pay_result", map);
                    trackEventWithMap("个人详情-引导全部付费弹窗-支付结果-会员超次数", 80411, map);
                }
            }
            if (result == LoginBroadcast.RESULT_SUCCESS) {
                switch (code) {
                    case 65:
                        trackMaleEvent(currentUser.getIsNew() == 1 ? "new_male_detail_private_pay_success"
                                : "male_detail_private_pay_success");
                        trackEvent("个人详情-解锁私聊弹窗-支付成功", 6210);
                        requestPaidProfile(detail.getUserInfo().getUid(), 5, orderId, code);
                        break;
                    case 66:
                        trackMaleEvent(currentUser.getIsNew() == 1 ? "new_male_detail_account_pay_success"
                                : "male_detail_account_pay_success");
                        trackEvent("个人详情-社交账号-付费查看-支付成功", 6250);
                        requestPaidProfile(detail.getUserInfo().getUid(), 5, orderId, code);
                        break;
                    case 67:
                        trackMaleEvent(currentUser.getIsNew() == 1 ? "new_male_detail_album_pay_success"
                                : "male_detail_album_pay_success");
                        trackEvent("个人详情-付费相册弹窗-付费查看-支付成功", 6230);
                        requestPaidProfile(detail.getUserInfo().getUid(), 3, orderId, code);
                        break;
                    default:
                        break;
                }
            }
        });
        // Closing the coin pay dialog by any path re-queries the paid profile, provided lastOrder
        // still holds a trade number. This covers a payment that finished without the result
        // callback firing.
        coinPayDialog.setOnDismissListener(dialog -> {
            ResponseOrder order = LoginBroadcast.lastOrder;
            if (order != null && !TextUtils.isEmpty(order.getTradeNo())) {
                if (code == 67) {
                    requestPaidProfile((int) detail.getUserInfo().getUid(), 3, LoginBroadcast.lastOrder.getTradeNo(), code);
                } else {
                    requestPaidProfile((int) detail.getUserInfo().getUid(), 5, LoginBroadcast.lastOrder.getTradeNo(), code);
                }
                LoginBroadcast.lastOrder.setTradeNo(null);
            }
        });
        // Confirm actions map to a payment label: 0 alipay, 1 wepay, 2 wallet. Any other action
        // logs without the label. Like the other listeners, these are reset on each call so code
        // stays current.
        coinPayDialog.setClickListener(new DialogListener() {
            @Override
            public void onConfirm(int action) {
                TreeMap<String, Object> treeMap = new TreeMap<>();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            treeMap.put("pay_type", "wallet");
                        }
                    } else {
                        treeMap.put("pay_type", "wepay");
                    }
                } else {
                    treeMap.put("pay_type", "alipay");
                }
                switch (code) {
                    case 65:
                        trackEventWithMap("个人详情-解锁私聊弹窗-确认支付", 6205, treeMap);
                        break;
                    case 66:
                        trackEventWithMap("个人详情-社交账号-确认支付", 6245, treeMap);
                        break;
                    case 67:
                        trackEventWithMap("个人详情-付费相册弹窗-确认支付", 6225, treeMap);
                        break;
                    default:
                        break;
                }
                if (currentUser.getGender() == 0) {
                    if (currentUser.getIsVip() == 0) {
                        trackMaleEvent("detail_pay_view_single_pay_confirm");
                        trackEvent("个人详情-引导全部付费弹窗-确认支付", 80406);
                    } else {
                        trackMaleEvent("detail_vip_pay_view_pay_confirm");
                        trackEvent("个人详情-引导全部付费弹窗-确认支付-会员超次数", 80410);
                    }
                }
            }

            @Override
            public void cancel() {
                switch (code) {
                    case 65:
                        trackEvent("个人详情-解锁私聊弹窗-第二步取消", 6206);
                        break;
                    case 66:
                        trackEvent("个人详情-社交账号-第二步取消", 6246);
                        break;
                    case 67:
                        trackEvent("个人详情-付费相册弹窗-第二步取消", 6226);
                        break;
                    default:
                        break;
                }
            }
        });
        if (coinPayDialog.isShowing()) {
            return;
        }
        coinPayDialog.show();
    }

    /**
     * The header photo always loads. For a male viewer, the toolbar avatar also loads at alpha 0
     * so the collapse listener can fade it in. Both name labels are set at the same time.
     */
    public final void loadAvatar(String url, String name) {
        ImageLoader.with(this).load(url).apply(RequestOptionsUtils.avatarOptions())
                .apply(RequestOptionsUtils.transform(ImageTransform.CIRCLE)).into(headPhoto);
        if (currentUser.getGender() == 0) {
            mIvAvatar.setVisibility(View.VISIBLE);
            mIvAvatar.setImageAlpha(0);
            ImageLoader.with(this).load(url).apply(RequestOptionsUtils.avatarOptions())
                    .apply(RequestOptionsUtils.transform(ImageTransform.CIRCLE)).into(mIvAvatar);
        }
        nickNameText.setText(name);
        mTvTitle.setText(name);
    }

    /**
     * Shows the loading dialog, which the success callback or detailErrorHandler closes. The
     * request always sends the eventCode field. The event argument only travels to
     * DetailLoadCallback to choose the follow-up in handleDetailEvent.
     */
    public void loadDetail(int uid, int event) {
        showMessageDialog("加载中...");
        RequestHandle handle = ApiClient.getInstance().getUserDetailByCity(uid, eventCode)
                .subscribe(new DetailLoadCallback(this, event), detailErrorHandler);
        subscription.add(handle);
    }

    /**
     * The header must exist before the layout tweaks below and before verifyDialogSetup adds
     * listeners to its views. subscription is created here, so onCreate must call this before
     * setupFavoriteReceiver starts any request.
     */
    public final void setupViews() {
        mLlContent.addView(inflateHeaderView(), 0);
        if (CityFragment.tabMode == 1) {
            int width = DimensionUtils.getScreenWidth();
            if (width > 0) {
                // 长宽比 4:3
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
                double height = width * 0.75;
                // Example: a 1080 px wide screen gives a banner 810 px high, and the play button's
                // top margin becomes 810 plus dp(60).
                layoutParams.height = coverHeight = (int) height;
                ((FrameLayout.LayoutParams) mIvPlay.getLayoutParams()).topMargin = videoTopMargin = (int) (height
                        + DimensionUtils.dp(60.0F));
            }
        } else {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        subscription = new DisposableHolder();
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycler.addItemDecoration(new PersonalPhotoGridDecoration());
        mRecycler.setHasFixedSize(true);
        albumAdapter = new AlbumAdapter(this, albumListener);
        mRecycler.setAdapter(albumAdapter);

        dynamicFragment = PersonalDynamicFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_dynamic, dynamicFragment);
        transaction.commit();
    }

    /**
     * Adds the AppBarLayout offset listener and the header photo and like click handlers. Because
     * it reads coverHeight, it must run after setupViews has measured the banner. The threshold is
     * 60% of the cover height.
     */
    public final void verifyDialogSetup() {
        int offset = (int) (coverHeight * 0.6);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(offset) {
            @Override
            public void onOffsetChanged(int verticalOffset) {
                // Below the threshold the toolbar and title colour fade in proportionally.
                // Example: with coverHeight 810 the threshold is 486, and an offset of 243 gives
                // fraction 0.5, a half-opaque white toolbar. Past the threshold everything is
                // fully opaque and the dark icons are used.
                if (verticalOffset <= offset) {
                    float fraction = (float) verticalOffset / offset;
                    if (CityFragment.tabMode == 1) {
                        mToolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.white), fraction));
                        mIvBack.setImageResource(R.mipmap.btn_fanhui);
                        mIvShare.setImageResource(R.mipmap.btn_fenxiang);
                        mIvMore.setImageResource(R.mipmap.brn_gengduo);
                    }
                    mTvTitle.setTextColor(ColorUtils.blendARGB(0, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.color_black_333333), fraction));
                } else {
                    if (CityFragment.tabMode == 1) {
                        mToolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.white), 1.0F));
                        mIvBack.setImageResource(R.mipmap.arrow_left_no_padding);
                        mIvShare.setImageResource(R.mipmap.btn_share);
                        mIvMore.setImageResource(R.mipmap.btn_detail_more);
                    }
                    mTvTitle.setTextColor(ColorUtils.blendARGB(0, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.color_black_333333), 1.0F));
                }
                // Offsets up to 255 are used directly as the toolbar avatar's alpha, so it becomes
                // fully opaque at 255 px.
                if (CityFragment.tabMode == 1 && verticalOffset <= 255) {
                    mIvAvatar.setImageAlpha(verticalOffset);
                }
            }

            @Override
            public void onStateChanged(AppBarOffsetListener.State state) {
            }
        });
        headPhoto.setOnClickListener(view -> {
            if (detail != null && detail.getUserInfo() != null) {
                trackEvent("个人详情-查看头像", 3405);
                UserInfo userInfo = detail.getUserInfo();
                AlbumPreviewActivity.startPreviewUrl(this,
                        TextUtils.isEmpty(userInfo.getBlurAvatar()) ? userInfo.getAvatar() : userInfo.getBlurAvatar(),
                        userInfo.getAvatar());
                return;
            }
            ToastUtil.show(App.getAppContext(), "获取用户详情失败，无法操作");
        });
        // In tabMode 1 the heart toggles favorite using the tag from updateLikeState. Otherwise it
        // forwards to the account button, which acts as the like button in that mode.
        likeLayout.setOnClickListener(view -> {
            if (CityFragment.tabMode == 1) {
                EventCounter.trackEvent("用户详情-女-喜欢按键", 3500);
                EventCounter.trackLocalEvent(this, "detail_female_like_click");
                toggleFavorite(view.getTag());
            } else {
                mLlAccount.callOnClick();
            }
        });
    }

    /**
     * contactShowStatus 1 or 2 means already unlocked; 3 means free uses remain; 4 means payment
     * is required. Unverified female viewers always get the verify prompt in status 4. Without
     * detail or look info nothing happens.
     */
    public void handleContactClick(int type) {
        if (detail == null) {
            return;
        }
        LookInfo lookInfo = detail.getLookInfo();
        if (lookInfo == null) {
            return;
        }
        int status = lookInfo.getContactShowStatus();
        if (status != 1 && status != 2) {
            if (status != 3) {
                if (status == 4) {
                    if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() == 0) {
                        showChatPayDialog();
                        return;
                    }
                    showUnlockDialog(detail.getPaymentInfo().getContact().getCoinFee(), type);
                }
            } else {
                // A female viewer with more than 3 free uses unlocks chat straight away without a
                // dialog. Example: 5 uses left unlocks directly, while 3 shows the free-use
                // dialog. The unlock always uses code 65, even when the call came for the account
                // type.
                int left = lookInfo.getUseLookCount();
                if (currentUser.getGender() == 1 && left > 3) {
                    trackEvent("个人详情-私聊-弹窗-使用", 3202);
                    requestUnlock((int) detail.getUserInfo().getUid(), 5, 65);
                } else {
                    showChatUnlockDialog(left, type);
                }
            }
        } else if (type == 65) {
            openChat();
        } else if (type == 66) {
            // For the account type, a hidden account (accountStatus 2) or an owner with neither QQ
            // nor WeChat leads to chat. Otherwise the account dialog opens. Actual account values
            // are passed only when status is 1.
            if (detail.getLookInfo().getAccountStatus() == 2) {
                openChat();
            } else if (detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1) {
                openChat();
            } else {
                UserInfo userInfo = detail.getUserInfo();
                if (userInfo != null) {
                    showAccountDialog(StringHelper.safeString(userInfo.getNickname()), userInfo.getAvatar(),
                            status == 1 ? detail.getLookInfo().getContactInfo().getWeixin() : null,
                            status == 1 ? detail.getLookInfo().getContactInfo().getQq() : null);
                }
            }
        }
    }

    /**
     * The tip counts every photo in the list, with 0 when the list is null. The pronoun follows
     * the owner's gender.
     */
    public final void updateAlbumTip() {
        if (detail == null) {
            return;
        }
        int size;
        if (detail.getPhotoList() != null) {
            size = detail.getPhotoList().size();
        } else {
            size = 0;
        }
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getGender() == 1) {
            mTvAlbumTip.setText("她设置了付费相册(有" + size + "张照片)");
            mTvNoPhoto.setText(getString(R.string.user_album_empty, "她"));
        } else {
            mTvAlbumTip.setText("他设置了付费相册(有" + size + "张照片)");
            mTvNoPhoto.setText(getString(R.string.user_album_empty, "他"));
        }
    }

    /**
     * The stay is counted in whole seconds. Example: 65,400 ms gives 65. It is reported only for
     * entrance 1, 2 or 3. The viewed uid is included only after the detail has loaded.
     */
    public final void trackStayTime() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("stay_time", (System.currentTimeMillis() - enterTime) / 1000L);
        treeMap.put("entrance", entrance);
        if (detail != null && detail.getUserInfo() != null) {
            treeMap.put("buid", detail.getUserInfo().getUid());
        }
        switch (entrance) {
            case 1:
                EventCounter.trackEventDetail("首页-查看他人资料页面停留", 7002, treeMap);
                break;
            case 2:
                EventCounter.trackEventDetail("约会-查看他人资料页面停留", 7102, treeMap);
                break;
            case 3:
                EventCounter.trackEventDetail("消息-查看他人资料页面停留", 7202, treeMap);
                break;
            default:
                break;
        }
    }

    // 点玩按钮的首次引导，只显示一次
    public final void showPlayGuide() {
        // Marked as shown before display. Tapping the highlighted play icon performs the real play
        // click and removes the overlay. Tapping elsewhere only removes it.
        if (ConfigStore2.getBoolean("isPersonalPlay", false)) {
            return;
        }
        ConfigStore2.putBoolean("isPersonalPlay", true);
        View view = LayoutInflater.from(this).inflate(R.layout.high_light_personal_details, mFlContent, false);
        View playView = view.findViewById(R.id.iv_play);
        if (videoTopMargin != 0) {
            ((RelativeLayout.LayoutParams) playView.getLayoutParams()).topMargin = videoTopMargin;
        }
        playView.setOnClickListener(v -> {
            mIvPlay.callOnClick();
            mFlContent.removeView(view);
        });
        view.setOnClickListener(v -> mFlContent.removeView(view));
        mFlContent.addView(view);
    }

    /**
     * The dialog is built once with the first detail. setDetail then refreshes it on each call.
     * After a submit, currentUser is reloaded and the detail is fetched with event 87, which
     * redraws only the appraise list.
     */
    public final void showAppraiseDialog() {
        if (detail == null) {
            return;
        }
        if (appraiseDialog == null) {
            appraiseDialog = new AppraiseDialog(this, detail);
            appraiseDialog.setOnSubmitListener(() -> {
                currentUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                loadDetail((int) detail.getUserInfo().getUid(), 87);
            });
        }
        appraiseDialog.setDetail(detail);
        if (appraiseDialog.isShowing()) {
            return;
        }
        appraiseDialog.show();
    }

    @Override
    public void dismissMessageDialog() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A male viewer's events carry is_vip. The viewed uid is 0 until detail exists. Once detail
     * exists, its user info is assumed present.
     */
    public void trackEventWithMap(String event, int id, TreeMap<String, Object> treeMap) {
        UserInfo userInfo = currentUser;
        if (userInfo != null && userInfo.getGender() == 0) {
            treeMap.put("is_vip", currentUser.getIsVip());
        }
        if (detail != null) {
            EventCounter.trackEventWithMap(event, id, entrance, detail.getUserInfo().getUid(), treeMap);
        } else {
            EventCounter.trackEventWithMap(event, id, entrance, 0L, treeMap);
        }
    }

    /**
     * Besides registering the receiver and the favorite throttle, this reads the logged-in user
     * and the launch extras and starts the first detail load. If no current user is found, it
     * shows a toast and returns before anything is loaded.
     */
    public final void setupFavoriteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(".UserCenter");
        registerReceiver(userCenterReceiver, filter);
        favoriteSubject = Subject.create();
        // throttleWithTimeout emits a tap only after 500 ms with no newer one. Example: three taps
        // 200 ms apart send only the last Bundle.
        RequestHandle handle = favoriteSubject.throttleWithTimeout(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::onFavoriteChanged);
        subscription.add(handle);

        currentUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
        if (currentUser == null) {
            ToastUtil.show(App.getAppContext(), "数据错误");
            return;
        }
        appraiseAdapter = new AppraiseAdapter();
        mRvAppraise.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvAppraise.setAdapter(appraiseAdapter);
        Intent intent = getIntent();
        avatarUrl = ImageSourceFactory.create(intent.getStringExtra("url"));
        if (!TextUtils.isEmpty(avatarUrl)) {
            String name = StringHelper.safeString(intent.getStringExtra("name"));
            loadAvatar(avatarUrl, name);
        }
        // The raw code is kept in eventCode for the server, and entrance maps -4 to 1 for the
        // analytics.
        int code = intent.getIntExtra("eventCode", 0);
        entrance = code;
        eventCode = code;
        if (code == -4) {
            entrance = 1;
        }
        int uid = intent.getIntExtra("uid", 0);

        EventCounter.trackViewEvent("个人详情-查看", 3001, entrance, uid);
        loadDetail(uid, 81);

        // On a male viewer's first profile view of the day, the shared flag is cleared, the gender
        // is sent to the API client and today's date is stored under a uid-specific key.
        if (currentUser.getGender() == 0 && MainActivity.isTodayFirst) {
            MainActivity.isTodayFirst = false;
            ApiClient.getInstance().setGender(currentUser.getGender());
            ConfigStore2.putString("isTodayFirst" + currentUser.getUid(), MainActivity.todayDate);
        }
        if (intent.getBooleanExtra("mIsAppraise", false)) {
            mLlContent.postDelayed(appraiseRunnable, 1000L);
        }
        // The "startCode" extra is stored. A value of 115 sets startedFromNotice.
        if ((startCode = intent.getIntExtra("startCode", -1)) == 115) {
            startedFromNotice = true;
        }
    }

    /**
     * Event codes come from loadDetail callers: 81 initial render, 82 album refresh, 83
     * current-user refresh, 85 open chat, 86 show accounts, 87 appraise list. Any other code, such
     * as 84, only replaces detail.
     */
    public final void handleDetailEvent(int code) {
        switch (code) {
            case 81:
                if (detail.getUserInfo() != null) {
                    dynamicFragment.initUserAndLoad((int) detail.getUserInfo().getUid());
                }
                updateAlbumTip();
                updateVideoView();
                updateDetailViews();
                updateVerifyBadge();
                // The header, video and badges are filled before the block check, so they are set
                // even when blocked. The signature and album load only when the check allows it.
                if (!checkBlockStatus()) {
                    return;
                }
                updateSignature();
                updateAlbumView();
                break;
            case 82:
                updateAlbumView();
                return;
            case 83:
                currentUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                break;
            case 85: {
                Intent intent = new Intent(this, ChatMessageActivity.class);
                intent.putExtra("sessionId", detail.getYunInfo().getAccid());
                intent.putExtra("name", detail.getYunInfo().getName());
                intent.putExtra("uid", detail.getUserInfo().getUid());
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(intent);
                break;
            }
            case 86: {
                // Same rule as handleContactClick: hidden accounts or owners without QQ and WeChat
                // go to chat. Otherwise the freshly loaded contact info fills the account dialog.
                if (detail.getLookInfo().getAccountStatus() == 2) {
                    openChat();
                    break;
                }
                if (detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1) {
                    openChat();
                    break;
                }
                LookInfo.ContactInfoBean contactInfo = detail.getLookInfo().getContactInfo();
                UserInfo userInfo = detail.getUserInfo();
                showAccountDialog(StringHelper.safeString(userInfo.getNickname()), userInfo.getAvatar(), contactInfo.getWeixin(),
                        contactInfo.getQq());
                break;
            }
            case 87:
                updateAppraiseList(detail);
                break;
            default:
                break;
        }
    }

    /**
     * Called from onDestroy so no dialog window outlives the activity. Each entry may be null.
     */
    public final void dismissAllDialogs() {
        dismissDialog(mainDialog);
        dismissDialog(verifyHintDialog);
        dismissDialog(chatUnlockDialog);
        dismissDialog(albumUnlockDialog);
        dismissDialog(chatPayDialog);
        dismissDialog(coinPayDialog);
        dismissDialog(displayAccountDialog);
        dismissDialog(twoButtonDialog);
        dismissDialog(blacklistDialog);
        dismissDialog(moreDialog);
        dismissDialog(shareDialog);
        dismissDialog(loadingDialog);
        dismissDialog(uploadDialog);
        dismissDialog(unlockPayDialog);
        dismissDialog(verifyDialog);
    }

    /**
     * Spends one free use. The server type is 5 for chat or account and 3 for album.
     * UnlockSuccessCallback receives the unlock code to choose the follow-up screen.
     */
    public final void requestUnlock(int uid, int type, int code) {
        RequestHandle handle = ApiClient.getInstance().unlockWithLookCount(uid, type)
                .subscribe(new UnlockSuccessCallback(this, code), new ApiCallback("/e3/slnv/wvgzro-erk-ollp") {
                    @Override
                    public void onFailure(ForestException exception) {
                        String result = exception.getMessage();
                        ToastUtil.show(App.getAppContext(),
                                TextUtils.isEmpty(result) ? "获取用户信息失败，请重试" : result);
                    }
                });
        subscription.add(handle);
    }

    /**
     * A null tag means updateLikeState has not run yet, so the tap is ignored. The UI is only set
     * back to its current state here. The real flip happens in FavoriteCallback after the server
     * answers, and the request direction follows detail's favoriteStatus.
     */
    public final void toggleFavorite(Object object) {
        if (object == null) {
            return;
        }
        boolean isFavorite = (Boolean) object;
        if (isFavorite) {
            trackEvent("个人详情-取消关注", 3003);
        } else {
            trackEvent("个人详情-关注", 3002);
        }
        if (detail == null) {
            return;
        }
        updateLikeState(isFavorite);
        Bundle bundle = new Bundle();
        bundle.putInt("uid", (int) detail.getUserInfo().getUid());
        bundle.putInt("status", detail.getHomeInfo().getFavoriteStatus());
        favoriteSubject.onNext(bundle);
    }

    /**
     * Local events are recorded only for male viewers.
     */
    public final void trackMaleEvent(String event) {
        UserInfo userInfo = currentUser;
        if (userInfo != null && userInfo.getGender() == 0) {
            EventCounter.trackLocalEvent(this, event);
        }
    }

    /**
     * Local events with a map are recorded only for male viewers.
     */
    public final void trackMaleEventWithMap(String event, TreeMap<String, Object> treeMap) {
        UserInfo userInfo = currentUser;
        if (userInfo != null && userInfo.getGender() == 0) {
            EventCounter.trackLocalEventWithMap(this, event, treeMap);
        }
    }

    /**
     * Success updates only the local blackStatus in AddBlacklistCallback; the page is not redrawn.
     */
    public final void addToBlacklist(int uid) {
        RequestHandle handle = ApiClient.getInstance().blockUser(uid)
                .subscribe(new AddBlacklistCallback(this), new ApiCallback("/e3/fhvi/yozxp") {
                    @Override
                    public void onFailure(ForestException exception) {
                        String result = exception.getMessage();
                        ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(result) ? "拉黑失败，请重试" : result);
                    }
                });
        subscription.add(handle);
    }

    /**
     * With photos, the adapter is always filled. An album use status of 1 shows the photos without
     * a mask; any other status adds the price mask over them. Example: fee 20 for a male viewer
     * shows "解锁相册(20Seek币)，会员免费". Without photos, only the empty label shows.
     */
    public final void updateAlbumView() {
        List<PhotoInfo> photoList = detail.getPhotoList();
        if (photoList != null && !photoList.isEmpty()) {
            mTvNoPhoto.setVisibility(View.GONE);
            albumAdapter.setData(photoList);
            LookInfo lookInfo = detail.getLookInfo();
            if (lookInfo == null) {
                return;
            }
            if (lookInfo.getAlbumUseShowStatus() == 1) {
                mLayoutAlbumMask.setVisibility(View.GONE);
                mRecycler.setVisibility(View.VISIBLE);
            } else {
                mLayoutAlbumMask.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.VISIBLE);
                String payText = currentUser.getGender() == 1 ? "解锁相册(%sSeek币)" : "解锁相册(%sSeek币)，会员免费";
                mTvPayAlbum.setText(String.format(Locale.CHINESE, payText,
                        detail.getPaymentInfo().getAlbum().getCoinFee()));
                mLayoutAlbumMask.setGravity(Gravity.CENTER);
            }
            return;
        }
        mTvNoPhoto.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        mLayoutAlbumMask.setVisibility(View.GONE);
    }

    /**
     * Confirms a paid order with the server, then UnlockFollowUpCallback reloads the detail with
     * the code that opens the unlocked item. The "请求不合法" message is not shown to the user.
     */
    public final void requestPaidProfile(long uid, int payType, String orderId, int code) {
        RequestHandle handle = ApiClient.getInstance().getOrderDetail(uid, payType, orderId)
                .subscribe(new UnlockFollowUpCallback(this, code), new ApiCallback("/e3/slnv/wvgzro-kzb-ollp") {
                    @Override
                    public void onFailure(ForestException exception) {
                        String result = exception.getMessage();
                        if (!"请求不合法".equals(result)) {
                            ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(result) ? "查看付费资料失败" : result);
                        }
                    }
                });
        subscription.add(handle);
    }

    /**
     * For a female owner, an unverified status shows the plain icon and hides the id. A verified
     * owner gets the goddess or verified icon, the visible uid and a status dialog on tap. A male
     * owner only gets the VIP icon when isVip is 1.
     */
    public final void updateVerifyBadge() {
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getGender() == 1) {
            if (userInfo.getVerifyStatus() == 0) {
                verifyIcon.setImageResource(R.mipmap.icon_no_verify);
                idText.setVisibility(View.GONE);
            } else {
                if (userInfo.getGoddessStatus() == 1) {
                    verifyIcon.setImageResource(R.mipmap.icon_goddess);
                } else {
                    verifyIcon.setImageResource(R.mipmap.icon_verify);
                }
                idText.setVisibility(View.VISIBLE);
                idText.setText(String.valueOf(userInfo.getUid()));
                verifyIcon.setOnClickListener(view -> showFemaleStatus());
            }
        } else if (userInfo.getIsVip() == 1) {
            vipIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Here remainder is the number of free uses left. Example: 2 shows "你今天还有 2次免费机会". Confirming
     * spends one use through requestUnlock with the matching server type.
     */
    public final void showChatUnlockDialog(int remainder, int type) {
        if (chatUnlockDialog == null) {
            chatUnlockDialog = new PersonalDetailPayDialog(this);
        }
        chatUnlockDialog.setClickListener(new DialogListener() {
            @Override
            public void onConfirm(int action) {
                if (type == 66) {
                    trackEvent("个人详情-社交账号-弹窗-使用", 3302);
                    requestUnlock((int) detail.getUserInfo().getUid(), 5, 66);
                } else if (type == 65) {
                    trackEvent("个人详情-私聊-弹窗-使用", 3202);
                    requestUnlock((int) detail.getUserInfo().getUid(), 5, 65);
                } else if (type == 67) {
                    trackEvent("个人详情-付费相册-弹窗-使用", 3009);
                    requestUnlock((int) detail.getUserInfo().getUid(), 3, 67);
                }
            }

            @Override
            public void cancel() {
                if (type == 66) {
                    trackEvent("个人详情-社交账号-弹窗-取消", 3303);
                } else if (type == 65) {
                    trackEvent("个人详情-私聊-弹窗-取消", 3203);
                } else if (type == 67) {
                    trackEvent("个人详情-付费相册-弹窗-取消", 3010);
                }
            }
        });

        DetailBean.UnlockDescBean unlockDesc = detail.getUnlockDesc();
        String tipText;
        String btnText;
        switch (type) {
            case 65:
                if (currentUser.getGender() == 0) {
                    tipText = unlockDesc.getUnlockChatMan();
                    btnText = unlockDesc.getUnlockChatButton();
                } else {
                    tipText = unlockDesc.getUnlockChatWomanPower();
                    btnText = unlockDesc.getUnlockChatButtonWoman();
                }
                if (startCode == 116) {
                    EventCounter.trackEvent("点喜欢的系统消息-去看看-私聊弹窗", 3506);
                    EventCounter.trackLocalEvent(this, "system_like_look_private_view");
                }
                break;
            case 66:
                btnText = unlockDesc.getUnlockContactButton();
                tipText = detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1
                        ? unlockDesc.getUnlockContactHide()
                        : detail.getLookInfo().getAccountStatus() == 2 ? unlockDesc.getUnlockContactHide()
                        : unlockDesc.getUnlockContact();
                if (startCode == 116) {
                    EventCounter.trackEvent("点喜欢的系统消息-去看看-社交账号弹窗", 3508);
                    EventCounter.trackLocalEvent(this, "system_like_look_account_view");
                }
                EventCounter.trackEvent("用户详情-社交账号-解锁弹窗", 3503);
                EventCounter.trackLocalEvent(this, "detail_account_unlock_view");
                break;
            case 67:
                tipText = unlockDesc.getUnlockAlbum();
                btnText = unlockDesc.getUnlockAlbumButton();
                break;
            default:
                tipText = "";
                btnText = "解锁";
                break;
        }
        // The dialog is refilled on every call with the latest texts; only show() is skipped when
        // it is already visible.
        chatUnlockDialog.setupCoinPay(detail.getUserInfo().getAvatar(), tipText, btnText, "你今天还有 " + remainder + "次免费机会");
        if (chatUnlockDialog.isShowing()) {
            return;
        }
        chatUnlockDialog.show();
    }

    /**
     * Created once; shown after a view request succeeds.
     */
    public final void showVerifyHintDialog() {
        if (verifyHintDialog == null) {
            verifyHintDialog = new VerifyHintDialog(this);
        }
        if (verifyHintDialog.isShowing()) {
            return;
        }
        verifyHintDialog.show();
    }

    /**
     * The reload with event 84 only refreshes the stored detail. The chat screen starts
     * immediately with the values the current detail already holds.
     */
    public final void openChat() {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra("sessionId", detail.getYunInfo().getAccid());
        intent.putExtra("name", detail.getYunInfo().getName());
        intent.putExtra("uid", detail.getUserInfo().getUid());
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        loadDetail(getIntent().getIntExtra("uid", 0), 84);
        startActivity(intent);
    }

    /**
     * When shown, only the QQ case changes the label and icon. The WeChat case keeps the layout's
     * default look. The hidden state greys the button.
     */
    public final void updateAccountButton(String accountType, boolean shown) {
        if (shown) {
            if ("QQ".equals(accountType)) {
                mTvAccount.setText("她的QQ");
                mIvAccount.setImageResource(R.mipmap.personal_detail_qq);
            }
        } else {
            mTvAccount.setText("已隐藏");
            mTvAccount.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            mIvAccount.setImageResource(R.mipmap.personal_detail_wechat_empty);
            mLlAccount.setBackgroundResource(R.drawable.shape_personal_detail_unlike_bg);
        }
    }

    // 申请查看资料前需要先发送一张照片
    public final void showGuide() {
        // Created once. Confirming opens the photo picker, which starts the upload and
        // view-request chain through request code 188.
        if (mainDialog == null) {
            mainDialog = new MainDialog(this);
            mainDialog.showTitle("需要给对方发一张你的照片，对方同意后才能查看");
            mainDialog.setConfirmText("选择照片");
            mainDialog.setCancelable(true);
            mainDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int action) {
                    openPhotoPicker();
                }

                @Override
                public void cancel() {
                }
            });
        }
        if (mainDialog.isShowing()) {
            return;
        }
        mainDialog.show();
    }

    /**
     * Only comment tabs with a count above zero are kept. With none, both the section header and
     * the list are hidden.
     */
    public void updateAppraiseList(DetailBean detail) {
        if (detail == null) {
            return;
        }
        List<DetailBean.CommentTab> oldData = detail.getCommentTab();
        List<DetailBean.CommentTab> newData = new ArrayList<>();
        if (oldData != null && !oldData.isEmpty()) {
            for (DetailBean.CommentTab commentTab : oldData) {
                if (commentTab.getNum() > 0) {
                    newData.add(commentTab);
                }
            }
        }
        if (newData.isEmpty()) {
            mRlAppraise.setVisibility(View.GONE);
            mRvAppraise.setVisibility(View.GONE);
        } else {
            mRlAppraise.setVisibility(View.VISIBLE);
            mRvAppraise.setVisibility(View.VISIBLE);
            appraiseAdapter.setNewData(newData);
        }
    }

    /**
     * The dialog is created with the first name and avatar and reused afterwards. Type: 3 when
     * both QQ and WeChat exist, 1 for WeChat only, 2 for QQ only, 4 for neither. Example: WeChat 1
     * and QQ 0 keep type 1.
     */
    public final void showAccountDialog(String name, String avatar, String wx, String qq) {
        if (displayAccountDialog == null) {
            displayAccountDialog = new DisplayAccountDialog(this, accountListener, name, avatar);
        }
        UserInfo userInfo = detail.getUserInfo();
        boolean hasWx = userInfo.getWeixinStatus() == 1;
        boolean hasQq = userInfo.getQqStatus() == 1;
        int type = 1;
        if (hasWx && hasQq) {
            type = 3;
        } else if (!hasWx) {
            type = hasQq ? 2 : 4;
        }
        String text = detail != null && detail.getUnlockDesc() != null
                ? detail.getUnlockDesc().getUnlockContactAfter() : null;
        displayAccountDialog.setAccounts(type, wx, qq, text);
        if (displayAccountDialog.isShowing()) {
            return;
        }
        displayAccountDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        Dialog dialog = this.uploadDialog;
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            this.uploadDialog.dismiss();
        }
    }

    /**
     * status is the server's favorite state when the tap happened: 1 removes the favorite and
     * anything else adds it. FavoriteCallback gets the same status to flip the local state.
     */
    public final void onFavoriteChanged(Bundle bundle) {
        int uid = bundle.getInt("uid");
        int status = bundle.getInt("status");
        ApiObservable<FavoriteBean> observable;
        String postfix;
        if (status == 1) {
            observable = ApiClient.getInstance().removeFavorite(uid);
            postfix = "/e3/fhvi/uzelirgv-wvo";
        } else {
            observable = ApiClient.getInstance().addFavorite(uid);
            postfix = "/e3/fhvi/uzelirgv";
        }
        RequestHandle handle = observable.subscribe(new FavoriteCallback(this, status), new ApiCallback(postfix) {
            @Override
            public void onFailure(ForestException exception) {
                String result = exception.getMessage();
                App app = App.getAppContext();
                if (TextUtils.isEmpty(result)) {
                    if (status == 1) {
                        result = "取消喜欢失败";
                    } else {
                        result = "添加喜欢失败";
                    }
                }
                ToastUtil.show(app, result);
            }
        });
        subscription.add(handle);
    }

    @Override
    public void onCountdown(long time) {
        soundText.setText(TimeFormatUtils.format((int) (time / 1000L)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 49:
                case 52:
                    trackEvent("个人详情-查看次数弹窗-支付成功", 6265);
                    loadDetail(getIntent().getIntExtra("uid", 0), 83);
                    break;
                case 50:
                    currentUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                    loadDetail(getIntent().getIntExtra("uid", 0), 82);
                    break;
                case 51:
                case 373:
                    currentUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                    loadDetail(getIntent().getIntExtra("uid", 0), 84);
                    if (appraiseDialog != null) {
                        appraiseDialog.setUserInfo(currentUser);
                    }
                    break;
                case 17:
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        if (!TextUtils.isEmpty(content)) {
                            showVerifyDialog(content);
                            loadDetail(getIntent().getIntExtra("uid", 0), 83);
                        }
                    }
                    break;
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        showProgressDialog();
                        String path = CacheCleaner.getRealPath(selectList.get(0));
                        // Uploads the first selected file. ImageUploadCallback reports progress
                        // and, on completion, sends the view request.
                        OssUploader.getInstance(new ImageUploadCallback(this)).uploadSingle(UploadFileType.DETAIL, path);
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 52 && currentUser.getGender() == 0 && currentUser.getIsVip() != 1) {
            if (detail != null) {
                LookInfo lookInfo = detail.getLookInfo();
                if (lookInfo != null) {
                    int countLeft = lookInfo.getUseDetailCount();
                    if (countLeft <= 0) {
                        showViewLimitDialog(lookInfo.getDetailCount(), countLeft);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        int code = this.startCode;
        // Closing with a start code other than -1 or 116 reports the code and the blacklist flag
        // back through the event bus. startedFromNotice is also toggled by blacklisting on this
        // screen.
        if (code != -1 && code != 116) {
            EventBusHelper.getInstance().post(new AddBalckList(this.startCode, startedFromNotice));
        }
        trackEvent("个人详情-返回", 3304);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.register(this);
        startedFromNotice = false;
        enterTime = System.currentTimeMillis();
        setContentView(R.layout.activity_personal_details);
        ButterKnife.bind(this);
        setupViews();
        setupFavoriteReceiver();
        verifyDialogSetup();
    }

    @Override
    public void onDestroy() {
        // Stay time is logged first, while detail is still set. The dialogs are closed and the
        // shared AudioPlayer is released before the requests are disposed and the receiver is
        // unregistered.
        trackStayTime();
        dismissAllDialogs();
        AudioPlayer.getInstance().release();
        LinearLayout mLlContent = this.mLlContent;
        if (mLlContent != null) {
            mLlContent.removeCallbacks(appraiseRunnable);
        }
        DisposableHolder composite = subscription;
        if (composite != null && !composite.isDisposed()) {
            subscription.dispose();
        }
        unregisterReceiver(userCenterReceiver);
        OssUploader.release();
        super.onDestroy();
        App.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops shared audio playback whenever the screen leaves the foreground.
        AudioPlayer.getInstance().stop();
    }

    @OnClick({R.id.ll_account, R.id.iv_back, R.id.iv_share, R.id.iv_more, R.id.iv_play, R.id.tv_appraise,
            R.id.bt_apply_view, R.id.bt_pay_album, R.id.ll_chat})
    public void onViewClicked(View view) {
        // Back works before the detail has loaded. Every other button needs detail and its user
        // info, and shows a toast otherwise.
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (detail != null && detail.getUserInfo() != null) {
            switch (id) {
                case R.id.bt_apply_view:
                    showGuide();
                    break;
                case R.id.bt_pay_album: {
                    trackEvent("首页进入个人详情-付费相册", 3007);
                    LookInfo lookInfo = detail.getLookInfo();
                    UserInfo userInfo = detail.getUserInfo();
                    DetailBean.PaymentInfoBean paymentInfo = detail.getPaymentInfo();
                    if (lookInfo != null && userInfo != null && paymentInfo != null) {
                        int useLookCount = lookInfo.getUseLookCount();
                        // A verified female viewer with free uses, or a VIP with free uses, gets
                        // the free-use dialog. Everyone else gets the paid dialog at the album
                        // price.
                        if (useLookCount > 0 && currentUser.getGender() == 1 && currentUser.getVerifyStatus() > 0) {
                            showChatUnlockDialog(useLookCount, 67);
                            return;
                        }
                        if (currentUser.getIsVip() == 1 && useLookCount > 0) {
                            showChatUnlockDialog(useLookCount, 67);
                            return;
                        }
                        showUnlockDialog(paymentInfo.getAlbum().getCoinFee(), 67);
                        break;
                    }
                    return;
                }
                case R.id.head_photo: {
                    trackEvent("个人详情-查看头像", 3405);
                    UserInfo userInfo = detail.getUserInfo();
                    AlbumPreviewActivity.startPreviewUrl(this,
                            TextUtils.isEmpty(userInfo.getBlurAvatar()) ? userInfo.getAvatar() : userInfo.getBlurAvatar(),
                            userInfo.getAvatar());
                    break;
                }
                case R.id.iv_more:
                    trackEvent("个人详情-更多操作", 3401);
                    showMoreDialog();
                    break;
                case R.id.iv_play:
                    trackEvent("用户详情-点玩", 3601);
                    inviteUser(detail.getUserInfo().getUid());
                    break;
                case R.id.iv_share:
                    trackEvent("个人详情-分享", 3305);
                    showShareDialog();
                    break;
                case R.id.ll_account:
                    // In tabMode 1 this button opens the social-account flow. Otherwise it acts as
                    // the like button, using the tag from updateLikeState.
                    if (CityFragment.tabMode == 1) {
                        EventCounter.trackEvent("用户详情-社交账号按键", 3502);
                        EventCounter.trackLocalEvent(this, "detail_account_click");
                        handleContactClick(66);
                        break;
                    }
                    EventCounter.trackEvent("用户详情-男-喜欢按键", 3501);
                    EventCounter.trackLocalEvent(this, "detail_male_like_click");
                    toggleFavorite(view.getTag());
                    break;
                case R.id.ll_chat:
                    trackEvent("个人详情-私聊", 3201);
                    // When LoginChecker.isLoggedIn returns true, chat opens without unlock checks.
                    // Otherwise an unverified female gets the verify prompt, and a user without an
                    // account goes through the phone-binding check before the chat unlock flow.
                    if (LoginChecker.isLoggedIn()) {
                        openChat();
                        return;
                    }
                    if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() == 0) {
                        showChatPayDialog();
                        return;
                    }
                    if (TextUtils.isEmpty(currentUser.getAccount())) {
                        checkChatPopup();
                        break;
                    }
                    handleContactClick(65);
                    break;
                case R.id.tv_appraise: {
                    trackEvent("个人详情-评价", 3101);
                    if (detail != null && detail.getUserInfo() != null && detail.getHomeInfo() != null) {
                        // An appraise status of 2 shows a toast, but the appraise dialog opens in
                        // either case.
                        if (detail.getHomeInfo().getAppraiseStatus() == 2) {
                            ToastUtil.show(App.getAppContext(), "你还没有解锁过ta的私聊，无法评价");
                        }
                        showAppraiseDialog();
                    }
                    break;
                }
                default:
                    break;
            }
            return;
        }
        ToastUtil.show(App.getAppContext(), "获取用户详情失败，无法操作");
    }

    /**
     * Created once and reused.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this);
        }
        if (shareDialog.isShowing()) {
            return;
        }
        shareDialog.show();
    }

    // 未认证用户的提示条
    public final void showVerifyWarning() {
        String content;
        String buttonText;
        // The wording depends on the distribution channel. The snackbar stays for 6,500 ms unless
        // its action dismisses it.
        if ("huawei".equals(ChannelUtils.getChannel(this))) {
            content = "她还没进行真人认证，请注意辨别。";
            buttonText = "好的";
        } else {
            content = "该用户未经过平台认证，请谨慎交流，以防诈骗";
            buttonText = "知道了";
        }
        snackbar = Snackbar.make(findViewById(R.id.myCoordinatorLayout), content, 6500)
                .setAction(buttonText, new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (snackbar != null && !isFinishing()) {
                            snackbar.dismiss();
                        }
                    }
                });
        View view = snackbar.getView();
        view.setBackgroundColor(getResources().getColor(R.color.red_82FB3F4E));

        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setPadding(0, 0, 0, 0);
        textView.setSingleLine(true);

        TextView actionView = (TextView) view.findViewById(R.id.snackbar_action);
        actionView.setTextColor(getResources().getColor(R.color.red_FB3F4E));
        actionView.setBackgroundResource(R.drawable.shape_white_bg);
        ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        layoutParams.width = ScreenUtil.dip2px(61.0F);
        layoutParams.height = ScreenUtil.dip2px(23.0F);
        actionView.setLayoutParams(layoutParams);
        actionView.setPadding(ScreenUtil.dip2px(12.0F), ScreenUtil.dip2px(3.0F), ScreenUtil.dip2px(12.0F),
                ScreenUtil.dip2px(3.0F));
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);

        snackbar.show();
    }

    /**
     * The dialog is built once. Each call refreshes the block toggle, which counts as checked when
     * blackStatus is 1 or 3. A checked toggle unblocks immediately; an unchecked one asks for
     * confirmation first.
     */
    public final void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this, new MoreDialog.MoreActionListener() {
                @Override
                public void onReport() {
                    trackEvent("个人详情-更多操作-匿名举报", 3403);
                    Intent intent = new Intent(PersonalDetailsActivity.this, PersonalDetailReportActivity.class);
                    intent.putExtra("uid", (int) detail.getUserInfo().getUid());
                    startActivity(intent);
                }

                @Override
                public void onBlackToggle(boolean checked) {
                    trackEvent("个人详情-更多操作-拉黑", 3402);
                    if (checked) {
                        unblockUser((int) detail.getUserInfo().getUid());
                    } else {
                        showBlacklistDialog(mToolbar);
                    }
                }

                @Override
                public void cancel() {
                    trackEvent("个人详情-更多操作-取消", 3404);
                }
            });
        }
        moreDialog.updateBlackButton(detail.getHomeInfo().getBlackStatus() == 1 || detail.getHomeInfo().getBlackStatus() == 3);
        if (moreDialog.isShowing()) {
            return;
        }
        moreDialog.show();
    }

    /**
     * Example: limit 10 with 2 left gives "你今天还能查看2位女士". At 0 the title says views are used up and
     * the continue button is hidden. Because the dialog is not cancelable, the user must pick
     * membership or cancel, and cancel finishes the screen.
     */
    public final void showViewLimitDialog(int limitCount, int currentCount) {
        if (twoButtonDialog == null) {
            twoButtonDialog = new MainTwoDialog(this);
            twoButtonDialog.setDialogListener(viewLimitListener);
            twoButtonDialog.setConfirmText("继续查看");
            twoButtonDialog.setConfirm2Text("开通会员");
            twoButtonDialog.setCancelable(false);
        }
        trackEvent("个人详情-查看次数弹窗", 6261);
        twoButtonDialog.setTip(String.format(Locale.CHINESE, "非会员用户每天只能查看%d位女士", limitCount));
        twoButtonDialog.setTitle(currentCount > 0
                ? String.format(Locale.CHINESE, "你今天还能查看%d位女士", currentCount) : "今天的查看次数已经用完");
        if (currentCount <= 0) {
            twoButtonDialog.setContent("");
            twoButtonDialog.hideConfirm();
        }
        if (twoButtonDialog.isShowing()) {
            return;
        }
        twoButtonDialog.show();
    }

    public final void inviteUser(long userId) {
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance().invitePlay(String.valueOf(userId), 0).subscribe(bean -> {
            dismissMessageDialog();
            if (bean.todo_publish == 1) {
                showPublishDialog();
            } else {
                ToastUtil.show(this, "邀请成功");
            }
        }, new ApiCallback("/e3/gzhp-tznvh/rmergv") {
            @Override
            public void onFailure(ForestException exception) {
                dismissMessageDialog();
                String result = exception.getMessage();
                ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(result) ? "邀请失败，请重试" : result);
            }
        });
        subscription.add(handle);
    }

    /**
     * Success resets the local blackStatus in RemoveBlacklistCallback.
     */
    public final void unblockUser(int uid) {
        RequestHandle handle = ApiClient.getInstance().unblockUser(uid)
                .subscribe(new RemoveBlacklistCallback(this), new ApiCallback("/e3/fhvi/yozxp-wvo") {
                    @Override
                    public void onFailure(ForestException exception) {
                        String result = exception.getMessage();
                        ToastUtil.show(App.getAppContext(),
                                TextUtils.isEmpty(result) ? "解除黑名单失败，请重试" : result);
                    }
                });
        subscription.add(handle);
    }

    /**
     * Runs only for event 81. A male non-VIP viewer with 3 or fewer views left sees the limit
     * dialog on every full load. For a female owner it fills the banner, distance, account button
     * and voice; for a male owner it fills the days, traits and meet-scene fields.
     */
    public final void updateDetailViews() {
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
            showVerifyWarning();
        }
        LookInfo lookInfo = detail.getLookInfo();
        if (currentUser.getGender() == 0 && currentUser.getIsVip() != 1 && lookInfo != null) {
            int countLeft = lookInfo.getUseDetailCount();
            if (countLeft <= 3) {
                showViewLimitDialog(lookInfo.getDetailCount(), countLeft);
            }
        }
        if (detail.getTaskGameSwitch() == 1) {
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            mIvPlay.setVisibility(View.GONE);
        }
        if (userInfo.getAge() == 0) {
            ageText.setVisibility(View.GONE);
        } else {
            ageText.setText(userInfo.getAge() + " 岁");
        }
        boolean isShowLocation = userInfo.getLocationStatus() == 1;
        HomeInfo homeInfo = detail.getHomeInfo();
        if (TextUtils.isEmpty(avatarUrl)) {
            loadAvatar(avatarUrl = userInfo.getAvatar(), userInfo.getNickname());
        }
        if (userInfo.getGender() == 1) {
            String backgroundImage = userInfo.getBackgroundImage();
            // The banner falls back to the avatar when no background image is set.
            String bannerUrl = TextUtils.isEmpty(backgroundImage) ? avatarUrl : backgroundImage;
            ImageLoader.with(this).load(bannerUrl).apply(RequestOptionsUtils.defaultOptions()).into(bannerView);
            if (isShowLocation && !"未知".equals(homeInfo.getDistance())) {
                distanceText.setText(getString(R.string.personal_detail_distance, homeInfo.getDistance()));
            } else {
                distanceText.setText("距离未知");
            }
            updateAccountPrivacy(detail);
            if (!TextUtils.isEmpty(voiceUrl = userInfo.getVoice())) {
                soundLayout.setVisibility(View.VISIBLE);
                voiceDuration = userInfo.getVoiceDuration();
                soundText.setText(TimeFormatUtils.format(voiceDuration));
                // Posted so the sound block is measured before its background image is sized to
                // match.
                soundLayout.post(() -> {
                    if (!NimHelper.isActivityDestroyed(this)) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) soundBgView.getLayoutParams();
                        layoutParams.height = soundLayout.getMeasuredHeight();
                        layoutParams.width = soundLayout.getMeasuredWidth();
                        ImageLoader.with(this).load(R.mipmap.sound_frist).into(soundBgView);
                    }
                });
            }
        } else {
            // A male owner has no account or chat icons here, and the account button becomes the
            // like button.
            dayText.setText("来隐隐 " + detail.getRegisterDays() + " 天");
            if (isShowLocation) {
                distanceText.setText(homeInfo.getDistance());
            } else {
                distanceText.setVisibility(View.GONE);
            }
            mIvAccount.setVisibility(View.GONE);
            mIvChat.setVisibility(View.GONE);
            mTvAccount.setText(R.string.personal_detail_navi_unlike);
            updateTraits(userInfo.getTag());
            String meetScene = userInfo.getMeetScene();
            if (!TextUtils.isEmpty(meetScene)) {
                programContent.setText("交友节目：" + meetScene);
            } else {
                programContent.setVisibility(View.GONE);
            }
        }
        // Fields for both layouts. The album title gets a count only when photos exist. Like state
        // and tags are redrawn last.
        likeNumText.setText(userInfo.getFavorNum() + "人喜欢");
        locationText.setText(userInfo.getLoginCityName());
        mTvDynamic.setText("动态（" + userInfo.getDynamicNum() + "）");
        List<PhotoInfo> photoList = detail.getPhotoList();
        if (photoList != null && !photoList.isEmpty()) {
            mTvAlbum.setText("相册（" + photoList.size() + "）");
        }
        String nickName = StringHelper.safeString(userInfo.getNickname());
        nickNameText.setText(nickName);
        onlineStatusView.setVisibility(homeInfo.getOnlineStatus() == 1 ? View.VISIBLE : View.GONE);
        updateLikeState(homeInfo.getFavoriteStatus() == 1);
        updateTags(userInfo);
    }

    /**
     * Created once. The confirm text changes only for unverified users, whose confirm opens
     * VerifyActivity with request code 373.
     */
    public final void showVerifyDialog(String content) {
        if (verifyDialog == null) {
            verifyDialog = new MainDialog(this);
            verifyDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int action) {
                    if (currentUser.getVerifyStatus() == 0) {
                        Intent intent = new Intent(PersonalDetailsActivity.this, VerifyActivity.class);
                        intent.putExtra("eventCode", 1);
                        startActivityForResult(intent, 373);
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }
        if (currentUser.getVerifyStatus() == 0) {
            verifyDialog.setConfirmText("去认证");
        }
        verifyDialog.showTitle(content);
        if (verifyDialog.isShowing()) {
            return;
        }
        verifyDialog.show();
    }

    /**
     * An unlocked video (status 1) opens at once. Otherwise the pay dialog is built once, from the
     * first detail's goddess-video price. A successful payment marks the video unlocked locally
     * and opens it without reloading.
     */
    public final void onVideoClick() {
        if (detail == null) {
            return;
        }
        if (detail.getLookInfo().getVideoUseShowStatus() == 1) {
            AlbumPreviewActivity.startPreviewFile(this, detail.getVideo().getVideoUrl());
            return;
        }
        if (videoPayDialog == null) {
            videoPayDialog = new PayVideoDialog(this, subscription);
            DetailBean.PaymentInfoBean.ContactBean contactBean = detail.getPaymentInfo().getGoddessVideo();
            RequestOrder requestOrder = new RequestOrder();
            requestOrder.setType(contactBean.getType());
            requestOrder.setBuid((int) detail.getUserInfo().getUid());
            requestOrder.setAmount(contactBean.getCoinFee());
            videoPayDialog.setupVideoPay(detail.getUserInfo().getAvatar(), requestOrder, (code, result, message) -> {
                if (result == LoginBroadcast.RESULT_SUCCESS) {
                    detail.getLookInfo().setVideoUseShowStatus(1);
                    AlbumPreviewActivity.startPreviewFile(this, detail.getVideo().getVideoUrl());
                }
            });
        }
        videoPayDialog.show();
    }

    public final void showBlacklistDialog(View view) {
        if (blacklistDialog == null) {
            blacklistDialog = new MainDialog(this);
            blacklistDialog.showTitle(getString(R.string.black_add_content));
            blacklistDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int action) {
                    addToBlacklist((int) detail.getUserInfo().getUid());
                }

                @Override
                public void cancel() {
                }
            });
        }
        blacklistDialog.show();
    }

    /**
     * Traits are joined with single spaces. Example: ["温柔", "幽默"] gives "他喜欢的特质：温柔 幽默". An empty
     * or null list hides the text.
     */
    public final void updateTraits(List<String> traits) {
        if (traits != null && !traits.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < traits.size(); i++) {
                if (i != 0) {
                    builder.append(" ");
                }
                builder.append(traits.get(i));
            }
            characteristicText.setText("他喜欢的特质：" + builder.toString());
        } else {
            characteristicText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        if (uploadDialog == null) {
            uploadDialog = new LoadingDialog(this);
        }
        uploadDialog.setProgress(0);
        uploadDialog.show();
    }

    /**
     * Verify prompt for unverified female viewers. verifyListener opens VerifyActivity, and the
     * texts come from the current unlockDesc.
     */
    public final void showChatPayDialog() {
        if (detail == null) {
            return;
        }
        if (chatPayDialog == null) {
            chatPayDialog = new PersonalDetailPayDialog(this);
            chatPayDialog.setClickListener(verifyListener);
        }
        DetailBean.UnlockDescBean unlockDesc = detail.getUnlockDesc();
        String avatar = detail.getUserInfo().getAvatar();
        chatPayDialog.showFemaleHint(avatar, unlockDesc.getUnlockChatWoman(), unlockDesc.getUnlockChatVerifyButton(),
                unlockDesc.getUnlockChatVerify());
        if (chatPayDialog.isShowing()) {
            return;
        }
        chatPayDialog.show();
    }

    /**
     * Avatar, name and goddess status are set only when the dialog is first created.
     */
    public void showFemaleStatus() {
        if (detail == null) {
            return;
        }
        if (femaleStatusDialog == null) {
            femaleStatusDialog = new FemaleStatusDialog(this);
            UserInfo userInfo = detail.getUserInfo();
            femaleStatusDialog.updateStatus(userInfo.getAvatar(), userInfo.getNickname(), userInfo.getGoddessStatus());
        }
        femaleStatusDialog.show();
    }

    @Override
    public void onLoadingDone() {
    }

    @Override
    public void onError(AppException exception) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onPaymentDone() {
    }

    /**
     * Holds the unlock type and prompt text between showUnlockDialog and the user's choice, so
     * each action below knows which unlock it belongs to.
     */
    public class UnlockController {
        public int rechargeCode;
        public String unlockText;

        public UnlockController() {
        }

        public void setRechargeCode(int rechargeCode) {
            this.rechargeCode = rechargeCode;
        }

        /**
         * Request code 49 brings the user back through onActivityResult, which reloads the detail.
         * rechargeCode tells the member center which unlock led there.
         */
        public void openMemberCenter() {
            Intent intent = new Intent(PersonalDetailsActivity.this, MemberCenterActivity.class);
            intent.putExtra("eventCode", 7);
            intent.putExtra("rechargeCode", rechargeCode);
            if (detail != null) {
                intent.putExtra("buidCode", detail.getUserInfo().getUid());
            }
            startActivityForResult(intent, 49);
            switch (rechargeCode) {
                case 65:
                    trackEvent("个人详情-解锁私聊弹窗-会员免费私聊", 6204);
                    break;
                case 66:
                    trackEvent("个人详情-社交账号-会员免费查看", 6244);
                    break;
                case 67:
                    trackEvent("个人详情-付费相册弹窗-会员免费查看", 6224);
                    break;
                default:
                    break;
            }
        }

        /**
         * Album unlocks use order type 3 and the others type 5. unlockText becomes the order
         * title.
         */
        public void payUnlock() {
            int type = rechargeCode == 67 ? 3 : 5;
            requestUnlockStatic(rechargeCode, type, unlockText);
            switch (rechargeCode) {
                case 65:
                    trackEvent("个人详情-解锁私聊弹窗-付费查看", 6203);
                    break;
                case 66:
                    trackEvent("个人详情-社交账号-付费查看", 6243);
                    break;
                case 67:
                    trackEvent("个人详情-付费相册弹窗-付费查看", 6223);
                    break;
                default:
                    break;
            }
        }

        /**
         * Same verification entry as verifyListener, returning under request code 51.
         */
        public void openVerify() {
            Intent intent = new Intent(PersonalDetailsActivity.this, VerifyActivity.class);
            intent.putExtra("eventCode", 6);
            startActivityForResult(intent, 51);
        }

        public void setUnlockText(String unlockText) {
            this.unlockText = unlockText;
        }
    }

    /**
     * Static, holding only a WeakReference, so a pending request does not keep a destroyed
     * activity alive. The success toast uses the app context and shows even if the activity is
     * gone.
     */
    public static class SendSuccessCallback implements ResultConsumer<ResultObject> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public SendSuccessCallback(PersonalDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject result) {
            ToastUtil.showSuccess(App.getAppContext(), "发送成功");
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                activityRef.get().dismissMessageDialog();
            }
        }
    }

    /**
     * Switches the limit layout to the "request sent" state and shows the verify hint, but only
     * while the activity still exists.
     */
    public static class ApplyViewCallback implements ResultConsumer<ResultObject> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public ApplyViewCallback(PersonalDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                activity.showVerifyHintDialog();
                activity.mTvLimitTip.setText("已发送申请，对方确认后你会收到消息提醒");
                activity.mTvApplyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores the returned bean and reloads the detail with the event that opens the unlocked
     * item: 66 to 86 (accounts), 65 to 85 (chat), 67 to 82 (album).
     */
    public class UnlockFollowUpCallback implements ResultConsumer<DetailBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int code;

        public UnlockFollowUpCallback(PersonalDetailsActivity activity, int code) {
            activityRef = new WeakReference<>(activity);
            this.code = code;
        }

        @Override
        public void accept(DetailBean detailBean) {
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                if (code == 66) {
                    activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 86);
                } else if (code == 65) {
                    activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 85);
                } else if (code == 67) {
                    activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 82);
                }
            }
        }
    }

    /**
     * Runs after a free use is spent. For chat it reloads the detail, copies the new contact info
     * into the current detail and opens the chat right away. The name comes from the IM SDK's
     * cached user info when present.
     */
    public static class UnlockSuccessCallback implements ResultConsumer<DetailBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int code;

        public UnlockSuccessCallback(PersonalDetailsActivity activity, int code) {
            activityRef = new WeakReference<>(activity);
            this.code = code;
        }

        @Override
        public void accept(DetailBean detailBean) {
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                switch (code) {
                    case 65: {
                        if (activity.startCode == 116) {
                            EventCounter.trackEvent("点喜欢的系统消息-去看看-私聊弹窗-解锁成功", 3507);
                            EventCounter.trackLocalEvent(activity, "system_like_look_private_success");
                        }
                        activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 84);
                        activity.detail.getLookInfo().setContactInfo(detailBean.getLookInfo().getContactInfo());
                        Intent intent = new Intent(activity, ChatMessageActivity.class);
                        intent.putExtra("uid", activity.detail.getUserInfo().getUid());
                        intent.putExtra("sessionId", activity.detail.getYunInfo().getAccid());
                        com.netease.nimlib.sdk.uinfo.model.UserInfo nimUserInfo = NIMClient.getService(UserService.class)
                                .getUserInfo(activity.detail.getYunInfo().getAccid());
                        if (nimUserInfo != null) {
                            intent.putExtra("name", nimUserInfo.getName());
                        }
                        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                        activity.startActivity(intent);
                        break;
                    }
                    case 66: {
                        if (activity.startCode == 116) {
                            EventCounter.trackEvent("点喜欢的系统消息-去看看-社交账号弹窗-解锁成功", 3509);
                            EventCounter.trackLocalEvent(activity, "system_like_look_account_success");
                        }
                        EventCounter.trackEvent("用户详情-社交账号-解锁成功", 3504);
                        EventCounter.trackLocalEvent(activity, "detail_account_unlock_success");
                        activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 84);
                        // The reload above has not returned yet, so these checks read the previous
                        // detail. The contact values come from the bean this request returned.
                        if (activity.detail.getLookInfo().getAccountStatus() == 2) {
                            activity.openChat();
                            break;
                        }
                        if (activity.detail.getUserInfo().getQqStatus() != 1
                                && activity.detail.getUserInfo().getWeixinStatus() != 1) {
                            activity.openChat();
                            break;
                        }
                        LookInfo.ContactInfoBean contactInfo = detailBean.getLookInfo().getContactInfo();
                        UserInfo userInfo = activity.detail.getUserInfo();
                        activity.showAccountDialog(StringHelper.safeString(userInfo.getNickname()),
                                userInfo.getAvatar(), contactInfo.getWeixin(), contactInfo.getQq());
                        break;
                    }
                    case 67:
                        activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 82);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A ret value of 0 means success. The local blackStatus becomes 0, so the more dialog's toggle
     * reads unchecked next time. The page itself is not redrawn.
     */
    public static class RemoveBlacklistCallback implements ResultConsumer<ResultObject> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public RemoveBlacklistCallback(PersonalDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (resultObject.getRet() == 0) {
                WeakReference<PersonalDetailsActivity> reference = activityRef;
                if (reference != null && reference.get() != null) {
                    PersonalDetailsActivity activity = activityRef.get();
                    activity.startedFromNotice = false;
                    activity.detail.getHomeInfo().setBlackStatus(0);
                    ToastUtil.show(App.getAppContext(), "已将对方移出黑名单");
                }
            } else {
                ToastUtil.show(App.getAppContext(), "移出黑名单失败，请重试");
            }
        }
    }

    /**
     * A ret value of 0 means success. The local blackStatus becomes 1, which the more dialog reads
     * as checked.
     */
    public static class AddBlacklistCallback implements ResultConsumer<ResultObject> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public AddBlacklistCallback(PersonalDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (resultObject.getRet() == 0) {
                WeakReference<PersonalDetailsActivity> reference = activityRef;
                if (reference != null && reference.get() != null) {
                    PersonalDetailsActivity activity = activityRef.get();
                    activity.startedFromNotice = true;
                    activity.detail.getHomeInfo().setBlackStatus(1);
                    ToastUtil.show(App.getAppContext(), "拉黑成功");
                }
            } else {
                ToastUtil.show(App.getAppContext(), "拉黑失败，请重试");
            }
        }
    }

    /**
     * code is the favorite status when the request was sent. Status 1 becomes 0 and anything else
     * becomes 1. The count is updated from the server, and a UserCollectBean is posted so other
     * screens can update.
     */
    public static class FavoriteCallback implements ResultConsumer<FavoriteBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int code;

        public FavoriteCallback(PersonalDetailsActivity activity, int code) {
            activityRef = new WeakReference<>(activity);
            this.code = code;
        }

        @Override
        public void accept(FavoriteBean result) {
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                DetailBean detail = activity.detail;
                if (detail != null) {
                    if (code == 1) {
                        detail.getHomeInfo().setFavoriteStatus(0);
                    } else {
                        detail.getHomeInfo().setFavoriteStatus(1);
                    }
                    activity.likeNumText.setText(result.favorNum + "人喜欢");
                    UserCollectBean collectBean = new UserCollectBean();
                    collectBean.setUid(activity.detail.getUserInfo().getUid());
                    collectBean.setFavoriteStatus(activity.detail.getHomeInfo().getFavoriteStatus());
                    EventBusHelper.getInstance().post(collectBean);
                }
                activity.updateLikeState(code != 1);
            }
        }
    }

    /**
     * The detail is stored before handleDetailEvent runs, because every handler reads the field.
     * The loading dialog closes afterwards.
     */
    public static class DetailLoadCallback implements ResultConsumer<DetailBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int code;

        public DetailLoadCallback(PersonalDetailsActivity activity, int code) {
            activityRef = new WeakReference<>(activity);
            this.code = code;
        }

        @Override
        public void accept(DetailBean detailBean) {
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                activity.detail = detailBean;
                activity.handleDetailEvent(code);
                activity.dismissMessageDialog();
            }
        }
    }

    /**
     * On completion, the first uploaded URL is sent as the view request. An empty list shows a
     * failure toast. onProgress updates the bar only while the upload dialog is showing.
     */
    public static class ImageUploadCallback implements UploadConfig {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public ImageUploadCallback(PersonalDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(List<OSSImageBean> urls, int count) {
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                // An empty URL list counts as a failed upload.
                if (urls.isEmpty()) {
                    activity.dismissProgressDialog();
                    ToastUtil.show(App.getAppContext(), "上传照片失败，请重试");
                    return;
                }
                activityRef.get().requestViewDetail((int) activity.detail.getUserInfo().getUid(), urls.get(0).getUrl());
                activity.dismissProgressDialog();
            }
        }

        @Override
        public void onProgress(int progress) {
            WeakReference<PersonalDetailsActivity> reference = activityRef;
            if (reference != null && reference.get() != null) {
                LoadingDialog uploadDialog = activityRef.get().uploadDialog;
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.setProgress(progress);
                }
            }
        }
    }
}
