/*
 * Shows one wallet, cash or coin, chosen by the "type" argument: a balance header, a
 * payment-account row and a list of wallet detail entries. onCreateView inflates the page, finds
 * the list and both buttons, and calls initViews, which inflates the header, binds its views with
 * ButterKnife and attaches it to the detail adapter. initData then labels the header, wires the
 * list and starts loadWallet. Wallet data reaches the views through that request and through the
 * shared wallet observer registered in onCreate. The host must implement WalletActionListener to
 * receive account changes.
 */
package com.jalranor.yinyin.fragment;

import com.umeng.core.pro.ApiClient;

import com.umeng.core.pro.ApiCallback;

import com.umeng.core.pro.DataCenter;
import com.umeng.core.pro.DataObserver;

import com.umeng.core.pro.ImageLoader;

import com.umeng.core.pro.RequestHandle;

import com.umeng.core.pro.UserManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.WithdrawCashActivity;
import com.jalranor.yinyin.adapter.WalletEventAdapter;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.BindAlipayDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.StringHelper;

public class WalletFragment extends BaseFragment {

    public WalletActionListener listener;

    /**
     * true shows cash amounts and requests wallet type 0; false shows coin amounts and requests
     * type 1. It is read from the "type" argument in onCreate.
     */
    public boolean cashMode;
    public RecyclerView recyclerView;

    /**
     * Created on the first showBindAlipayDialog call and reused after that. Its callback reads the
     * wallet field when it fires, so it updates whichever wallet is current at that moment.
     */
    public BindAlipayDialog alipayDialog;

    @BindView(R.id.ll_cashableType)
    public LinearLayout mLlCashableType;
    @BindView(R.id.ll_alipay)
    public LinearLayout mLlAlipay;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_cashable)
    public TextView mTvCashable;
    @BindView(R.id.tv_account_balance)
    public TextView mTvAccountBalance;
    @BindView(R.id.ll_info)
    public LinearLayout ll_info;

    @BindView(R.id.tv_wallet_tip)
    public TextView mTvWalletTip;
    @BindView(R.id.tv_balanceType)
    public TextView mTvBalanceType;
    @BindView(R.id.tv_cashableType)
    public TextView mTvCashableType;
    @BindView(R.id.tv_alipay)
    public TextView mTvAlipay;

    /**
     * Looked up once in onCreate from the stored uid. When it is null, the avatar and name are
     * left unset and gender stays at its default.
     */
    public UserInfo userInfo;
    public Wallet wallet;
    public WalletEventAdapter detailAdapter;

    /**
     * Found with findViewById in onCreateView before initViews runs, because initViews attaches
     * click listeners to both buttons.
     */
    public Button withdrawButton;
    public Button serviceButton;

    /**
     * Kept as a field so the same instance can be passed to removeObserver in onDestroy.
     */
    public DataObserver<Wallet> walletCallback;

    /**
     * Defaults to 1 when no user is found. A value of 0 makes initViews hide the withdraw button,
     * the account row and the cashable column.
     */
    public int gender = 1;
    @BindView(R.id.v_line)
    public View mVLine;
    @BindView(R.id.tv_details)
    public View mTvDetails;

    public Unbinder unbinder;

    public WalletFragment() {
    }

    /**
     * The flag is stored under "type" and read back in onCreate as cashMode.
     */
    public static WalletFragment newInstance(boolean cashable) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putBoolean("type", cashable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check fails at attach time, so listener is non-null for as long as the fragment
        // stays attached.
        if (context instanceof WalletActionListener) {
            listener = (WalletActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cashMode = getArguments().getBoolean("type");
        }
        // The uid defaults to 0L when none is stored.
        userInfo = UserManager.getInstance().getUser(ConfigStore2.getLong("uid", 0L));
        if (userInfo != null) {
            gender = userInfo.getGender();
        }
        // A null emission triggers a fresh loadWallet; a non-null one replaces the wallet. The
        // mTvAccountBalance null check means emissions that arrive before initViews binds the
        // header, or after onDestroyView clears it, do no view work.
        walletCallback = wallet -> {
            if (wallet == null) {
                if (mTvAccountBalance != null) {
                    loadWallet();
                }
            } else {
                this.wallet = wallet;
                if (mTvAccountBalance != null) {
                    refreshWalletViews();
                }
            }
        };

        // Registered in onCreate and removed in onDestroy, so the observer spans the fragment's
        // whole life, not only its view's life.
        DataCenter.getInstance().walletData().observe(walletCallback);
    }

    @Override
    public void onDestroy() {
        DataCenter.getInstance().walletData().removeObserver(walletCallback);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the header fields, which makes the observer's null check skip view updates until
        // the view is rebuilt.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Requires a non-null wallet, a bound header and a non-null getAlipay(). Cash mode shows the
     * total and usable wallet amounts with the cash tip; coin mode shows the senlin amounts with
     * the coin tip. The tip is left unchanged when getPageDesc() is null.
     */
    public final void refreshWalletViews() {
        if (cashMode) {
            mTvAccountBalance.setText("" + wallet.getTotalWalletAmount());

            mTvCashable.setText("" + wallet.getUseWalletAmount());

            if (wallet.getPageDesc() != null) {
                mTvWalletTip.setText(wallet.getPageDesc().getCash());
            }
        } else {
            mTvAccountBalance.setText("" + wallet.getTotalSenlinAmount());

            mTvCashable.setText("" + wallet.getUseSenlinAmount());

            if (wallet.getPageDesc() != null) {
                mTvWalletTip.setText(wallet.getPageDesc().getCoin());
            }
        }

        String alipay = wallet.getAlipay().getAccount();
        // An empty account leaves the account row as it was, so a previously shown account stays
        // visible.
        if (!TextUtils.isEmpty(alipay)) {
            updateAlipay(alipay, wallet.getAlipay().getFullName());
        }
    }

    public final void initViews() {
        // Inflated with a null parent because the adapter adds it as a header view, not the
        // container.
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_wallet, null);
        unbinder = ButterKnife.bind(this, head);

        detailAdapter = new WalletEventAdapter(cashMode);
        detailAdapter.addHeaderView(head);

        // With the cashable column hidden, the balance title and amount are centered in the space
        // left.
        if (gender == 0) {
            withdrawButton.setVisibility(View.GONE);
            mLlAlipay.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mLlCashableType.setVisibility(View.GONE);
            mTvBalanceType.setGravity(Gravity.CENTER_HORIZONTAL);
            mTvAccountBalance.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // 提现
        withdrawButton.setOnClickListener(view -> {
            // Clicks are ignored until a wallet has been loaded or received.
            if (wallet == null) {
                return;
            }
            if (TextUtils.isEmpty(wallet.getAlipay().getAccount())) {
                ToastUtil.show(App.getAppContext(), "请先填写支付宝帐号");
                return;
            }
            // The withdraw screen gets the mode under "isCash" and the wallet under the key
            // "Wallet".
            Intent withdrawIntent = new Intent(getActivity(), WithdrawCashActivity.class);
            withdrawIntent.putExtra("isCash", cashMode);
            withdrawIntent.putExtra(Wallet.class.getSimpleName(), wallet);
            startActivity(withdrawIntent);
        });
        //客服
        serviceButton.setOnClickListener(view -> {
            // The session id comes from stored config, with a fixed default when none is stored,
            // and is opened as a P2P chat with uid 0.
            String id = ConfigStore2.getString("serviceId", "YOUR_SERVICE_ACCOUNT_ID");
            Intent serviceIntent = new Intent(getActivity(), ChatMessageActivity.class);
            serviceIntent.putExtra("sessionId", id);
            serviceIntent.putExtra("uid", 0);
            serviceIntent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
            startActivity(serviceIntent);
        });
    }

    /**
     * Returns early when the fragment is detached or no wallet is loaded. One dialog is reused and
     * never shown twice at once. It is prefilled with the account row's current text, which
     * updateAlipay formats as "account(name)".
     */
    public final void showBindAlipayDialog() {
        if (getActivity() == null) {
            return;
        }
        if (wallet == null) {
            return;
        }
        if (alipayDialog == null) {
            // Updates the local wallet, then passes the account and name to the host in a Bundle
            // under "account" and "name". The account row text does not change here; only
            // updateAlipay changes it.
            alipayDialog = new BindAlipayDialog(getActivity(), (account, name) -> {
                wallet.getAlipay().setAccount(account);
                wallet.getAlipay().setFullName(name);

                Bundle args = new Bundle();
                args.putString("account", account);
                args.putString("name", name);
                listener.onAlipayChanged(args);
            });
        }
        if (alipayDialog.isShowing()) {
            return;
        }
        alipayDialog.fillAccountAndName(mTvAlipay.getText().toString());
        alipayDialog.show();
    }

    public void updateAlipay(String account, String fullName) {
        if (wallet == null) {
            return;
        }
        wallet.getAlipay().setAccount(account);
        wallet.getAlipay().setFullName(fullName);
        // For example, account "acct" and fullName "Name" give "acct(Name)".
        String text = String.format(Locale.CHINESE, "%s(%s)", account, fullName);
        mTvAlipay.setText(text);
    }

    public final void loadWallet() {
        // Requests type 0 in cash mode and type 1 in coin mode.
        RequestHandle walletRequest = ApiClient.getInstance().getWallet(cashMode ? 0 : 1)
                .subscribe(response -> {
                    dismissLoading();
                    wallet = response;
                    refreshWalletViews();
                    List<Wallet.Detail> details = wallet.getDetailList();
                    // An empty or null detail list leaves the adapter's old rows and the details
                    // label as they were. A non-empty list is copied so the adapter holds its own
                    // list.
                    if (details != null && !details.isEmpty()) {
                        mTvDetails.setVisibility(View.VISIBLE);
                        detailAdapter.setNewData(new ArrayList<>(details));
                    }

                    // Runs after every successful load, so the list slides in and scrolls back to
                    // the header.
                    TransitionManager.beginDelayedTransition(recyclerView, new Slide());
                    recyclerView.scrollToPosition(0);
                }, new ApiCallback("/e9/fhvi/dzoovg") {
                    @Override
                    public void onError(ForestException response) {
                        // A failed request only dismisses the loading indicator; the views keep
                        // their last values.
                        WalletFragment.this.dismissLoading();
                    }
                });
        // The handle is kept in disposables alongside the fragment's other requests.
        disposables.add(walletRequest);
    }

    @OnClick({R.id.ll_alipay})
    public void onViewClicked(View viewClick) {
        switch (viewClick.getId()) {
            case R.id.ll_alipay:
                // 绑定支付宝
                showBindAlipayDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Coin mode also swaps the header background; cash mode keeps the layout's own background.
        if (cashMode) {
            mTvBalanceType.setText(R.string.wallet_account_balance_title);
            mTvCashableType.setText(R.string.wallet_cashable);
        } else {
            ll_info.setBackgroundResource(R.mipmap.icon_wallet_coin_bg);
            mTvCashableType.setText(R.string.wallet_coin);
            mTvBalanceType.setText(R.string.wallet_account_coin_title);
        }

        if (userInfo != null) {
            ImageLoader.with(WalletFragment.this)
                    .load(userInfo.getAvatar())
                    .apply(RequestOptionsUtils.avatarOptions())
                    .into(mIvHead);
            mTvName.setText(StringHelper.format(userInfo.getNickname()));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Must run after onCreateView, because recyclerView and detailAdapter are both set there.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(detailAdapter);

        loadWallet();
        showLoading("数据加载中");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        recyclerView = view.findViewById(R.id.rv_detail);
        withdrawButton = view.findViewById(R.id.bt_withdraw_cash);
        serviceButton = view.findViewById(R.id.bt_service);
        initViews();
        return view;
    }

    /**
     * Implemented by the host activity. It receives the newly entered account and name in a Bundle
     * after the dialog confirms.
     */
    public interface WalletActionListener {
        void onAlipayChanged(Bundle alipay);
    }
}
