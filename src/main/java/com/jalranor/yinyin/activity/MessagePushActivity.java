/*
 * Shows a screen of push-notification switches, loads their saved states from the server and sends
 * each change back. On create, the views are bound, one Subject per switch is created and
 * subscribed through an 800 ms throttleWithTimeout, and then the saved list is fetched. The switch
 * listeners are attached only after that fetch ends, by success or by error, so filling in the
 * loaded states cannot reach switchListener and be sent back as a change. Eleven switches send
 * numeric type codes through the API client, while the private-message switch instead drives the
 * IM SDK's no-disturb setting. Every request and subscription handle is added to the shared
 * disposables, which onDestroy disposes.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PushBean;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.SwitchItem;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.Subject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 推送设置
 */
public class MessagePushActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null until that
     * call.
     */
    @BindView(R.id.iv_back)
    public ImageView mIvImage;
    @BindView(R.id.tv_title)
    public TextView mTxtTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.layout_revenue_alert)
    public SwitchItem mLayoutRevenueAlert;
    @BindView(R.id.layout_view_application)
    public SwitchItem mLayoutViewApplication;
    @BindView(R.id.layout_broadcast)
    public SwitchItem mLayoutBroadcast;
    @BindView(R.id.layout_connect_mic)
    public SwitchItem mLayoutConnectMic;
    @BindView(R.id.layout_appraise_notice)
    public SwitchItem mLayoutAppraiseNotice;
    @BindView(R.id.layout_forest)
    public SwitchItem mLayoutForest;
    @BindView(R.id.layout_account)
    public SwitchItem mLayoutAccount;
    @BindView(R.id.layout_like)
    public SwitchItem mLayoutLike;
    @BindView(R.id.layout_comment)
    public SwitchItem mLayoutComment;
    @BindView(R.id.layout_sign_up)
    public SwitchItem mLayoutSignUp;
    @BindView(R.id.layout_private)
    public SwitchItem mLayoutPrivate;
    @BindView(R.id.layout_sms)
    public SwitchItem mLayoutSMS;
    /**
     * One subject per switch: switchListener pushes each user toggle into its subject, and
     * initSwitchSubjects creates the subjects and subscribes their throttled senders. They stay
     * null until initSwitchSubjects runs.
     */
    public Subject<Boolean> likeSubject;
    public Subject<Boolean> forestSubject;
    public Subject<Boolean> broadcastSubject;
    public Subject<Boolean> signUpSubject;
    public Subject<Boolean> accountSubject;
    public Subject<Boolean> smsSubject;
    public Subject<Boolean> connectMicSubject;
    public Subject<Boolean> privateSubject;
    public Subject<Boolean> viewApplicationSubject;
    public Subject<Boolean> commentSubject;
    public Subject<Boolean> revenueAlertSubject;
    public Subject<Boolean> appraiseNoticeSubject;
    /**
     * Routes a toggle to a subject by the switch's view id; an id with no case is ignored. Every
     * case dereferences a subject field, so this listener must not be attached before
     * initSwitchSubjects has run.
     */
    public SwitchItem.OnCheckedChangeListener switchListener = new SwitchItem.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(int id, boolean isChecked) {
            switch (id) {
                case R.id.layout_like:
                    likeSubject.onNext(isChecked);
                    break;
                case R.id.layout_forest:
                    forestSubject.onNext(isChecked);
                    break;
                case R.id.layout_broadcast:
                    broadcastSubject.onNext(isChecked);
                    break;
                case R.id.layout_sign_up:
                    signUpSubject.onNext(isChecked);
                    break;
                case R.id.layout_account:
                    accountSubject.onNext(isChecked);
                    break;
                case R.id.layout_sms:
                    smsSubject.onNext(isChecked);
                    break;

                case R.id.layout_connect_mic:
                    connectMicSubject.onNext(isChecked);
                    break;
                case R.id.layout_private:
                    privateSubject.onNext(isChecked);
                    break;
                case R.id.layout_revenue_alert:
                    revenueAlertSubject.onNext(isChecked);
                    break;
                case R.id.layout_view_application:
                    viewApplicationSubject.onNext(isChecked);
                    break;
                case R.id.layout_comment:
                    commentSubject.onNext(isChecked);
                    break;
                case R.id.layout_appraise_notice:
                    appraiseNoticeSubject.onNext(isChecked);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView touches them, and the subjects
        // must exist before loadPushSettings can attach listeners that emit into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        ButterKnife.bind(this);
        initView();
        initSwitchSubjects();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that a null or already-disposed collection is skipped and dispose is not
        // repeated.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_right})
    public void onViewClicked(View view) {
        // Only the back icon has a case, so a click on the other registered id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }

    /**
     * Sets the title text, makes the back icon visible and gives the toolbar a white background.
     */
    public final void initView() {
        mTxtTitle.setText("推送设置");
        mIvImage.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(MessagePushActivity.this, R.color.white));
    }

    /**
     * Creates the twelve subjects, subscribes each to its sender, records the current no-disturb
     * state on the private switch, and then starts the load that later binds the listeners.
     */
    public final void initSwitchSubjects() {
        revenueAlertSubject = Subject.create();
        viewApplicationSubject = Subject.create();
        broadcastSubject = Subject.create();
        connectMicSubject = Subject.create();
        appraiseNoticeSubject = Subject.create();
        forestSubject = Subject.create();
        accountSubject = Subject.create();
        likeSubject = Subject.create();
        commentSubject = Subject.create();
        signUpSubject = Subject.create();
        privateSubject = Subject.create();
        smsSubject = Subject.create();

        // throttleWithTimeout emits a value only after 800 ms pass with no newer value. For
        // example, toggling on and then off within 800 ms sends a single request with status 0.
        // The boolean maps true to 1 and false to 0.
        RequestHandle handle1 = revenueAlertSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutRevenueAlert, 101, aBoolean ? 1 : 0));

        RequestHandle handle2 = viewApplicationSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutViewApplication, 102, aBoolean ? 1 : 0));

        RequestHandle handle3 = broadcastSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutBroadcast, 103, aBoolean ? 1 : 0));

        RequestHandle handle4 = connectMicSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutConnectMic, 104, aBoolean ? 1 : 0));

        RequestHandle handle5 = appraiseNoticeSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutAppraiseNotice, 105, aBoolean ? 1 : 0));

        RequestHandle handle6 = forestSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutForest, 106, aBoolean ? 1 : 0));

        RequestHandle handle7 = accountSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutAccount, 107, aBoolean ? 1 : 0));

        RequestHandle handle8 = likeSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutLike, 108, aBoolean ? 1 : 0));

        RequestHandle handle9 = commentSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutComment, 109, aBoolean ? 1 : 0));

        RequestHandle handle10 = signUpSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutSignUp, 110, aBoolean ? 1 : 0));

        // The private switch makes no server request: it is observed on the main scheduler and
        // passed to applyNoDisturb, which shows a toast.
        RequestHandle handle11 = privateSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.main())
                .subscribe(aBoolean -> applyNoDisturb(mLayoutPrivate, aBoolean));

        // The SMS switch uses type 120, not the next number after 110; updateSwitches reads the
        // same code back.
        RequestHandle handle12 = smsSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.io())
                .subscribe(aBoolean -> sendSwitchSetting(mLayoutSMS, 120, aBoolean ? 1 : 0));

        // Collected so that onDestroy can dispose all twelve subscriptions together.
        disposables.add(handle1);
        disposables.add(handle2);
        disposables.add(handle3);
        disposables.add(handle4);
        disposables.add(handle5);
        disposables.add(handle6);
        disposables.add(handle7);
        disposables.add(handle8);
        disposables.add(handle9);
        disposables.add(handle10);
        disposables.add(handle11);
        disposables.add(handle12);

        MixPushService client = NIMClient.getService(MixPushService.class);
        // The private switch has no type code in the server list, so its state is read here from
        // the SDK's no-disturb config.
        boolean open = client.getPushNoDisturbConfig().isOpen();
        //免打扰开启时私信推送开关显示为关闭
        mLayoutPrivate.setChecked(!open);
        // This runs last because its callbacks bind the listeners, and those listeners need the
        // subjects created above.
        loadPushSettings();

    }

    /**
     * The toast reports success straight after the config call; no result from
     * setPushNoDisturbConfig is checked. The layout argument is not read.
     */
    public final void applyNoDisturb(SwitchItem layout, boolean open) {
        MixPushService client = NIMClient.getService(MixPushService.class);
        // The switch value is inverted here: turning the private-message switch on turns
        // no-disturb off, and the reverse. The window covers the whole day, 00:00 to 23:59.
        client.setPushNoDisturbConfig(!open, "00:00", "23:59");
        ToastUtil.show(App.getContext(), "设置成功");
    }

    public final void loadPushSettings() {
        // Shows a loading dialog. It is dismissed in both outcomes: by LoadPushCallback on
        // success, or in onError below.
        showMessageDialog(null);
        RequestHandle handle = ApiClient.getInstance()
                .getPushList()
                .subscribe(new LoadPushCallback(this), new ApiCallback("/e3/fhvi/kfhs-orhg") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        String msg = e.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            // Fallback text used when the exception message is null or empty.
                            msg = "读取推送设置失败";
                        }
                        ToastUtil.show(App.getContext(), msg);
                        // The listeners are still bound after a failed load, so the switches keep
                        // sending changes from their default states.
                        bindSwitchListeners();
                    }
                });
        disposables.add(handle);
    }

    /**
     * Sends one type code with status 1 for on or 0 for off. The reply is shown as a toast by
     * SaveResultCallback.
     */
    public final void sendSwitchSetting(SwitchItem item, int type, int status) {

        RequestHandle handle = ApiClient.getInstance()
                .setPushStatus(type, status)
                .subscribe(new SaveResultCallback(this), new ApiCallback("/e3/fhvi/kfhs-hvg") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), "设置失败");
                        // On failure the switch is reset to the opposite of what was sent. For
                        // example, a failed request with status 1 calls setChecked(false).
                        item.setChecked(status == 0);
                    }
                });
        disposables.add(handle);
    }

    /**
     * All twelve switches share one listener, which tells them apart by view id. This method is
     * called from both outcomes of loadPushSettings.
     */
    public final void bindSwitchListeners() {
        mLayoutRevenueAlert.setOnCheckedChangeListener(switchListener);
        mLayoutViewApplication.setOnCheckedChangeListener(switchListener);
        mLayoutBroadcast.setOnCheckedChangeListener(switchListener);
        mLayoutConnectMic.setOnCheckedChangeListener(switchListener);
        mLayoutAppraiseNotice.setOnCheckedChangeListener(switchListener);
        mLayoutForest.setOnCheckedChangeListener(switchListener);

        mLayoutAccount.setOnCheckedChangeListener(switchListener);
        mLayoutLike.setOnCheckedChangeListener(switchListener);
        mLayoutComment.setOnCheckedChangeListener(switchListener);
        mLayoutSignUp.setOnCheckedChangeListener(switchListener);
        mLayoutPrivate.setOnCheckedChangeListener(switchListener);
        mLayoutSMS.setOnCheckedChangeListener(switchListener);
    }

    /**
     * A status of 1 turns a switch on, and any other status turns it off. Entries whose type has
     * no case, such as unknown codes, are skipped. If a type appears twice, the last entry wins.
     * An empty list changes no switch but still binds the listeners.
     */
    public final void updateSwitches(List<PushBean> types) {
        for (PushBean pushBean : types) {
            boolean enable = (pushBean.getStatus() == 1);
            switch (pushBean.getType()) {
                case 120:
                    mLayoutSMS.setChecked(enable);
                    break;
                case 109:
                    mLayoutComment.setChecked(enable);
                    break;
                case 104:
                    mLayoutConnectMic.setChecked(enable);
                    break;
                case 106:
                    mLayoutForest.setChecked(enable);
                    break;
                case 101:
                    mLayoutRevenueAlert.setChecked(enable);
                    break;
                case 102:
                    mLayoutViewApplication.setChecked(enable);
                    break;
                case 105:
                    mLayoutAppraiseNotice.setChecked(enable);
                    break;
                case 108:
                    mLayoutLike.setChecked(enable);
                    break;
                case 107:
                    mLayoutAccount.setChecked(enable);
                    break;
                case 103:
                    mLayoutBroadcast.setChecked(enable);
                    break;
                case 110:
                    mLayoutSignUp.setChecked(enable);
                    break;
                default:
                    break;
            }
        }
        // Binding only after the states are set keeps these setChecked calls from being sent to
        // the server as user changes.
        bindSwitchListeners();
    }

    /**
     * Handles a successful load. It holds the activity through a WeakReference, so the callback
     * does not keep a destroyed activity from being collected; if the activity is gone, the result
     * is dropped.
     */
    public static class LoadPushCallback implements ResultConsumer<List<PushBean>> {
        public WeakReference<MessagePushActivity> activityRef;

        public LoadPushCallback(MessagePushActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<PushBean> types) {
            if (activityRef != null && activityRef.get() != null) {
                MessagePushActivity activity = activityRef.get();
                activity.updateSwitches(types);
                // The dialog is dismissed only after the switches are updated and the listeners
                // are bound.
                activity.dismissMessageDialog();
            }
        }
    }

    /**
     * Shows the save result as a toast. A ret of 0 shows "设置成功", and any other value, such as 3,
     * shows "设置失败". Nothing is shown once the activity has been collected.
     */
    public static class SaveResultCallback implements ResultConsumer<ResultObject> {
        public WeakReference<MessagePushActivity> activityRef;

        public SaveResultCallback(MessagePushActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef != null && activityRef.get() != null) {
                ToastUtil.show(App.getContext(), "设置" + (resultObject.getRet() == 0 ? "成功" : "失败"));
            }
        }
    }
}
