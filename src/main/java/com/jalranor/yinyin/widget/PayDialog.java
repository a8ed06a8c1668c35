/*
 * Builds a bottom sheet that lists the pay ways and the user's coin balance, then starts the
 * payment through LoginBroadcast.pay. The constructor fills a default list and the cached balance,
 * then fires the wallet and pay-way requests and hands their handles to requests. pay() sets the
 * order. The two responses and pay() can arrive in any order and each reruns updateSelection, so
 * whichever comes last decides the chosen way. confirm reports the chosen type to the click
 * listener and passes the result to the pay callback.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.PaymentAdapter;
import com.jalranor.yinyin.bean.PayWaySwitchBean;
import com.jalranor.yinyin.bean.Payment;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.TaskCallback;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that pays an order priced in coins: from the coin balance (pay type 2) or through
 * Alipay / WeChat (the enabled ones from the server). The result goes to the pay callback; closing
 * the sheet after a payment is left to the caller.
 */
public class PayDialog extends Dialog {

    public Activity activity;
    /**
     * Receives the handle of every request this dialog starts; it may be null.
     */
    public TaskCallback requests;
    public RequestOrder order;
    public LoginBroadcast.PayCallback payCallback;
    public DialogListener clickListener;
    public PaymentAdapter paymentAdapter;
    public final List<Payment> payments = new ArrayList<>();
    /**
     * The user's coin balance: the cached value first, then the available coins of the wallet the
     * server returns.
     */
    public float balance;

    public ImageView mIvAvatar;
    public TextView mTvTitle;
    public TextView mTvAmount;
    public TextView mTvBalance;
    public RecyclerView mRvPayment;

    public PayDialog(@NonNull Activity activity, TaskCallback requests) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.requests = requests;
        setContentView(R.layout.dialog_pay);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvTitle = findViewById(R.id.tv_title);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvBalance = findViewById(R.id.tv_balance);
        mRvPayment = findViewById(R.id.rv_payment);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            // Only this button calls clickListener.cancel; a touch outside the sheet or the back
            // key cancels it without telling the listener.
            cancel();
            if (clickListener != null) {
                clickListener.cancel();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(v -> confirm());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.main_menu_anim_style);
        }

        // The default list, kept until loadPayTypes gets an answer: Alipay (0), WeChat (1) and the
        // coin balance (2), so the balance is the last entry from the start.
        payments.add(new Payment(0, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
        payments.add(new Payment(1, R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
        payments.add(walletPayment());
        paymentAdapter = new PaymentAdapter(activity, R.layout.item_pay_currency, payments);
        mRvPayment.setLayoutManager(new LinearLayoutManager(activity));
        mRvPayment.setAdapter(paymentAdapter);

        // The cached balance for the id stored under "uid" is shown at once, before the wallet
        // response arrives.
        balance = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L)).getVirtualCurrency();
        showBalance();
        RequestHandle handle = ApiClient.getInstance().getWallet().subscribe(new ResultConsumer<Wallet>() {
            @Override
            public void accept(Wallet wallet) {
                balance = wallet.getAvailable();
                showBalance();
                updateSelection();
            }
        }, new ApiCallback("/e3/fhvi/dzoovg"));
        if (requests != null) {
            requests.onRequest(handle);
        }
        loadPayTypes();
    }

    public final Payment walletPayment() {
        return new Payment(2, R.mipmap.icon_payment_wallet, App.getInstance().getString(R.string.payment_wallet));
    }

    /**
     * Replaces Alipay / WeChat with the ways the server has switched on; the coin balance stays
     * the last entry.
     */
    public final void loadPayTypes() {
        RequestHandle handle = ApiClient.getInstance().getPayWaySwitch().subscribe(payWaySwitchBean -> {
            List<PayWaySwitchBean.PayTypeSwitchBean> switches = payWaySwitchBean.getPayTypeSwitch();
            // A null switch list keeps the current list, and since onError below does nothing, a
            // failed request does the same.
            if (switches == null) {
                return;
            }
            payments.clear();
            for (PayWaySwitchBean.PayTypeSwitchBean payTypeSwitch : switches) {
                // Only ways whose switch is 1 are listed: "wp" becomes WeChat with type 1, and any
                // other pay type becomes Alipay, with type 3 when getYmdApSwitch() is 1 and 0
                // otherwise.
                if (payTypeSwitch.getSwitchX() == 1) {
                    if ("wp".equals(payTypeSwitch.getPayType())) {
                        payments.add(new Payment(1, R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
                    } else {
                        payments.add(new Payment(payWaySwitchBean.getYmdApSwitch() == 1 ? 3 : 0, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                    }
                }
            }
            payments.add(walletPayment());
            // The selection goes back to index 0 after the list changes, and updateSelection may
            // then move it to the balance.
            paymentAdapter.selectedIndex = 0;
            paymentAdapter.setData(payments);
            updateSelection();
        }, new ApiCallback("/e3/kzbnvmg/kzb-dzb-hdrgxs") {
            @Override
            public void onError(ForestException e) {
            }
        });
        if (requests != null) {
            requests.onRequest(handle);
        }
    }

    /**
     * Shows the order and keeps the callback its payment result goes to.
     */
    public void pay(@NonNull RequestOrder order, LoginBroadcast.PayCallback payCallback) {
        this.order = order;
        this.payCallback = payCallback;
        mTvTitle.setText(TextUtils.isEmpty(order.getTitle()) ? activity.getString(R.string.pay_dialog_title) : order.getTitle());
        mTvAmount.setText(activity.getString(R.string.pay_coin_amount, formatCoins(order.getAmount())));
        updateSelection();
    }

    /**
     * The coin balance pays only when it covers the amount: then it is chosen, otherwise the
     * selection leaves it for the first other way.
     */
    public final void updateSelection() {
        if (order == null) {
            return;
        }
        // With balance 50 and amount 30, the last entry (the coin balance) is selected; with
        // balance 10, the index stays where it was.
        boolean enough = balance >= order.getAmount();
        if (enough) {
            paymentAdapter.selectedIndex = payments.size() - 1;
        }
        paymentAdapter.refreshSelection(enough);
    }

    public final void showBalance() {
        mTvBalance.setText(activity.getString(R.string.pay_coin_balance, formatCoins(balance)));
    }

    public static String formatCoins(float coins) {
        // Whole numbers drop the fraction: 12.0 shows "12", and 12.5 stays "12.5".
        return coins == (long) coins ? String.valueOf((long) coins) : String.valueOf(coins);
    }

    public void setClickListener(DialogListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void confirm() {
        int payType = paymentAdapter.getSelectedType();
        if (clickListener != null) {
            // The listener hears the chosen type before the payment starts.
            clickListener.onConfirm(payType);
        }
        LoginBroadcast.pay(activity, requests, payType, order, (type, resultCode, orderId) -> {
            if (payCallback != null) {
                // payCallback runs first for every result, then a toast follows for cancel or
                // failure; success shows no toast and leaves the sheet open.
                payCallback.onPayResult(type, resultCode, orderId);
            }
            if (resultCode == LoginBroadcast.RESULT_CANCEL) {
                ToastUtil.show(activity, "支付取消！");
            } else if (resultCode != LoginBroadcast.RESULT_SUCCESS) {
                // For any other code that is not success, the third value is shown as the message
                // when it is not empty.
                ToastUtil.show(activity, TextUtils.isEmpty(orderId) ? "支付失败！" : orderId);
            }
        });
    }

    @Override
    public void dismiss() {
        // Skips dismissing while the activity is finishing or the sheet isn't showing; cancel()
        // from the close button also goes through here.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }
}
