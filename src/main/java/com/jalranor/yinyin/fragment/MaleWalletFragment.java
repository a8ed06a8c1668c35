/*
 * Builds its view once, then, when the activity is ready, loads the wallet behind a progress
 * dialog and fills the two balances, a three-column grid of coin packages and a list of enabled
 * pay ways. Each adapter records the tapped item in selectedPosition. Paying reads the selected
 * package and pay way, builds an order and passes it to LoginBroadcast.pay, whose callback reports
 * success, cancel or failure. Success reloads the wallet without the dialog. When the host is a
 * MaleWalletActivity, it receives the loaded wallet as well.
 */
package com.jalranor.yinyin.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MaleWalletActivity;
import com.jalranor.yinyin.adapter.WalletCoinAdapter;
import com.jalranor.yinyin.adapter.WalletPayAdapter;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The men's wallet page (in MaleWalletActivity and as the recharge tab of MemberCenterActivity):
 * the Seek-coin balance and cash balance, the coin packages and the pay ways. Recharging orders the
 * chosen package (order type = wallet.orderType) through LoginBroadcast.pay; a paid order reloads
 * the wallet.
 */
public class MaleWalletFragment extends BaseFragment {
    public TextView mTvCoin;
    public TextView mTvCash;
    public TextView mTvPay;
    public RecyclerView mRvCoin;
    public RecyclerView mRvPay;
    public WalletCoinAdapter coinAdapter;
    public WalletPayAdapter payAdapter;
    /**
     * Null until the first load succeeds; recharge does nothing while it is null.
     */
    public Wallet wallet;
    public View rootView;

    public static MaleWalletFragment newInstance() {
        return new MaleWalletFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is cached in rootView, so the adapters and click listeners are created once per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_male_wallet, container, false);
            mTvCoin = rootView.findViewById(R.id.tv_coin);
            mTvCash = rootView.findViewById(R.id.tv_cash);
            mTvPay = rootView.findViewById(R.id.tv_pay);
            mRvCoin = rootView.findViewById(R.id.rv_coin);
            mRvPay = rootView.findViewById(R.id.rv_pay);

            coinAdapter = new WalletCoinAdapter();
            mRvCoin.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mRvCoin.setAdapter(coinAdapter);
            coinAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The selection lives in the adapter; the full refresh redraws both the old and
                // the new highlighted item.
                coinAdapter.selectedPosition = position;
                coinAdapter.notifyDataSetChanged();
            });

            payAdapter = new WalletPayAdapter();
            mRvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvPay.setAdapter(payAdapter);
            payAdapter.setOnItemClickListener((adapter, view, position) -> {
                payAdapter.selectedPosition = position;
                payAdapter.notifyDataSetChanged();
            });

            mTvPay.setOnClickListener(v -> recharge());
        }
        return rootView;
    }

    @Override
    public void onActivityReady() {
        loadWallet(true);
    }

    /** Loads the wallet; showLoading shows the host's message dialog while it runs. */
    public void loadWallet(boolean showLoading) {
        if (showLoading) {
            // The reload after a payment passes false, so only the first load shows the dialog.
            showProgressDialog("");
        }
        RequestHandle handle = ApiClient.getInstance().getManWallet()
                .subscribe(this::bindWallet, new ApiCallback("/e3/fhvi/dzoovg-nzm") {
                    @Override
                    public void onError(ForestException e) {
                        // The dialog is closed here as well as in bindWallet, so a failed load
                        // does not leave it open.
                        dismissProgressDialog();
                        if (getActivity() != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(getActivity(), e.getMessage());
                        }
                    }
                });
        disposables.add(handle);
    }

    public final void bindWallet(Wallet wallet) {
        // Closed before the view check, so the dialog goes away even when there is no view to
        // fill.
        dismissProgressDialog();
        this.wallet = wallet;
        // The wallet is stored even without a view; the widgets are filled only when they exist.
        if (mTvCoin == null) {
            return;
        }
        mTvCoin.setText(String.valueOf(wallet.getAvailableCoin()));
        // The cash value is passed as the argument of a format string resource.
        mTvCash.setText(getString(R.string.screens_wallet_cash, wallet.getAvailableCash()));
        coinAdapter.setNewData(wallet.getCoinPriceConfig() == null
                ? new ArrayList<>() : wallet.getCoinPriceConfig());
        // Only the pay ways switched on are offered.
        List<Wallet.PayTypeSwitchBean> ways = new ArrayList<>();
        if (wallet.getPayTypeSwitch() != null) {
            for (Wallet.PayTypeSwitchBean way : wallet.getPayTypeSwitch()) {
                // Example: switch values [1, 0, 1] keep the first and third ways.
                if (way.getSwitchX() == 1) {
                    ways.add(way);
                }
            }
        }
        payAdapter.setNewData(ways);
        if (activity instanceof MaleWalletActivity) {
            ((MaleWalletActivity) activity).bindWallet(wallet);
        }
    }

    /** "wp" is WeChat Pay (1); the other pay way is Alipay (0). */
    public final void recharge() {
        if (wallet == null || coinAdapter.getData().isEmpty() || payAdapter.getData().isEmpty()) {
            return;
        }
        // Clamps a stale selection to the last item: selection 5 after a reload to three packages
        // picks index 2.
        int coinIndex = Math.min(coinAdapter.selectedPosition, coinAdapter.getData().size() - 1);
        int payIndex = Math.min(payAdapter.selectedPosition, payAdapter.getData().size() - 1);
        Wallet.CoinPriceConfigBean price = coinAdapter.getData().get(coinIndex);
        // Any pay type string other than "wp" maps to 0.
        int payType = "wp".equals(payAdapter.getData().get(payIndex).getPayType()) ? 1 : 0;
        RequestOrder order = new RequestOrder();
        // The key and amount come from the chosen package; the order type comes from the wallet
        // response.
        order.setType(wallet.getOrderType());
        order.setKey(String.valueOf(price.getKey()));
        order.setAmount(price.getPrice());
        LoginBroadcast.pay(getActivity(), disposables, payType, order, (type, resultCode, message) -> {
            // The result can arrive after the fragment has left its activity, and is then ignored.
            if (getActivity() == null) {
                return;
            }
            if (resultCode == LoginBroadcast.RESULT_SUCCESS) {
                ToastUtil.show(getActivity(), "支付成功！");
                // Reloaded without the dialog so the new balance simply appears.
                loadWallet(false);
            } else if (resultCode == LoginBroadcast.RESULT_CANCEL) {
                ToastUtil.show(getActivity(), "支付取消！");
            } else {
                ToastUtil.show(getActivity(), TextUtils.isEmpty(message) ? "支付失败！" : message);
            }
        });
    }
}
