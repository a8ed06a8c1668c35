/*
 * Shows the signed-in user's wallet and runs its actions: loading balances, binding a withdrawal
 * account, converting available cash to coins and starting a withdrawal. loadWallet fetches a
 * Wallet, stores it in the wallet field and calls updateWalletViews, which picks one of two
 * layouts depending on whether available cash is above zero. Several actions first check that
 * wallet is non-null, so they do nothing until a load has succeeded. Network results come back
 * through ResultConsumer classes that hold the activity weakly, and each request handle is added
 * to disposables. A successful withdrawal (request 99) and a successful conversion both reload the
 * wallet.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.FemaleWalletContentAdapter;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.BindAlipayDialog;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.WalletMenuPopup;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.VerifyDialogHelper;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class FemaleWalletActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_coinContent)
    public TextView mTvCoinContent;
    @BindView(R.id.tv_availableCoin)
    public TextView mTvAvailableCoin;
    @BindView(R.id.tv_availableCoinContent)
    public TextView mTvAvailableCoinContent;
    @BindView(R.id.tv_aliAccount)
    public TextView mTvAliAccount;
    @BindView(R.id.fl_share)
    public FrameLayout mFlShare;
    @BindView(R.id.tv_shareContent)
    public TextView mTvShareContent;
    @BindView(R.id.tv_activity)
    public TextView mTvActivity;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    /**
     * Set only by updateWalletViews when the share entrance switch is 1, so it stays null until
     * then and keeps its old value if the switch later turns off.
     */
    public String shareUrl;

    /**
     * Cached profile for the "uid" stored in ConfigStore2 (0 when absent); read in onCreate and
     * again after result 373, and requestWithdraw checks its verify status.
     */
    public UserInfo userInfo;

    /**
     * Null until the first successful load; each reload replaces the whole object rather than
     * merging into it.
     */
    public Wallet wallet;

    /**
     * Dialogs, popup and adapter are created on first use and reused afterwards, so each is null
     * only before that first use.
     */
    @Nullable
    public BindAlipayDialog bindAlipayDialog;

    @Nullable
    public VerifyDialogHelper authDialog;

    @Nullable
    public MainDialog coinConvertDialog;

    @Nullable
    public FemaleWalletContentAdapter contentAdapter;

    @Nullable
    public WalletMenuPopup menuPopup;

    /**
     * Views are bound before anything touches them; then the wallet request starts and the cached
     * profile for the stored uid is read.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_wallet);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        int eventCode = intent.getIntExtra("eventCode", 1);
        loadWallet();
        initView();
        long uid = ConfigStore2.getLong("uid", 0L);
        userInfo = UserManager.getInstance().getUserInfo(uid);


    }

    /**
     * Only RESULT_OK results act: 99 is the code requestWithdraw passes to WithdrawCashActivity
     * and reloads the balances, 373 re-reads the cached profile for the stored uid.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 99:   //提现成功
                loadWallet();
                break;
            case 373:
                long uid = ConfigStore2.getLong("uid", 0L);
                userInfo = UserManager.getInstance().getUserInfo(uid);
                break;
            default:
                break;
        }
    }

    /**
     * One handler for six views, dispatched on view id; the binding class attaches it to each of
     * them.
     */
    @OnClick({R.id.iv_back,
            R.id.tv_service, R.id.btn_right,
            R.id.tv_share, R.id.ll_aliAccount,
            R.id.btn_withdraw
    })
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            // Matches updateWalletViews: with available cash above zero the button shows the more
            // icon and opens the menu; with no wallet yet, or cash of zero or less, it opens
            // account details directly.
            case R.id.btn_right: //无余额时为“明细”，有余额时为“更多”
            {
                if (null != wallet && wallet.getAvailableCash() > 0) {
                    showWalletMenu(view);
                } else {
                    AccountDetailsActivity.start(this);
                }
                break;
            }
            case R.id.tv_service: //联系客服
                // Opens a P2P chat with the configured service session id, or the built-in default
                // id when none is stored, passing uid -4 with it.
                String serviceId = ConfigStore2.getString("serviceId", "cbc17b437ec4f5cb9b8f81e489862a7f");
                Intent intent = new Intent(this, ChatMessageActivity.class);
                intent.putExtra("sessionId", serviceId);
                intent.putExtra("uid", -4L);
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(intent);
                break;
            case R.id.tv_share:
                // shareUrl is still null if no loaded wallet has had its share switch at 1.
                WebActivity.start3(this, shareUrl);
                break;
            case R.id.ll_aliAccount: //设置支付宝账号
                showBindAlipayDialog();
                break;
            case R.id.btn_withdraw:
                requestWithdraw();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: wallet loaded, user verified (status 0 opens the verification dialog
     * instead), withdrawal account bound (empty shows a toast). Only then does it open the
     * withdrawal screen for result 99, so a success there reloads the wallet.
     */
    private void requestWithdraw() {
        if (null == wallet) return;
        if (userInfo.getVerifyStatus() == 0) {
            showAuthDialog();
            return;
        }
        if (TextUtils.isEmpty(wallet.getWithdrawBind().getAccount())) {
            ToastUtil.show(App.getInstance(), "请先填写支付宝帐号");
            return;
        }
        startActivityForResult(new Intent(this, WithdrawCashActivity.class),
                99);

    }

    /*** 点击“更多”时弹出选项 */
    public final void showWalletMenu(View anchor) {
        if (null == menuPopup) {
            menuPopup = new WalletMenuPopup(this);
            menuPopup.setMenuListener(new WalletMenuPopup.OnMenuActionListener() {
                @Override
                public void onAccountDetail() {
                    AccountDetailsActivity.start(FemaleWalletActivity.this);
                }

                @Override
                public void onAccountChange() {
                    FemaleWalletActivity.requestConvertDialog(FemaleWalletActivity.this);
                }
            });
        }
        if (!NimHelper.isActivityDestroyed(this))
            menuPopup.showAsDropDown(anchor);
    }

    /*** 添加支付宝账号对话框 */
    public final void showBindAlipayDialog() {
        if (null == wallet) return;
        if (null == bindAlipayDialog) {
            bindAlipayDialog = new BindAlipayDialog(this, this::bindAlipayAccount);
        }
        if (bindAlipayDialog.isShowing()) return;
        bindAlipayDialog.fillAccountAndName(mTvAliAccount.getText().toString());
        bindAlipayDialog.show();
    }

    /**
     * Success goes to BindAlipayConsumer, which updates the local wallet and label without
     * reloading; failure shows a toast. The handle is kept in disposables like every other request
     * here.
     */
    public final void bindAlipayAccount(String account, String fullName) {
        RequestHandle handle = ApiClient.getInstance()
                .bindAlipay(account, fullName)
                .subscribe(new BindAlipayConsumer(this, account, fullName), new ApiCallback("/e3/fhvi/zorkzb-zxxlfmg") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getInstance(), "绑定支付宝帐号失败");
                    }
                });
        disposables.add(handle);
    }

    /*** 绑定支付宝后更新页面展示 */
    public void updateAliAccount(String account, String fullName) {
        if (null == wallet) return;
        wallet.getWithdrawBind().setAccount(account);
        wallet.getWithdrawBind().setFullName(fullName);
        String showName = String.format(Locale.CHINESE, "%s(%s)", account, fullName);
        mTvAliAccount.setText(showName);
    }

    /**
     * Holds the activity through a WeakReference so a pending request does not keep a closed
     * activity alive, and keeps the account and name captured when the request was sent, since the
     * result body is not read.
     */
    public static class BindAlipayConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<FemaleWalletActivity> activityRef;
        public String account;
        public String fullName;

        public BindAlipayConsumer(final FemaleWalletActivity activity, final String account, final String fullName) {
            this.activityRef = new WeakReference<>(activity);
            this.account = account;
            this.fullName = fullName;
        }

        @Override
        public void accept(final ResultObject result) {
            // Returns silently once the activity has been collected; nothing is shown in that
            // case.
            if (null == activityRef || null == activityRef.get()) return;
            FemaleWalletActivity activity = activityRef.get();
            activity.updateAliAccount(account, fullName);
            ToastUtil.show(App.getInstance(), "绑定支付宝帐号成功");
        }
    }

    /**
     * Shows a loading message first. On error it hides the message and toasts the server text, or
     * a fallback when that text is empty; on success ConvertConsumer calls loadWallet, which shows
     * its own loading message and hides it when done.
     */
    public final void convertCoin() {
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance()
                .convertBalanceToCoin()
                .subscribe(new ConvertConsumer(this), new ApiCallback("/e3/fhvi/yzozmxv-hdrgxs-xlrm") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        String msg = TextUtils.isEmpty(e.getMessage()) ? "转换失败，请重试" : e.getMessage();
                        ToastUtil.show(FemaleWalletActivity.this, msg);
                    }
                });
        disposables.add(handle);
    }

    /**
     * The FavoriteBean payload is ignored; success only triggers a reload so the balances reflect
     * the conversion.
     */
    public static class ConvertConsumer implements ResultConsumer<FavoriteBean> {
        public WeakReference<FemaleWalletActivity> activityRef;

        public ConvertConsumer(final FemaleWalletActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(final FavoriteBean favoriteBean) throws Exception {
            if (null == activityRef || null == activityRef.get()) return;
            FemaleWalletActivity activity = activityRef.get();
            refreshWallet(activity);
        }
    }


    /**
     * These static helpers forward to instance methods and are what the dialog listener, menu
     * listener and ConvertConsumer call.
     */
    public static void confirmConvert(final FemaleWalletActivity activity) {
        activity.convertCoin();
    }

    public static void requestConvertDialog(final FemaleWalletActivity activity) {
        activity.showConvertDialog();
    }

    public static void refreshWallet(final FemaleWalletActivity activity) {
        activity.loadWallet();
    }

    /**
     * The helper is created once and shown again on each blocked withdrawal with the withdrawal
     * title and message.
     */
    public final void showAuthDialog() {
        if (null == authDialog) {
            authDialog = new VerifyDialogHelper();
        }
        authDialog.show(this, "提现", "需要认证通过才能发起提现", 0);
    }


    /**
     * Each call sends a fresh request. Success replaces wallet and redraws; error only hides the
     * loading message, leaving the previous wallet and views as they were.
     */
    public final void loadWallet() {
        showMessageDialog("数据加载中");
        RequestHandle handle = ApiClient.getInstance()
                .getWallet()
                .subscribe(newWallet -> {
                    dismissMessageDialog();
                    wallet = newWallet;
                    updateWalletViews();
                }, new ApiCallback("/e3/fhvi/dzoovg") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                    }
                });
        disposables.add(handle);
    }

    /*** 余额转币确认对话框 */
    public final void showConvertDialog() {
        // Built once with its title, then reused on later requests. The text is set on each request.
        if (null == coinConvertDialog) {
            coinConvertDialog = new MainDialog(this);
            coinConvertDialog.showTitle("余额转币");
            coinConvertDialog.setListener(new DialogListener() {
                // The index argument is ignored, and cancel does nothing beyond what the dialog
                // does itself.
                @Override
                public void onConfirm(final int index) {
                    FemaleWalletActivity.confirmConvert(FemaleWalletActivity.this);
                }

                @Override
                public void cancel() {

                }
            });
        }
        // Reached only from the menu, which opens only when wallet is non-null with cash above
        // zero; the amount is read on every opening, so after a reload the text shows the new
        // balance.
        coinConvertDialog.showContent("您确定要将" + wallet.getAvailableCash() + "元转化为Seek币吗");
        coinConvertDialog.show();
    }


    /**
     * Two layouts. With cash above zero the main figure is cash, the right button becomes the
     * icon-only more button, and the second row shows total coins plus the withdrawable amount.
     * Otherwise the main figure is total coins, the button becomes the black text detail button,
     * and the second row shows available coins.
     */
    public final void updateWalletViews() {
        if (wallet.getAvailableCash() > 0) {
            SpannableString valueSpan = new SpannableString("¥" + wallet.getAvailableCash());
            // The span covers index 0 to 1, only the currency sign: for cash 100 the text is
            // "¥100" with the sign at 60% size.
            valueSpan.setSpan(new RelativeSizeSpan(0.6f), 0, 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvCoin.setText(valueSpan);
            mTvCoinContent.setText(R.string.wallet_money);
            mTvRight.setText("");
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.btn_more, 0, 0, 0);

            mTvAvailableCoin.setText(String.valueOf(wallet.getTotalCoin()));
            mTvAvailableCoinContent.setText("Seek币(可提现" + wallet.getAvailableCoin() + ")");
        } else {
            mTvCoin.setText(String.valueOf(wallet.getTotalCoin()));
            mTvCoinContent.setText(R.string.wallet_currency);
            mTvRight.setText(R.string.wallet_detail);
            mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mTvAvailableCoin.setText(String.valueOf(wallet.getAvailableCoin()));
            mTvAvailableCoinContent.setText(R.string.wallet_available);
        }
        // contentAdapter is created in initView, which onCreate calls, so it exists by the time
        // any wallet is drawn.
        contentAdapter.setNewData(wallet.getNewPageDesc());
        // When the account is empty the label is left as it was; otherwise updateAliAccount
        // rewrites the label and writes the same values back into wallet.
        String account = wallet.getWithdrawBind().getAccount();
        if (!TextUtils.isEmpty(account)) {
            updateAliAccount(account, wallet.getWithdrawBind().getFullName());
        }

        // When extendEntrance is null neither view's visibility is touched; when only
        // shareEntrance is null, mFlShare keeps its state and mTvActivity is hidden.
        boolean activityShow = false;
        Wallet.ExtendEntranceBean extendEntrance = wallet.getExtendEntrance();
        if (null != extendEntrance) {
            Wallet.ExtendEntranceBean.ShareEntranceBean shareEntrance = extendEntrance.getShareEntrance();
            if (null != shareEntrance) {
                //开关为1时展示
                if (shareEntrance.getSwitchX() == 1) {
                    shareUrl = shareEntrance.getSkipUrl();
                    mFlShare.setVisibility(View.VISIBLE);
                    mTvShareContent.setText(shareEntrance.getContent());
                    activityShow = true;
                } else {
                    mFlShare.setVisibility(View.GONE);
                }
            }
            mTvActivity.setVisibility(activityShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Sets the title and attaches the adapter with a vertical list layout; the adapter starts
     * empty until updateWalletViews supplies the page description data.
     */
    public final void initView() {
        mTvTitle.setText(R.string.user_center_wallet);
        contentAdapter = new FemaleWalletContentAdapter();
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(contentAdapter);
    }


}
