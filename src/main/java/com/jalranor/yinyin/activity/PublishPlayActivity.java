/*
 * Screen for creating a new paid play task or editing an existing one. The user picks a media type
 * (image, voice or video), a coin reward per player and a player count, and sets two switches:
 * private and same-city. onCreate reads an optional task from the "data" extra to choose edit or
 * create mode, then requests the publish config and the wallet. The config callback re-clicks the
 * current type row, which loads that type's reward list and default hint. Creating runs pay
 * dialog, publishTask, recommended users, invite dialog, then success dialog; editing sends
 * editTask and goes straight to success.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.bean.PlayRecommendUserBean;
import com.jalranor.yinyin.bean.PublishConfigBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.PlayInviteDialog;
import com.jalranor.yinyin.widget.PublishPlayPayDialog;
import com.jalranor.yinyin.widget.RechargeListDialog;
import com.jalranor.yinyin.widget.SwitchView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.CircleShape;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.HighLight;
import com.umeng.core.pro.HighLightGuide;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.OptionPicker;
import com.umeng.core.pro.Padding;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Shared form state lives in fields that the click handlers, pickers and network callbacks all
 * read and write. The network callbacks are static nested classes holding weak references back to
 * this activity.
 */
public class PublishPlayActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.iv_voice)
    public ImageView mIvVoice;
    @BindView(R.id.tv_voice)
    public TextView mTvVoice;
    @BindView(R.id.iv_video)
    public ImageView mIvVideo;
    @BindView(R.id.tv_video)
    public TextView mTvVideo;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_single)
    public TextView mTvSingle;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.sv_city)
    public SwitchView mSvCity;
    @BindView(R.id.bt_next)
    public Button mBtNext;
    @BindView(R.id.tv_specify_content)
    public TextView mTvSpecifyContent;
    @BindView(R.id.ll_photo)
    public LinearLayout mLlPhoto;
    @BindView(R.id.ll_voice)
    public LinearLayout mLlVoice;
    @BindView(R.id.ll_video)
    public LinearLayout mLlVideo;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.ll_single)
    public View mLlSingle;
    @BindView(R.id.ll_number)
    public View mLlNumber;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.sv_private)
    public SwitchView mSvPrivate;
    @BindView(R.id.tv_photo)
    public TextView mTvPhoto;
    /**
     * 点玩类型：1 图片，2 语音，3 视频
     */
    public int playType = 3;
    /**
     * 选择的人数
     */
    public Integer playerNum = 0;
    /**
     * 单人奖励
     */
    public Integer coin = 0;
    /**
     * 总奖励
     */
    public Integer totalCoin = 0;
    /**
     * 是否私密
     */
    public String publicStatus;
    /**
     * 是否是同城
     */
    public String cityName;
    /**
     * 点玩内容
     */
    public String content;

    /**
     * Created on the first showPayDialog call and reused after that; its listener is replaced each
     * time it is shown.
     */
    public PublishPlayPayDialog payDialog;
    /**
     * 账户余额
     */
    public Integer balance = 0;
    /**
     * Latest wallet from loadWallet; it is null until the first response arrives, and
     * showRechargeDialog does nothing while it is null.
     */
    public Wallet wallet;
    /**
     * Built once from the wallet present at first use. Its wallet and order type are not replaced
     * later; only the balance text is refreshed before each show.
     */
    public RechargeListDialog rechargeDialog;

    /**
     * The task being edited, read from the "data" extra; null means the screen creates a new task.
     */
    public PlayListBean.ListBean playBean;
    /**
     * True when a task was passed in. It locks the type and reward rows, stops resetTypeSelection
     * from clearing coin and player count, and sends the next button to editTask instead of
     * payment.
     */
    public boolean isEdit;
    /**
     * 图片、语音、视频的奖励数列表
     */
    public List<Integer> rewardCoins;
    /**
     * 人数选择器
     */
    public OptionPicker<Integer> peoplePicker;
    /**
     * 单人奖励选择器
     */
    public OptionPicker<Integer> coinPicker;
    /**
     * Created lazily and made non-cancelable, so it closes only through its own confirm or dismiss
     * callbacks.
     */
    public PlayInviteDialog inviteDialog;
    /**
     * Per-type reward coin lists, default descriptions and preset description arrays. Null until
     * loadPublishConfig succeeds; until then the type clicks keep the old reward list and hint,
     * and the content row does nothing.
     */
    public PublishConfigBean publishConfig;
    /**
     * Built once, so the edit or publish title chosen from isEdit at first show stays fixed.
     */
    public MainDialog successDialog;
    /**
     * Set only by TaskInfoCallback after an edit and returned in the result's "data" extra. In the
     * create flow nothing assigns it, so the result carries null.
     */
    public PlayListBean.ListBean.TaskInfoBean taskInfo;


    /**
     * Starts in create mode because no "data" extra is attached; the result comes back with
     * request code 8.
     */
    public static void startFromActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PublishPlayActivity.class), 8);
    }

    /**
     * Same as startFromActivity.
     */
    public static void start(Activity activity) {
        startFromActivity(activity);
    }
    /**
     * Attaching a task under "data" puts the screen into edit mode. The result is delivered to the
     * fragment with request code 8.
     */
    public static void startForResult(Fragment fragment, PlayListBean.ListBean playBean) {
        Intent intent = new Intent(fragment.getContext(), PublishPlayActivity.class);
        intent.putExtra("data", playBean);
        fragment.startActivityForResult(intent, 8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the edit branch below writes to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_play);
        ButterKnife.bind(this);
        playBean = getIntent().getParcelableExtra("data");
        isEdit = playBean != null;
        if (isEdit) {
            // Kept so that PublishConfigCallback later clicks the matching type row, and editTask
            // sends it as "type".
            playType = playBean.taskInfo.type;
            mTvContent.setText(playBean.taskInfo.content);
            // A publicStatus of 2 marks a private task, matching the "2" the next button sends
            // when the private switch is on.
            mSvPrivate.setState(playBean.taskInfo.publicStatus == 2);
            // The switch is on when the task has any non-empty city. The city actually sent later
            // is ApiClient.loginCity, not this stored name.
            mSvCity.setState(!TextUtils.isEmpty(playBean.taskInfo.cityName));
            // Disabling blocks taps. PublishConfigCallback still reaches the type handler through
            // callOnClick, where isEdit keeps coin and playerNum intact.
            mLlPhoto.setEnabled(false);
            mLlVoice.setEnabled(false);
            mLlVideo.setEnabled(false);
            mLlSingle.setEnabled(false);
            mLlNumber.setEnabled(false);
            playerNum = playBean.taskInfo.playerNum;
            coin = playBean.taskInfo.getCoin();
            mTvSingle.setText(coin.toString());
            mTvNumber.setText(playerNum.toString());
            // Shows the stored total, for example 3 players at 20 coins each gives 60.
            updateTotalCoin();
            mTvTitle.setText(R.string.publish_play_edit);
        } else {
            // Only visits in create mode are counted.
            EventCounter.count("进入发布点玩页面", 12001);
            mTvTitle.setText(R.string.publish_play_title);
        }

        mTvRight.setText(R.string.publish_play_strategy);
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_212121));
        // Also starts the wallet request, so the balance is ready before the pay dialog opens.
        loadPublishConfig();
        initSwitches();
        showGuide();
    }

    /**
     * Computes totalCoin only when both a per-player coin and a player count are chosen; otherwise
     * the previous total and text stay as they are. Example: coin 10 and playerNum 4 give
     * totalCoin 40, shown in mTvCoin.
     */
    public final void updateTotalCoin() {
        if (playerNum == 0 || coin == 0) {
            return;
        }
        totalCoin = playerNum * coin;
        mTvCoin.setText(String.valueOf(totalCoin));
    }

    /**
     * Sends the edited task id with type, city, content and privacy; coin and player count are not
     * sent because they cannot be changed in edit mode. It relies on the next button having filled
     * cityName, content and publicStatus first. On success TaskInfoCallback stores the returned
     * task and shows the success dialog.
     */
    public final void editTask() {
        showMessageDialog("");
        // The comparator gives plain alphabetical key order, so the parameters are held sorted by
        // name.
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        map.put("taskId", playBean.taskInfo.id);
        map.put("type", playType);
        map.put("cityName", cityName);
        map.put("content", content);
        map.put("publicStatus", publicStatus);
        RequestHandle handle = ApiClient.getInstance()
                .getTaskInfo(map)
                .subscribe(new TaskInfoCallback(this), new ApiCallback("/e3/gzhp-tznvh/vwrg") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        String msg = e.getMessage();
                        ToastUtil.show(App.getContext(), TextUtils.isEmpty(msg) ? "获取数据异常" : msg);
                    }
                });
        // Registered with the activity's disposables alongside the other requests on this screen.
        disposables.add(handle);
    }

    /**
     * content comes from the invite dialog's selection and id is the published task id. Success
     * and failure both close the invite dialog and show the success dialog, so a failed invite
     * does not stop the publish flow from finishing.
     */
    public final void sendInvite(String content, int id) {
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance()
                .getFavorite(content, id)
                .subscribe(baseBean -> {
                    dismissMessageDialog();
                    inviteDialog.dismiss();
                    showSuccess();
                }, new ApiCallback("/e3/gzhp-tznvh/rmergv") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        inviteDialog.dismiss();
                        showSuccess();
                    }
                });
        disposables.add(handle);
    }

    /**
     * Does nothing until a wallet has loaded, and does not stack a second copy when the dialog is
     * already showing.
     */
    public final void showRechargeDialog() {
        if (wallet == null) {
            return;
        }
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeListDialog(this, disposables, wallet.getOrderType(), wallet, (type, amount) -> {
                // After a successful recharge, the wallet is reloaded with refresh true, so
                // WalletCallback reopens the pay dialog with the new balance. The amount is added
                // to the cached user's virtual currency, saved, and posted on the user channel for
                // other listeners.
                if (type == LoginBroadcast.RESULT_SUCCESS) {
                    EventCounter.count("点玩-支付页面-点击去充值-充值成功", 3612);
                    loadWallet(true);
                    // Looks up the user by the stored uid, defaulting to 0 when none is saved.
                    UserInfo userInfo = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                    userInfo.setVirtualCurrency(userInfo.getVirtualCurrency() + amount);
                    UserManager.getInstance().saveUserInfo(userInfo);
                    AppEventBus.get().userChannel().post(userInfo);
                }
            });
        }
        if (rechargeDialog.isShowing()) {
            return;
        }
        rechargeDialog.setBalanceText(balance.toString());
        rechargeDialog.show();
    }


    /**
     * Confirming returns RESULT_OK with taskInfo in "data" and closes the screen. Because the
     * dialog is cancelable and cancel does nothing, backing out of it leaves the user on this
     * screen.
     */
    public final void showSuccess() {
        if (successDialog == null) {
            successDialog = new MainDialog(this);
            if (isEdit) {
                successDialog.showTitle("点玩修改成功");
            } else {
                successDialog.showTitle("点玩发布成功");
            }
            successDialog.showContent("可以在个人中心查看你发布的点玩噢～");
            successDialog.setCancelVisible(false);
            successDialog.setCancelable(true);
            successDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int content) {
                    Intent intent = new Intent();
                    intent.putExtra("data", taskInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        }
        successDialog.show();
    }


    /**
     * Shows the loading dialog and fires the config and wallet requests together. Each request's
     * success or error handler dismisses the loading dialog, so whichever finishes first hides it.
     */
    public final void loadPublishConfig() {
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance()
                .getPublishConfig()
                .subscribe(new PublishConfigCallback(this), new ApiCallback("/e3/gzhp-tznvh/kfyorhs-xlmurt") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        String msg = e.getMessage();
                        ToastUtil.show(App.getContext(), TextUtils.isEmpty(msg) ? "获取数据异常" : msg);
                    }
                });
        disposables.add(handle);
        loadWallet(false);
    }

    /**
     * With refresh false, as on start, the callback only stores the wallet and balance. With
     * refresh true, as after a recharge, it also reopens the pay dialog.
     */
    public final void loadWallet(boolean refresh) {
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance()
                .getWalletRecord()
                .subscribe(new WalletCallback(this, refresh), new ApiCallback("/e3/fhvi/xlrm-yzozmxv") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        ToastUtil.show(App.getContext(), TextUtils.isEmpty(e.getMessage()) ? "获取数据失败" : e.getMessage());
                    }
                });
        disposables.add(handle);
    }

    /**
     * total and balance are only displayed here. publishTask compares them again against the
     * fields when the user confirms.
     */
    public final void showPayDialog(Integer total, Integer balance) {
        if (payDialog == null) {
            payDialog = new PublishPlayPayDialog(this);
        }
        payDialog.setAmountAndBalance(total.toString(), balance.toString());
        // Reset on every show, so the listener is always attached to the current dialog instance.
        payDialog.setListener(new PublishPlayPayDialog.PayListener() {
            @Override
            public void onRecharge() {
                EventCounter.count("点击去充值", 12013);
                showRechargeDialog();
            }

            @Override
            public void onConfirm() {
                EventCounter.count("点击确认支付", 12012);
                publishTask();
            }

            @Override
            public void onClose() {

            }
        });
        payDialog.show();
    }


    /**
     * The switch does not change its look by itself here; each callback calls animateChecked and
     * logs isOpen as 1 or 0. The switch state is read only when the next button is pressed.
     */
    public final void initSwitches() {
        mSvPrivate.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void switchOff() {
                mSvPrivate.animateChecked(false);
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("isOpen", 0);
                EventCounter.countWithParams("点击私密点玩开关", 12009, map);
            }

            @Override
            public void switchOn() {
                mSvPrivate.animateChecked(true);
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("isOpen", 1);
                EventCounter.countWithParams("点击私密点玩开关", 12009, map);
            }
        });

        mSvCity.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void switchOff() {
                mSvCity.animateChecked(false);
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("isOpen", 0);
                EventCounter.countWithParams("点击同城开关", 12010, map);
            }

            @Override
            public void switchOn() {
                mSvCity.animateChecked(true);
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("isOpen", 1);
                EventCounter.countWithParams("点击同城开关", 12010, map);
            }
        });
    }

    @OnClick({R.id.ll_photo, R.id.ll_voice, R.id.ll_video, R.id.ll_single, R.id.ll_number, R.id.tv_content,
            R.id.bt_next, R.id.btn_right, R.id.iv_cancel})
    public void onClick(View view) {
        // All three type cases follow the same steps: set playType, clear the selection, take the
        // reward list and hint from the config if it has loaded, then mark the three views of that
        // row as selected.
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.ll_photo:
                EventCounter.count("点击图片", 12005);
                // Set before resetTypeSelection, which does not read it.
                playType = 1;
                resetTypeSelection();
                // Without a config, rewardCoins keeps the previous list. If it is still null,
                // showCoinPicker falls back to the R.array.playCoin resource.
                if (publishConfig != null) {
                    rewardCoins = publishConfig.getImageRewardCoins();
                    mTvContent.setHint(publishConfig.getImageDefaultDesc());
                }
                mLlPhoto.setSelected(true);
                mIvPhoto.setSelected(true);
                mTvPhoto.setSelected(true);
                break;
            case R.id.ll_voice:
                EventCounter.count("点击语音", 12004);
                playType = 2;
                resetTypeSelection();
                if (publishConfig != null) {
                    rewardCoins = publishConfig.getVoiceRewardCoins();
                    mTvContent.setHint(publishConfig.getVoiceDefaultDesc());
                }
                mLlVoice.setSelected(true);
                mIvVoice.setSelected(true);
                mTvVoice.setSelected(true);
                break;
            case R.id.ll_video:
                EventCounter.count("点击视频", 12003);
                playType = 3;
                resetTypeSelection();
                if (publishConfig != null) {
                    rewardCoins = publishConfig.getVideoRewardCoins();
                    mTvContent.setHint(publishConfig.getVideoDefaultDesc());
                }
                mLlVideo.setSelected(true);
                mIvVideo.setSelected(true);
                mTvVideo.setSelected(true);
                break;
            case R.id.ll_single:
                EventCounter.count("点击单人奖励", 12007);
                showCoinPicker();
                break;
            case R.id.ll_number:
                EventCounter.count("点击奖励人数", 12008);
                showPeoplePicker();
                break;
            case R.id.tv_content:
                EventCounter.count("点击选择点玩内容", 12006);
                // The preset description lists come from the config, so the row does nothing until
                // it loads.
                if (publishConfig == null) {
                    return;
                }
                // onActivityResult copies a chosen text back only when it returns with request
                // code 1 and RESULT_OK.
                switch (playType) {
                    case 1:
                        PlayContentActivity.start(this, publishConfig.imageDescArr, "图片");
                        break;
                    case 2:
                        PlayContentActivity.start(this, publishConfig.voiceDescArr, "语音");
                        break;
                    case 3:
                        PlayContentActivity.start(this, publishConfig.videoDescArr, "视频");
                        break;
                }
                break;
            case R.id.bt_next:
                EventCounter.count("点击发布任务", 12011);
                // An empty content field falls back to the hint, which the type handlers set to
                // the config's default description.
                content = mTvContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    content = mTvContent.getHint().toString();
                }
                // Coin is checked before player count, so with neither chosen only the coin prompt
                // appears.
                if (coin == 0) {
                    ToastUtil.showRes(this, R.string.publish_play_money_view_select);
                    return;
                }
                if (playerNum == 0) {
                    ToastUtil.showRes(this, R.string.publish_play_people_view_select);
                    return;
                }
                // Switch state 4 maps to publicStatus "2" and a city of ApiClient.loginCity. Any
                // other state maps to "1" and an empty city.
                publicStatus = mSvPrivate.getState() == 4 ? "2" : "1";
                cityName = mSvCity.getState() == 4 ? ApiClient.loginCity : "";
                // Edits skip payment. New tasks open the pay dialog with the totalCoin and balance
                // held at this moment.
                if (isEdit) {
                    editTask();
                } else {
                    showPayDialog(totalCoin, balance);
                }
                break;
            case R.id.btn_right:
                EventCounter.count("点击发布攻略", 12002);
                // Opens the strategy page under ApiClient2.BASE_URL in the in-app web screen.
                WebActivity.start(this, ApiClient2.BASE_URL + "/activity/somePlay/man.html");
                break;
            default:
        }
    }

    /**
     * 余额不足时弹出充值，否则发布点玩
     */
    public final void publishTask() {
        // Checks against the locally held balance. Example: total 60 with balance 50 shows the
        // toast and opens recharge instead of sending.
        if (totalCoin > balance) {
            ToastUtil.show(this, "虚拟币数量不足，请充值");
            EventCounter.count("点玩-支付页面-点击确认-返回Y币不足提醒", 3614);
            showRechargeDialog();
            return;
        }
        showMessageDialog("");
        // totalCoin is not sent; only coin and playerNum, together with type, city, content and
        // privacy, make up the request.
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        map.put("type", playType);
        map.put("coin", coin);
        map.put("cityName", cityName);
        map.put("content", content);
        map.put("publicStatus", publicStatus);
        map.put("playerNum", playerNum);
        // On success PublishSuccessCallback chains into requestRecommendUsers. The loading dialog
        // stays up until that second request finishes.
        RequestHandle handle = ApiClient.getInstance()
                .getFavoriteByParams(map)
                .subscribe(new PublishSuccessCallback(this), new ApiCallback("/e3/gzhp-tznvh/kfyorhs") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        String msg = e.getMessage();
                        ToastUtil.show(App.getContext(), TextUtils.isEmpty(msg) ? "获取数据异常" : msg);
                    }
                });
        disposables.add(handle);
    }


    /**
     * Unselects the row, icon and label of all three types. In create mode it also clears coin,
     * player count and their texts, since each type has its own reward list. totalCoin is left
     * alone, but the next button refuses while coin or playerNum is 0, and updateTotalCoin
     * recomputes it once both are picked again.
     */
    public final void resetTypeSelection() {
        mLlPhoto.setSelected(false);
        mIvPhoto.setSelected(false);
        mTvPhoto.setSelected(false);
        mLlVoice.setSelected(false);
        mIvVoice.setSelected(false);
        mTvVoice.setSelected(false);
        mLlVideo.setSelected(false);
        mIvVideo.setSelected(false);
        mTvVideo.setSelected(false);
        if (!isEdit) {
            playerNum = 0;
            coin = 0;
            mTvSingle.setText("");
            mTvCoin.setText("");
            mTvNumber.setText("");
        }
    }

    /**
     * Offers a fixed count of 1 to 5 players. The picker is built once, and its listener is reset
     * on each show. Example: picking 4 with coin 20 sets totalCoin to 80.
     */
    public final void showPeoplePicker() {
        if (peoplePicker == null) {
            List<Integer> list = new ArrayList<>();
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(4);
            list.add(5);
            peoplePicker = new OptionPicker<>(this, list);
        }
        peoplePicker.setTitleRes(R.string.publish_play_people_view_select);
        peoplePicker.setOnSelectListener((position, item) -> {
            playerNum = item;
            updateTotalCoin();
            mTvNumber.setText(item.toString());
        });
        peoplePicker.show();
    }

    /**
     * Runs once per stored flag. The flag is written before the guide is shown, so it does not
     * reappear on later visits even if this one is interrupted.
     */
    public final void showGuide() {
        boolean isShow = ConfigStore2.getBoolean("isNewPublishPlay", false);
        if (isShow) {
            return;
        }
        ConfigStore2.putBoolean("isNewPublishPlay", true);

        // 8 dp converted to pixels, passed to the highlight shape around the reward area
        // R.id.ll_reward.
        int width = DimensionUtils.dp2px(8);
        HighLightGuide highLightGuide = HighLightGuide.create(this);
        highLightGuide.setBackgroundColor(ContextCompat.getColor(this, R.color.black_50));

        View reward = LayoutInflater.from(this).inflate(R.layout.high_light_play_selecter, null);

        highLightGuide.addHighLight(new HighLight.Builder()
                .setTargetId(R.id.ll_reward)
                .setOverlay(reward)
                .setShape(new CircleShape(width, width, 0))
                .setPadding(new Padding(0, 0, 0, 0))
                .setGravity(2)
                .build());
        highLightGuide.show();
    }

    /**
     * Uses the current type's reward list from the config, or builds one from the R.array.playCoin
     * resource when none is set. That fallback is kept in rewardCoins until a type click with a
     * loaded config replaces it.
     */
    public final void showCoinPicker() {
        if (rewardCoins == null) {
            int[] coinArray = getResources().getIntArray(R.array.playCoin);
            rewardCoins = new ArrayList<>();
            for (int coin : coinArray) {
                rewardCoins.add(coin);
            }
        }
        // Built once with its title. Later calls swap in the current list, so a type change shows
        // that type's rewards.
        if (coinPicker == null) {
            coinPicker = new OptionPicker<>(this, rewardCoins);
            coinPicker.setTitleRes(R.string.publish_play_money_view_select);
        } else {
            coinPicker.setItems(rewardCoins);
        }
        // Picking a value updates coin, recomputes the total when a player count is set, and shows
        // the chosen value.
        coinPicker.setOnSelectListener((position, item) -> {
            coin = item;
            updateTotalCoin();
            mTvSingle.setText(item.toString());
        });
        coinPicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled, copying the "content" extra into the
        // content field. Other results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (1 == requestCode) {
                    mTvContent.setText(data.getStringExtra("content"));
                }
                break;
            default:
        }
    }

    /**
     * Filters recommended users by the privacy and city chosen at the next button. id is the new
     * task id, passed on to the invite dialog. A failure skips inviting and shows the success
     * dialog.
     */
    public final void requestRecommendUsers(int id) {
        RequestHandle handle = ApiClient.getInstance()
                .getRecommendUsers(publicStatus, cityName)
                .subscribe(bean -> showInviteDialog(bean, id), new ApiCallback("/e3/gzhp-tznvh/ivxlnnvmw-fhvi") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        showSuccess();
                    }
                });
        disposables.add(handle);
    }

    /**
     * Holds the activity weakly so a pending edit request does not keep a closed screen in memory,
     * and drops the result if the activity is gone.
     */
    public static class TaskInfoCallback implements ResultConsumer<PlayListBean.ListBean.TaskInfoBean> {

        public WeakReference<PublishPlayActivity> activityRef;

        public TaskInfoCallback(PublishPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(PlayListBean.ListBean.TaskInfoBean bean) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PublishPlayActivity activity = activityRef.get();
            // Stored before showSuccess, because the success dialog's confirm returns this task as
            // the result.
            activity.taskInfo = bean;
            activity.showSuccess();
            activity.dismissMessageDialog();
        }
    }

    /**
     * Stores the config, then simulates a click on the row for the current playType. That click
     * loads the reward list and hint, and marks the row as selected; with the default playType of
     * 3, video starts selected.
     */
    public static class PublishConfigCallback implements ResultConsumer<PublishConfigBean> {

        public WeakReference<PublishPlayActivity> activityRef;

        public PublishConfigCallback(PublishPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(PublishConfigBean bean) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PublishPlayActivity activity = activityRef.get();
            activity.publishConfig = bean;
            switch (activity.playType) {
                case 1:
                    activity.mLlPhoto.callOnClick();
                    break;
                case 2:
                    activity.mLlVoice.callOnClick();
                    break;
                case 3:
                    activity.mLlVideo.callOnClick();
                    break;
            }
            activity.dismissMessageDialog();
        }
    }

    /**
     * refresh chooses whether a successful load also reopens the pay dialog, which it does after a
     * recharge.
     */
    public static class WalletCallback implements ResultConsumer<Wallet> {

        public WeakReference<PublishPlayActivity> activityRef;
        public boolean refresh;

        public WalletCallback(PublishPlayActivity activity, boolean refresh) {
            this.activityRef = new WeakReference<>(activity);
            this.refresh = refresh;
        }

        @Override
        public void accept(Wallet wallet) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PublishPlayActivity activity = activityRef.get();
            activity.dismissMessageDialog();
            activity.wallet = wallet;
            // A null wallet leaves the balance at 0, so any non-zero total sends the user to
            // recharge.
            activity.balance = activity.wallet == null ? 0 : activity.wallet.getAvailable();
            if (refresh) {
                activity.showPayDialog(activity.totalCoin, activity.balance);
            }
        }
    }

    /**
     * Logs the publish and passes the new task's id to requestRecommendUsers. The loading dialog
     * is left for that request's handlers to dismiss.
     */
    public static class PublishSuccessCallback implements ResultConsumer<FavoriteBean> {

        public WeakReference<PublishPlayActivity> activityRef;

        public PublishSuccessCallback(PublishPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(FavoriteBean bean) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PublishPlayActivity activity = activityRef.get();
            EventCounter.count("发布成功", 12014);
            activity.requestRecommendUsers(bean.taskId);
        }
    }

    /**
     * Dismisses the loading dialog left from publishing. With no recommended users it goes
     * straight to the success dialog.
     */
    public final void showInviteDialog(PlayRecommendUserBean bean, int id) {
        dismissMessageDialog();
        if (bean == null || bean.users == null || bean.users.isEmpty()) {
            showSuccess();
            return;
        }
        if (inviteDialog == null) {
            inviteDialog = new PlayInviteDialog(this);
            inviteDialog.setCancelable(false);
        }
        inviteDialog.setRecommendUsers(bean.users);
        // Reset on each show so the callbacks use the current task id. The dialog cannot be
        // cancelled, so an empty selection shows a toast and keeps it open. Dismissing it ends the
        // flow in the success dialog.
        inviteDialog.setListener(new PlayInviteDialog.InviteListener() {
            @Override
            public void onConfirm(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(PublishPlayActivity.this, "请选择邀请的女性");
                    return;
                }
                sendInvite(content, id);
            }

            @Override
            public void onDismiss() {
                inviteDialog.dismiss();
                showSuccess();
            }
        });
        inviteDialog.show();
    }

}
