/*
 * Shows the user's income wallet: withdrawable and non-withdrawable amounts, a list of income
 * entries and the bound Alipay account. onCreate requests the wallet from ApiClient and sets up
 * the list, and the response is stored in wallet and pushed to the views by refreshWallet. Clicks
 * open a customer-service chat, the withdrawal screen, whose successful result reloads the wallet,
 * or a dialog whose callback is bindAlipayAccount, which on success calls updateAccountDisplay.
 * The withdraw button and the bind dialog do nothing while wallet is null.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.FemaleWalletContentAdapter;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.BindAlipayDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 我的收益
 */
public class IncomeActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_availableCoin)
    public TextView mTvAvailableCoin;

    @BindView(R.id.tv_aliAccount)
    public TextView mTvAliAccount;

    @BindView(R.id.tv_service)
    public TextView mTvService;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    public FemaleWalletContentAdapter walletAdapter;

    /**
     * Null until the first load succeeds; refreshWallet, updateAccountDisplay and the withdraw and
     * bind actions read or change it.
     */
    public Wallet wallet;

    public static void start(Context context){
        Intent intent = new Intent(context,IncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        loadWallet();
        initView();
    }

    /**
     * Called from loadWallet's success callback after wallet is set, and uses walletAdapter from
     * initView. The account line is updated only when an account is bound; otherwise its existing
     * text stays.
     */
    public final void refreshWallet() {
        // 刷新数据
        mTvCoin.setText(String.valueOf(wallet.getEnableWithdraw()));
        mTvAvailableCoin.setText(String.valueOf(wallet.getUnableWithdraw()));
        walletAdapter.setNewData(wallet.getIncomeDesc());

        String alipay = wallet.getWithdrawBind().getAccount();
        if (!TextUtils.isEmpty(alipay)) {
            String userName = wallet.getWithdrawBind().getFullName();
            updateAccountDisplay(alipay, userName);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_store,R.id.tv_service,R.id.tv_withdraw,R.id.ll_aliAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_store:
                break;
            case R.id.tv_service:
                // Falls back to the given default when no service id is stored, and the chat is
                // opened as a peer-to-peer session.
                String sessionId = ConfigStore2.getString("serviceId", "YOUR_SERVICE_ACCOUNT_ID");
                Intent intent= new Intent(this, ChatMessageActivity.class);
                intent.putExtra("sessionId",sessionId);
                intent.putExtra("uid",-4L);
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(intent);
                break;
            case R.id.tv_withdraw:
                if (wallet == null) {
                    return;
                }
                // Withdrawal needs a bound account. Request code 99 lets onActivityResult
                // recognise the return from WithdrawCashActivity.
                if (TextUtils.isEmpty(wallet.getWithdrawBind().getAccount())){
                    ToastUtil.show(App.getContext(),"请先填写支付宝帐号");
                    return;
                }
                Intent intent1 = new Intent(this, WithdrawCashActivity.class);
                startActivityForResult(intent1,99);
                break;
            case R.id.ll_aliAccount:
                showBindAlipayDialog();
                break;
        }
    }

    public final void showBindAlipayDialog() {
        if (wallet == null) {
            return;
        }
        // The dialog is built once and reused, and a second tap while it is open does nothing. It
        // is prefilled with the account line's current text, for example "acct(Name)" after
        // binding.
        if (alipayDialog == null) {
            alipayDialog = new BindAlipayDialog(this, this::bindAlipayAccount);
        }
        if (alipayDialog.isShowing()) {
            return;
        }
        alipayDialog.fillAccountAndName(mTvAliAccount.getText().toString());
        alipayDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the withdrawal screen reloads, so a cancelled withdrawal
        // keeps the current figures.
        if (requestCode==99){
            if (resultCode==RESULT_OK){
                loadWallet();
            }
        }
    }

    public final void initView() {
        mTvTitle.setText("我的收益");
        walletAdapter = new FemaleWalletContentAdapter();
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(walletAdapter);
        // Reads the stored uid, 0 when absent. When the user's verify-code flag is 0, the service
        // entry is hidden with INVISIBLE, which keeps its space.
        int hostCheck = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L)).getIsVerifyCode();
        if (hostCheck == 0){
        mTvService.setVisibility(View.INVISIBLE);
        }
    }

    public final void loadWallet() {
        // The progress dialog stays up until either the success or the error callback dismisses
        // it, and the request handle is added to disposables.
        showMessageDialog("数据加载中");
        RequestHandle requestHandle = ApiClient.getInstance().getIncomeWallet().subscribe(wallet -> {
            dismissMessageDialog();
            this.wallet = wallet;
            refreshWallet();
        }, new ApiCallback("/e3/fhvi/dzoovg") {
            @Override
            public void onError(ForestException e) {
                IncomeActivity.this.dismissMessageDialog();
            }
        });
        disposables.add(requestHandle);
    }

    // ======== 绑定支付宝账号 ======
    public BindAlipayDialog alipayDialog;

    public void updateAccountDisplay(String alipay, String userName) {
        if (wallet == null) {
            return;
        }
        // Also writes the account into wallet, so the withdraw check sees it without a reload. For
        // example, alipay "acct" and userName "Name" display as "acct(Name)".
        wallet.getWithdrawBind().setAccount(alipay);
        wallet.getWithdrawBind().setFullName(userName);
        final String userNameDisplay = String.format(Locale.CHINESE, "%s(%s)", alipay, userName);
        mTvAliAccount.setText(userNameDisplay);
    }

    public final void bindAlipayAccount(String alipay, String userName) {
        RequestHandle requestHandle = ApiClient.getInstance().bindAlipay(alipay, userName)
                .subscribe(new AlipayBindCallback(this, alipay, userName), new ApiCallback("/e3/fhvi/zorkzb-zxxlfmg") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), "绑定支付宝帐号失败");
                    }
                });
        disposables.add(requestHandle);
    }

    /**
     * Holds the activity weakly so a pending bind does not keep a closed screen reachable. The
     * account and name are captured when the request is made and are shown only on success.
     */
    public static class AlipayBindCallback implements ResultConsumer<ResultObject> {
        public WeakReference<IncomeActivity> activityRef;
        public String alipay;
        public String userName;

        public AlipayBindCallback(IncomeActivity activity, String alipay, String userName) {
            activityRef = new WeakReference<>(activity);
            this.alipay = alipay;
            this.userName = userName;
        }

        @Override
        public void accept(ResultObject resultObject) {
            // If the activity has been collected, the result is dropped and no toast is shown.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().updateAccountDisplay(alipay, userName);
            ToastUtil.show(App.getContext(), "绑定支付宝帐号成功");
        }
    }
}
