/*
 * Lets the user pick a coin reward, confirm the payment, and top up the balance when it falls
 * short. On creation it reads the avatar url, the hint time and an optional JSON reward list from
 * the intent, then loads the wallet. The wallet's available amount is kept as the string
 * availableCoins, which the picker, the pay dialog and the recharge dialog all share. A
 * first-visit highlight guide leads into the reward picker, and choosing a reward opens the pay
 * dialog. The dialog's confirm checks the balance and its recharge button opens the recharge
 * dialog; a successful recharge reloads the wallet and reopens the pay dialog with the new
 * balance.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.PublishPlayPayDialog;
import com.jalranor.yinyin.widget.RechargeListDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.HighLightGuide;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.Padding;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.OptionPicker;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.HighLight;

import java.lang.ref.WeakReference;
import java.util.List;

public class PublishPlayMoneyActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    /**
     * Avatar image url read from the intent extra "url".
     */
    public String url;
    public OptionPicker<String> coinPicker;
    /**
     * Balance as a decimal string. It stays "0" until the first wallet response arrives, and
     * checkBalance compares it as a number.
     */
    public String availableCoins = "0";
    public RechargeListDialog rechargeDialog;
    /**
     * Reward text chosen in the picker. It is null until a choice is made, and bt_send checks it
     * before opening the pay dialog.
     */
    public String selectedReward;
    public PublishPlayPayDialog payDialog;
    /**
     * Last wallet returned by the server. It is null until loaded, and showRechargeDialog does
     * nothing while it is null.
     */
    public Wallet wallet;
    /**
     * Time string from the intent, formatted into both the page hint and the guide overlay text.
     */
    public String time;
    /**
     * Optional JSON array of reward strings from the intent extra "list". When it is empty, the
     * picker falls back to the playCoin resource array.
     */
    public String rewardListJson;

    /**
     * Builds the picker on the first call and reuses it afterwards. Later calls only show it again
     * if it is hidden, so the item list is fixed after first use.
     */
    public final void showRewardPicker() {
        if(coinPicker != null){
            if(!coinPicker.isShowing()){
                coinPicker.show();
            }
            return;
        }

        if (TextUtils.isEmpty(rewardListJson)) {
            coinPicker = new OptionPicker<>(this, getResources().getStringArray(R.array.playCoin));
        } else {
            List<String> list = JSON.parseArray(rewardListJson, String.class);
            coinPicker = new OptionPicker<>(this, list);
        }

        coinPicker.setTitleRes(R.string.publish_play_money_view_select);
        // Choosing an item stores it, clears the hint, and shows the value in a 28sp font. It then
        // goes straight to the pay dialog with the current balance.
        coinPicker.setOnSelectListener((position, item) -> {
            selectedReward = item;
            mTvMoney.setHint("");
            mTvMoney.setText(selectedReward);
            mTvMoney.setTextSize(28.0F);
            showPayDialog(selectedReward,availableCoins);
            EventCounter.reportSimple("点玩-设置奖励弹窗-点击确认", 3604);
        });
        coinPicker.show();
    }

    /**
     * Runs only while the stored flag isPublishPlayMoney is false. The flag is written before the
     * guide is shown, so the guide never appears again on later visits, even if this one is never
     * dismissed.
     */
    public final void showGuideHighlight() {
        if (ConfigStore2.getBoolean("isPublishPlayMoney", false)) {
            return;
        }
        ConfigStore2.putBoolean("isPublishPlayMoney", true);
        // The overlay is inflated without a parent, and its text is filled with the same
        // time-based hint as the page.
        View inflate = LayoutInflater.from(this).inflate(R.layout.high_light_play_money_selecter, null);
        TextView viewById = inflate.findViewById(R.id.tv_content);
        viewById.setText(getString(R.string.publish_play_money_hint, time));
        HighLightGuide guide = HighLightGuide.create(this);
        guide.setBackgroundColor(ContextCompat.getColor(this, R.color.black_50));
        HighLight[] highlights = new HighLight[1];
        HighLight.Builder builder = new HighLight.Builder();
        builder.setTargetId(R.id.v_high_light);
        builder.setOverlay(inflate);
        builder.setPadding(new Padding(0, 0, -DimensionUtils.dp2px(6.0F), 0));
        builder.setGravity(3);
        highlights[0] = builder.build();
        guide.addHighLight(highlights);
        // Dismissing the guide opens the reward picker, so first-time users move straight on to
        // choosing a reward.
        guide.setOnDismissListener(view -> showRewardPicker());
        guide.show();
    }

    /**
     * showPayDialog decides whether the pay dialog reopens once the wallet arrives:
     * readIntentAndBind passes false and a successful recharge passes true. The message dialog
     * opened here is closed by both the success callback and the error handler.
     */
    public final void loadWallet(boolean showPayDialog) {
        this.showMessageDialog("");
        disposables.add(ApiClient.getInstance().getWalletRecord()
                .subscribe(new WalletCallback(this, showPayDialog), new ApiCallback("/e3/fhvi/xlrm-yzozmxv") {
                    @Override
                    public void onError(ForestException ex) {
                        dismissMessageDialog();
                        // Falls back to a fixed text when the error carries no message.
                        ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(ex.getMessage()) ? "获取数据失败" : ex.getMessage());
                    }
                }));

    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views.
     */
    public final void readIntentAndBind() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        intent.getIntExtra("uid", 0);
        intent.getIntExtra("type", 0);
        intent.getStringExtra("content");
        time = intent.getStringExtra("time");
        rewardListJson = intent.getStringExtra("list");
        mTvTitle.setText(R.string.publish_play_title);
        mTvContent.setText(getString(R.string.publish_play_money_hint, time));
        ImageLoader.with(this)
                .load(url)
                .apply(RequestOptionsUtils.avatarOptions())
                .into(mIvAvatar);
        // Passing false only fills wallet and availableCoins, without opening the pay dialog.
        loadWallet(false);
    }

    /**
     * Static entry that WalletCallback uses to reopen the pay dialog on the activity it holds.
     */
    public static void openPayDialog(PublishPlayMoneyActivity activity, String selectedReward, String available) {
           activity.showPayDialog(selectedReward,available);
    }

    /**
     * Both strings must be decimal integers, since Integer.parseInt throws NumberFormatException
     * otherwise. For example, reward "50" against balance "30" gives 50 > 30, so it shows a toast
     * and the recharge dialog. An equal pair such as "30" and "30" takes the else branch.
     */
    public final void checkBalance() {
        if (Integer.parseInt(selectedReward) > Integer.parseInt(availableCoins)) {
            ToastUtil.show(this, "虚拟币数量不足，请充值");
            EventCounter.reportSimple("点玩-支付页面-点击确认-返回Y币不足提醒", 3614);
            showRechargeDialog();
        } else {
            showMessageDialog("");
        }
    }


    public final void showRechargeDialog() {
        // The recharge dialog is built from the wallet, so nothing happens until the wallet has
        // loaded.
        if(wallet == null){
            return;
        }
        // Built once, with the wallet and order type current at that moment, and later wallet
        // reloads do not rebuild it. Its balance text is refreshed from availableCoins on each
        // show.
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeListDialog(this, disposables, wallet.getOrderType(),wallet ,(event, amount) -> {
                // Only a success result acts. It reloads the wallet so the pay dialog reopens, and
                // adds the recharged amount to the cached user (for example 100 plus 20 gives
                // 120). It then saves the user and notifies user-channel listeners.
                if (event == LoginBroadcast.RESULT_SUCCESS) {
                    EventCounter.reportSimple("点玩-支付页面-点击去充值-充值成功", 3612);
                    loadWallet(true);
                    // The cached user is looked up by the uid stored in ConfigStore2, with 0 as
                    // the default.
                    UserInfo userInfo = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                        userInfo.setVirtualCurrency(userInfo.getVirtualCurrency()+amount);
                    UserManager.getInstance().updateUser(userInfo);
                    AppEventBus.get().userChannel().notifyListeners(userInfo);
                }
            });
        }
        if (rechargeDialog.isShowing()) {
            return;
        }
        rechargeDialog.setBalanceText(availableCoins);
        rechargeDialog.show();
    }

    /**
     * The parameters shadow the fields of the same names. The dialog is created once and reused,
     * but its listener is set again on every call, and closing it returns to the reward picker.
     */
    public final void showPayDialog(String selectedReward, String availableCoins) {

        if(payDialog == null){
            payDialog = new PublishPlayPayDialog(this);
        }
        payDialog.setAmountAndBalance(selectedReward, availableCoins);
        payDialog.setListener(new PublishPlayPayDialog.PayListener() {
            @Override
            public void onRecharge() {
                EventCounter.reportSimple("点玩-支付页面-点击去充值", 3611);
                showRechargeDialog();
            }

            @Override
            public void onConfirm() {
                checkBalance();
            }

            @Override
            public void onClose() {
                showRewardPicker();
            }
        });
        payDialog.show();
    }

    @OnClick({R.id.iv_image, R.id.bt_send, R.id.ll_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.ll_select:
                EventCounter.reportSimple("点玩-设置奖励页-点击设置奖励", 3603);
                showRewardPicker();
                break;
            // Sending needs a chosen reward; the pay dialog then shows it with the current
            // balance.
            case R.id.bt_send:
                if (TextUtils.isEmpty(selectedReward)) {
                    ToastUtil.show(this, "请选择打赏奖励");
                    return;
                }
                showPayDialog(selectedReward,availableCoins);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_play_money);
        ButterKnife.bind(this);
        readIntentAndBind();
        // The guide comes after readIntentAndBind because its overlay text uses the time read
        // there.
        showGuideHighlight();
    }


    public static void callCheckBalance(PublishPlayMoneyActivity activity) {
        activity.checkBalance();
    }

    /**
     * Returns the value just assigned, as a Java assignment expression does.
     */
    public static String setAvailableCoins(PublishPlayMoneyActivity activity, String s) {
        return activity.availableCoins = s;
    }

    public static void callShowRewardPicker(PublishPlayMoneyActivity activity) {
        activity.showRewardPicker();
    }

    public static String getAvailableCoins(PublishPlayMoneyActivity activity) {
        return activity.availableCoins;
    }

    public static String getSelectedReward(PublishPlayMoneyActivity activity) {
        return activity.selectedReward;
    }

    public static Wallet setWallet(PublishPlayMoneyActivity publishPlayMoneyActivity, Wallet wallet) {
        return publishPlayMoneyActivity.wallet = wallet;
    }

    public static Wallet getWallet(PublishPlayMoneyActivity activity) {
        return activity.wallet;
    }

    public static void callShowRechargeDialog(PublishPlayMoneyActivity activity) {
        activity.showRechargeDialog();
    }

    // Holds the activity weakly so a pending wallet request does not keep it alive.
    public static class WalletCallback implements ResultConsumer<Wallet> {
        public WeakReference<PublishPlayMoneyActivity> activityRef;
        /**
         * Copied from loadWallet's argument. When true, the pay dialog reopens after the balance
         * is updated.
         */
        public boolean showPayDialog;

        public WalletCallback(PublishPlayMoneyActivity activity, boolean showPayDialog) {
            activityRef = new WeakReference<>(activity);
            this.showPayDialog = showPayDialog;
        }

        @Override
        public void accept(Wallet wallet) {
            // A response that arrives after the activity has been collected finds get() null and
            // is dropped.
            if(activityRef != null && activityRef.get() != null){
                PublishPlayMoneyActivity activity = activityRef.get();
                activity.dismissMessageDialog();
                PublishPlayMoneyActivity.setWallet(activity,wallet);
                // A null wallet gives a balance of "0"; otherwise the wallet's available amount is
                // stored as text, so 120 becomes "120".
                PublishPlayMoneyActivity.setAvailableCoins(activity, String.valueOf(PublishPlayMoneyActivity.getWallet(activity) == null ? 0 : PublishPlayMoneyActivity.getWallet(activity).getAvailable()));
                if (showPayDialog) {

                    openPayDialog(activity, PublishPlayMoneyActivity.getSelectedReward(activity), PublishPlayMoneyActivity.getAvailableCoins(activity));
                }
            }
        }
    }


}
