/*
 * Shows the signed-in user's privacy settings and sends each change to the server. onCreate binds
 * the views and creates four subjects. initView then fills the visibility list and wires the list
 * and three switches to those subjects. initData loads the cached user record, sets the controls
 * and subscribes to the subjects. Each subscription ends in submitPrivacySettings, except that
 * statuses 2 and 3 first pass through dialogs whose cancel paths call restoreSelect.
 * SettingErrorCallback reverts failed changes, and onStop writes the current control state back
 * into the cached record.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.AlbumPaymentDialog;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.SingleSelectView;
import com.jalranor.yinyin.widget.SwitchItem;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.AppLogger;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.Subject;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 隐私设置界面
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.tv_videoMoney)
    public TextView mTvVideoMoney;
    @BindView(R.id.personal_select)
    public SingleSelectView mPersonalSelect;
    @BindView(R.id.tb_hide_distance)
    public SwitchItem mTbHideDistance;
    @BindView(R.id.hide_account_tip)
    public TextView mHideAccountTip;
    @BindView(R.id.tb_hide_account)
    public SwitchItem mTbHideAccount;
    @BindView(R.id.block_title_verify_video)
    public View mTitle;
    @BindView(R.id.tb_hide_verify_video)
    public SwitchItem mTbHideVerifyVideo;
    @BindView(R.id.tv_video)
    public TextView mTvVideo;
    @BindView(R.id.fl_video)
    public FrameLayout mFlVideo;

    /**
     * Each dialog is created on first use and then reused; verifyTipDialog gets new text on every
     * call, while the other two keep the text set when they were created.
     */
    public MainDialog albumPaymentTipDialog;
    public MainDialog verifyTipDialog;
    public MainDialog photoVerifyDialog;
    /**
     * Fed by the listeners set in initView and consumed by the subscriptions made in initData.
     */
    public Subject<Integer> selectSubject;
    public Subject<Boolean> hideDistanceSubject;
    public Subject<Boolean> hideAccountSubject;
    public Subject<Boolean> hideVerifyVideoSubject;
    /**
     * Both records are looked up with the same cached uid key. myInfo decides the gender-dependent
     * list layout and position mapping; userInfo supplies the shown values and is saved in onStop.
     */
    public UserInfo myInfo;
    public UserInfo userInfo;
    public AlbumPaymentDialog albumPaymentDialog;
    /**
     * -1 means no price was picked in this session, and onStop only stores a price that is zero or
     * more.
     */
    public int photoLookCash = -1;
    public int videoLookCash = -1;
    /**
     * Copied from userInfo in initData; gender picks the dialog wording and whether the
     * hide-account tip is shown.
     */
    public int gender;
    public String nickname;
    public String avatarUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The subjects must exist before initView registers listeners that call onNext on them,
        // and initView must run before initData because initData reads myInfo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        selectSubject = Subject.create();
        hideDistanceSubject = Subject.create();
        hideAccountSubject = Subject.create();
        hideVerifyVideoSubject = Subject.create();
        initView();
        initData();
    }

    public final void initData() {
        // Returns without setting controls or subscribing when no record is cached for the uid.
        userInfo = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
        if (userInfo == null) {
            return;
        }

        gender = userInfo.getGender();
        nickname = StringHelper.normalize(userInfo.getNickname());
        avatarUrl = userInfo.getAvatar();
        mHideAccountTip.setVisibility(gender == 1 ? View.VISIBLE : View.GONE);
        int status = userInfo.getPrivacyStatus();
        // A status of 0 means hidden, so a value of 0 shows as a checked switch; the submit paths
        // map back the same way.
        boolean hideDistance = userInfo.getLocationStatus() == 0;
        boolean hideAccount = userInfo.getAccountStatus() == 0;
        boolean hideVerifyVideo = userInfo.getVideoVerifyStatus() == 0;
        // Converts the stored status to a list position. For gender 0 the list has no entry for
        // status 2, so statuses above 1 move down by one: status 3 gives 2, then position 1. For
        // other users status 3 gives position 2.
        int statusInt = myInfo.getGender() == 0 && status > 1 ? status - 1 : status;
        mTvVideoMoney.setText(userInfo.getVideoLookCash() + " 元");
        //初始化配置
        mPersonalSelect.setSelect(statusInt - 1);
        mTbHideDistance.setChecked(hideDistance);
        mTbHideAccount.setChecked(hideAccount);
        mTbHideVerifyVideo.setChecked(hideVerifyVideo);


        // Only the last choice within 200 ms is handled, and it is observed on the main scheduler
        // because its branches show dialogs and change the list.
        RequestHandle selectSubscribe = selectSubject.throttleWithTimeout(200, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribe(i -> {
                    // Status 2 needs a verified account: an unverified gender 1 user is offered
                    // verification, an unverified user of any other gender gets a toast and the
                    // list is reverted, and a verified user sees the album price tip.
                    if (i == 2) {
                        if (userInfo.getVerifyStatus() == 0) {
                            if (gender == 1) {
                                showVerifyTip(0);
                            } else {
                                ToastUtil.show(App.getContext(), "非可靠用户，请先完善资料");
                                mPersonalSelect.restoreSelect();
                                AppLogger.error("PrivacyActivity", "initData: 数据错误：当前男性用户未认证，不符合注册即可靠状态");
                            }
                        } else {
                            showAlbumPaymentTip();
                        }
                    } else if (i == 3) {
                        showPhotoVerifyTip();
                    } else {
                        // Status 1 and any status above 3 are sent at once with no price; status 4
                        // also counts an analytics event.
                        if (i == 4) {
                            EventCounter.onEvent("点击隐身", 128);
                        }
                        submitPrivacyStatus(i, -1);
                    }
                });

        // Switch changes are debounced for 800 ms, so rapid toggling sends only the final state;
        // checked is sent as 0.
        RequestHandle hideLocationSubscribe = hideDistanceSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .subscribe(aBoolean -> submitHideDistance(aBoolean ? 0 : 1));

        RequestHandle hideAccountSubscribe = hideAccountSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .subscribe(aBoolean -> submitHideAccount(aBoolean ? 0 : 1));

        RequestHandle hideVerifyVideoSubscribe = hideVerifyVideoSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .subscribe(aBoolean -> submitHideVerifyVideo(aBoolean ? 0 : 1));
        // These handles join the inherited disposables collection, as do the request handles from
        // submitPrivacySettings.
        disposables.add(selectSubscribe);
        disposables.add(hideLocationSubscribe);
        disposables.add(hideAccountSubscribe);
        disposables.add(hideVerifyVideoSubscribe);

    }

    /**
     * Built once, so its text uses the gender known on first show. Confirming with position 0
     * moves on to the photo price dialog; any other position, or a cancel, reverts the list
     * choice.
     */
    public final void showAlbumPaymentTip() {
        if (albumPaymentTipDialog == null) {
            albumPaymentTipDialog = new MainDialog(this);
            albumPaymentTipDialog.showTitle("所有" + (gender == 1 ? "男" : "女") + "士必须付费才能查看你的相册，费用由你定价，这有可能会降低你的访问量");
            albumPaymentTipDialog.setCancelable(false);
            albumPaymentTipDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int position) {
                    if (position == 0) {
                        openAlbumPaymentDialog(0);
                    } else {
                        mPersonalSelect.restoreSelect();
                    }
                }

                @Override
                public void cancel() {
                    mPersonalSelect.restoreSelect();
                }
            });
        }
        if (albumPaymentTipDialog.isShowing()) {
            return;
        }
        albumPaymentTipDialog.show();
    }

    /**
     * The dialog instance is reused, but it gets a new listener on every call so that type is
     * current. Type 0 prices the photo album and submits status 2 with that price; any other type
     * prices video and sends only the video price.
     */
    public final void openAlbumPaymentDialog(int type) {
        if (albumPaymentDialog == null) {
            albumPaymentDialog = new AlbumPaymentDialog(this, nickname, avatarUrl);
        }
        albumPaymentDialog.setListener(new AlbumPaymentDialog.PaymentListener() {
            @Override
            public void onConfirm(int price) {
                if (type == 0) {
                    photoLookCash = price;
                    submitPrivacyStatus(2, price);
                } else {
                    videoLookCash = price;
                    showVideoPrice(price);
                }
            }

            @Override
            public void cancel() {
                // Cancel reverts the list choice for both types, the video price path included.
                mPersonalSelect.restoreSelect();
            }
        });
        if (albumPaymentDialog.isShowing()) {
            return;
        }
        albumPaymentDialog.show();
    }

    /**
     * Type 0 explains the album requirement and any other type the video one; confirming leads to
     * VerifyActivity through selectListener.
     */
    public final void showVerifyTip(int type) {
        if (verifyTipDialog == null) {
            verifyTipDialog = new MainDialog(this);
            verifyTipDialog.setListener(selectListener);
        }
        if (type == 0) {
            verifyTipDialog.showTitle("你还没有进行认证");
            verifyTipDialog.showContent("认证你的真实性后，才能设置相册付费查看。");
        } else {
            verifyTipDialog.showTitle("你还没有进行认证");
            verifyTipDialog.showContent("女神认证通过后，才能设置视频付费查看。");
        }
        // The text is set before this check, so a dialog already on screen gets the new text
        // without being shown a second time.
        if (verifyTipDialog.isShowing()) {
            return;
        }
        verifyTipDialog.show();
    }

    /**
     * Confirming with any position submits status 3; cancel reverts the choice.
     */
    public final void showPhotoVerifyTip() {
        if (photoVerifyDialog == null) {
            photoVerifyDialog = new MainDialog(this);
            photoVerifyDialog.showTitle("所有人都必须发照片让你验证身份后才能浏览你的主页，确定吗？");
            photoVerifyDialog.setCancelable(false);
            photoVerifyDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int position) {
                    submitPrivacyStatus(3, -1);
                }

                @Override
                public void cancel() {
                    mPersonalSelect.restoreSelect();
                }
            });
        }
        if (photoVerifyDialog.isShowing()) {
            return;
        }
        photoVerifyDialog.show();
    }


    public final void initView() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTxtTitle.setText("隐私设置");
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
        // Gender 0 users get a different option list, and the video price row is hidden for them.
        myInfo = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
        if (myInfo != null) {
            String[] stringArray = getResources().getStringArray(myInfo.getGender() == 0 ? R.array.man_privacy_personal_detail : R.array.woman_privacy_personal_detail);
            mPersonalSelect.setData(Arrays.asList(stringArray));
            if (myInfo.getGender() == 0) {
                mTvVideo.setVisibility(View.GONE);
                mFlVideo.setVisibility(View.GONE);
            }
        }
        // Maps a list position to a status, the inverse of the mapping in initData. For gender 0,
        // positions above 0 skip status 2, so position 1 sends 3; otherwise position p sends p +
        // 1, so position 1 sends 2.
        mPersonalSelect.setChooseListener(position -> {
            if (myInfo.getGender() == 0 && position > 0) {
                selectSubject.onNext(position + 2);
            } else {
                selectSubject.onNext(position + 1);
            }
        });
        mTbHideDistance.setOnCheckedChangeListener((group, isChecked) -> hideDistanceSubject.onNext(isChecked));
        mTbHideAccount.setOnCheckedChangeListener((group, isChecked) -> hideAccountSubject.onNext(isChecked));
        mTbHideVerifyVideo.setOnCheckedChangeListener((group, isChecked) -> hideVerifyVideoSubject.onNext(isChecked));
    }


    @OnClick({R.id.iv_image, R.id.fl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.fl_video:
                // Nothing happens without a cached record. A user whose goddess status is 0 gets
                // the verification prompt before any video price can be set.
                if (myInfo == null) {
                    break;
                }
                if (myInfo.getGoddessStatus() == 0) {
                    showVerifyTip(1);
                } else {
                    openAlbumPaymentDialog(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a status change, plus a photo price when photoLookCash is 0 or more; every other field
     * is -1.
     */
    public final void submitPrivacyStatus(int status, int photoLookCash) {
        submitPrivacySettings(status, photoLookCash, -1, -1, -1, -1);
    }

    /**
     * Shows the price before the server answers and sends only the video price. Because status is
     * -1, a failure does not revert the list.
     */
    public final void showVideoPrice(int price) {
        mTvVideoMoney.setText(price + " 元");
        submitPrivacySettings(-1, -1, -1, -1, -1, price);

    }

    /**
     * Each of these three sends one switch value with -1 for the rest, so SettingErrorCallback can
     * tell which switch to revert.
     */
    public final void submitHideDistance(int hideDistance) {
        submitPrivacySettings(-1, -1, hideDistance, -1, -1, -1);
    }

    public final void submitHideAccount(int hideAccount) {
        submitPrivacySettings(-1, -1, -1, hideAccount, -1, -1);
    }

    public final void submitHideVerifyVideo(int hideVerifyVideo) {
        submitPrivacySettings(-1, -1, -1, -1, hideVerifyVideo, -1);
    }

    /**
     * Each call is a separate request whose handle joins disposables. The success consumer only
     * shows a toast. The error callback gets the status and the three switch values so it can
     * revert whichever were sent, but it gets neither price. The last string goes to the callback
     * as its tag.
     */
    public final void submitPrivacySettings(int status, int photoLookCash, int hideDistance, int hideAccount, int hideVerifyVideo, int videoLookCash) {
        RequestHandle subscribe = ApiClient.getInstance().setPrivacy(status, photoLookCash, hideDistance, hideAccount, hideVerifyVideo, videoLookCash)
                .subscribeRequest(new SettingSuccessConsumer(this), new SettingErrorCallback(this, status, hideDistance, hideAccount, hideVerifyVideo, "/e3/fhvi/kirezxb"));
        disposables.add(subscribe);
    }

    @Override
    public void onStop() {
        // The cached record is refreshed from the visible control state, not from the server.
        // photoLookCash and videoLookCash are only saved when set in this session.
        super.onStop();
        if (userInfo != null && myInfo != null) {
            // Turns the list position back into a status, the inverse of initData: for gender 0,
            // position 1 becomes 2 and is then stored as status 3.
            int status = mPersonalSelect.getSelectIndex();
            status = myInfo.getGender() == 0 && status > 0 ? status + 1 : status;
            // Nothing is saved when initData returned early without a cached user.
            userInfo.setPrivacyStatus(status + 1);
            // A checked switch is stored as 0, matching how initData reads it.
            userInfo.setLocationStatus(!mTbHideDistance.isChecked() ? 1 : 0);
            userInfo.setAccountStatus(!mTbHideAccount.isChecked() ? 1 : 0);
            userInfo.setVideoVerifyStatus(!mTbHideVerifyVideo.isChecked() ? 1 : 0);
            if (photoLookCash >= 0) {
                userInfo.setPhotoLookCash(photoLookCash);
            }
            if (videoLookCash >= 0) {
                userInfo.setVideoLookCash(videoLookCash);
            }
            UserManager.getInstance().saveUserInfo(userInfo);
        }
        // Only the two price-related dialogs are dismissed here; the verification dialogs are left
        // as they are.
        if (albumPaymentTipDialog != null && albumPaymentTipDialog.isShowing()) {
            albumPaymentTipDialog.dismiss();
        }
        if (albumPaymentDialog != null && albumPaymentDialog.isShowing()) {
            albumPaymentDialog.dismiss();
        }
    }

    /**
     * Holds the activity weakly so that a request ending later does not keep it reachable; the
     * toast appears only while the activity still exists.
     */
    public static class SettingSuccessConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<PrivacyActivity> activityRef;

        public SettingSuccessConsumer(PrivacyActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            ToastUtil.show(App.getContext(), "设置成功");
        }
    }

    /**
     * Reverts the controls after a failed request. selectIndex receives the status that was sent,
     * so any status above 0 restores the list. Each switch value of 0 or more was sent and is set
     * back to the opposite state: a sent 0 means checked, and 0 == 1 is false, so the switch is
     * unchecked.
     */
    public static class SettingErrorCallback extends ApiCallback {
        public WeakReference<PrivacyActivity> activityRef;
        public int hideDistanceValue;
        public int hideAccountValue;
        public int hideVerifyValue;
        public int selectIndex;

        public SettingErrorCallback(PrivacyActivity activity, int selectIndex, int hideDistanceValue, int hideAccountValue, int hideVerifyValue, String tag) {
            super(tag);
            this.activityRef = new WeakReference<>(activity);
            this.selectIndex = selectIndex;
            this.hideDistanceValue = hideDistanceValue;
            this.hideAccountValue = hideAccountValue;
            this.hideVerifyValue = hideVerifyValue;
        }

        @Override
        public void onError(ForestException ex) {
            // The error toast appears even when the activity is gone, and falls back to a fixed
            // text when the message is empty.
            ToastUtil.show(App.getContext(), TextUtils.isEmpty(ex.getMessage()) ? "设置失败" : ex.getMessage());
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PrivacyActivity activity = activityRef.get();
            if (selectIndex > 0) {
                activity.mPersonalSelect.restoreSelect();
            }
            if (hideDistanceValue >= 0) {
                activity.mTbHideDistance.setChecked(hideDistanceValue == 1);
            }

            if (hideAccountValue >= 0) {
                activity.mTbHideAccount.setChecked(hideAccountValue == 1);
            }

            if (hideVerifyValue >= 0) {
                activity.mTbHideVerifyVideo.setChecked(hideVerifyValue == 1);
            }
        }
    }

    /**
     * Assigned when the instance is constructed, so it exists before onCreate. Confirming reverts
     * the choice, opens VerifyActivity with eventCode 7 and finishes this screen; cancel only
     * reverts.
     */
    public DialogListener selectListener = new DialogListener() {
        @Override
        public void onConfirm(int index) {
            mPersonalSelect.restoreSelect();
            Intent intent = new Intent(PrivacyActivity.this, VerifyActivity.class);
            intent.putExtra("eventCode", 7);
            startActivity(intent);
            PrivacyActivity.this.finish();
        }

        @Override
        public void cancel() {
            mPersonalSelect.restoreSelect();
        }
    };
}
