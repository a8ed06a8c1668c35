/*
 * Bottom dialog for paying an order: it shows the order amount, lists enabled payment methods and
 * starts the payment when confirm is tapped. The constructor binds views, builds the
 * PaymentAdapter, requests pay types and the user's balance, and hands the balance request to the
 * presenter. showOrder must run before confirm, since it stores the order and result listener the
 * payment uses and picks a default selection by whether the balance covers the amount. Results
 * come back through LoginBroadcast.pay's callback, which forwards them, shows a toast and closes
 * the dialog.
 */
package com.jalranor.yinyin.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.PaymentAdapter;
import com.jalranor.yinyin.bean.PayWaySwitchBean;
import com.jalranor.yinyin.bean.Payment;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.UserBalanceBean;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.TaskCallback;

import java.util.ArrayList;
import java.util.List;

public class MoneyPayDialog extends Dialog {

    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.confirm)
    public TextView confirm;

    @BindView(R.id.rv_payment)
    public RecyclerView rvPayment;
    /**
     * Set by showOrder and passed unchanged to LoginBroadcast.pay; it is null until showOrder
     * runs.
     */
    public RequestOrder order;
    /**
     * Optional; each use is null-checked, and it hears about close taps and about the chosen pay
     * type on confirm.
     */
    public DialogListener listener;
    /**
     * Receives the raw pay result before the toast; when null, only the toast reports the outcome.
     */
    public PayResultListener resultListener;
    public PaymentAdapter paymentAdapter;
    public Activity activity;
    public TaskCallback presenter;
    /**
     * Starts from the cached user info and is replaced by the available value once the balance
     * request returns; showOrder compares it with the order amount.
     */
    public float balance;
    public MoneyPayDialog(@NonNull Activity context, TaskCallback presenter, List<Wallet.PayTypeSwitchBean> payTypeSwitchBean) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        this.presenter = presenter;
        setContentView(R.layout.dialog_money_pay);
        // Binding the dialog itself searches its window's view tree, so setContentView must come
        // first or the bound fields cannot be found.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        if (null != window) {
          window.setGravity(Gravity.BOTTOM);
          window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Created before loadPayTypes because that request's success handler writes into it.
        paymentAdapter = new PaymentAdapter(context, R.layout.item_pay_currency);
        loadPayTypes();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_divider_bg);
        if (null != drawable) {
            dividerItemDecoration.setDrawable(drawable);
        }
        rvPayment.addItemDecoration(dividerItemDecoration);
        rvPayment.setAdapter(paymentAdapter);
        rvPayment.setLayoutManager(new LinearLayoutManager(context));

        // Cached balance for the stored uid, with 0 used when no uid is stored, so showOrder has a
        // value even before the server reply.
        long uid = ConfigStore2.getLong("uid", 0L);
      balance = UserManager.getInstance().getUserInfo(uid).getWallet();

      // The handle returned here goes to the presenter when one exists; with a null presenter it
      // is not passed on.
      RequestHandle requestHandle = ApiClient.getInstance().getUserBalance().subscribe(new ResultConsumer<UserBalanceBean>() {
                    @Override
                    public void accept(UserBalanceBean userBalanceBean) throws Exception {
                        // Overwrites the cached balance; only showOrder calls made after this
                        // point see the new value.
                        balance = userBalanceBean.available;
                    }
                },

                new ApiCallback("/e3/fhvi/yzozmxv"));
        if (this.presenter != null) {
            this.presenter.onRequest(requestHandle);
        }
    }

    public void showOrder(@NonNull RequestOrder order, PayResultListener listener) {
        this.order = order;
        this.resultListener = listener;
        // The amount fills the pay_RMB format string; the span then shrinks its first character to
        // 0.6 of the text size.
        String money = getContext().getString(R.string.pay_RMB, this.order.getAmount());
        SpannableString ss = new SpannableString(money);//设置文本
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAmount.setText(ss);
        // Example: balance 50 and amount 30 pass true, balance 20 and amount 30 pass false; an
        // equal balance counts as enough.
        paymentAdapter.refreshSelection(balance >= this.order.getAmount());
    }

    @SuppressLint("CheckResult")
    public final void loadPayTypes() {

        ApiClient.getInstance()
                .getPayWaySwitch()
                .subscribe(payWaySwitchBean -> {
                            List<PayWaySwitchBean.PayTypeSwitchBean> payTypeSwitches = payWaySwitchBean.getPayTypeSwitch();
                            if (payTypeSwitches != null) {
                                List<Payment> payments = new ArrayList<>();
                                for (PayWaySwitchBean.PayTypeSwitchBean payTypeSwitch : payTypeSwitches) {
                                    if (payTypeSwitch.getSwitchX() == 1) {
                                        if ("wp".equals(payTypeSwitch.getPayType())) {
                                            payments.add(new Payment(1, R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
                                        } else {
                                            payments.add(new Payment(payWaySwitchBean.getYmdApSwitch() == 1 ? 3 : 0, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                                        }
                                    }
                                }
                                paymentAdapter.setData(payments);
                            }
                        },
                        new ApiCallback("/e3/kzbnvmg/kzb-dzb-hdrgxs") {
                            @Override
                            public void onError(ForestException e) {
                            }
                        });
    }

    @Override
    public void dismiss() {
        if (null != activity && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // cancel() goes through the overridden dismiss, so the activity and showing checks
                // still apply.
                cancel();
                if (listener != null) listener.cancel();
                break;
            case R.id.confirm:
                // Read at tap time, so the type sent to pay is whatever row is selected at that
                // moment.
                int payType = paymentAdapter.getSelectedType();
                if (listener != null) listener.onConfirm(payType);
                // The dialog stays open during payment and closes only from the result callback
                // below.
                LoginBroadcast.pay(activity,
                        presenter,
                        payType,
                        order,
                        (code, msg1, msg2) -> {
                            if (resultListener != null) resultListener.onPayResult(code, msg1, msg2);
                            // msg1 picks the outcome; any value other than the success and cancel
                            // codes shows msg2, or a default failure text when msg2 is null or
                            // empty.
                            if (msg1 == LoginBroadcast.RESULT_SUCCESS) {
                                ToastUtil.show(activity, "支付成功！");
                            } else if (msg1 == LoginBroadcast.RESULT_CANCEL) {
                                ToastUtil.show(activity, "支付取消！");
                            } else {
                                ToastUtil.show(activity, TextUtils.isEmpty(msg2) ? "支付失败！" : msg2);
                            }
                            // Runs after the forward and the toast for every outcome.
                            dismiss();
                        });
                break;
        }
    }

    public interface PayResultListener {
        /**
         * Receives the code, msg1 and msg2 values from the pay callback unchanged.
         */
        void onPayResult(int code, int msg1, String msg2);
    }
}
