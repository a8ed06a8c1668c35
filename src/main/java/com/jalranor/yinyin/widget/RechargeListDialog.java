/*
 * Shows a full-width recharge menu pinned to the bottom of the screen that lists the wallet's coin
 * price options and passes the chosen one on to a payment dialog. The constructor inflates and
 * binds the layout. It gives the price list to a RechargeAdapter whose item callback is
 * showPayDialog, then sizes the window from the list length. showPayDialog turns the chosen option
 * into a RequestOrder and opens MoneyPayDialog. It closes this menu on a successful result and
 * forwards each result to the PayResultListener when one is set. show and dismiss do nothing once
 * the host activity is finishing or destroyed.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.RechargeAdapter;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.Wallet;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.TaskCallback;

public class RechargeListDialog extends Dialog {
    public Activity activity;
    @BindView(R.id.balance)
    public TextView mBalance;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    public View contentView;
    /**
     * Not used by this menu itself; it is handed to every MoneyPayDialog that showPayDialog
     * creates.
     */
    public TaskCallback payType;
    public PayResultListener listener;
    /**
     * Copied into the type of every RequestOrder built in showPayDialog.
     */
    public int rechargeType;
    public Wallet wallet;

    public RechargeListDialog(@NonNull Activity activity, TaskCallback payType, int rechargeType, Wallet wallet, PayResultListener listener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.wallet = wallet;
        this.payType = payType;
        this.rechargeType = rechargeType;
        this.listener = listener;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge_list, null);
        }
        // Binding fills mBalance and mRecycler from contentView, so it must run before the
        // RecyclerView is configured below, or mRecycler is still null.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new LineDecoration());
        // Tapping a price item calls showPayDialog with that item's bean, so the payment flow
        // starts from the adapter.
        RechargeAdapter adapter = new RechargeAdapter(activity, this::showPayDialog);
        adapter.setData(wallet.getCoinPriceConfig());
        mRecycler.setAdapter(adapter);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        // Requests match-parent width and wrap-content height first, but the width and height set
        // on the attributes below replace both.
        dialogWindow.setLayout(-1, -2);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_anim_style);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DimensionUtils.getScreenWidth();
        // Height allows one row more than there are price options, at 50dp per row, capped at
        // 350dp. For example, 3 options give 4 × 50 = 200dp, and 6 or more options give 7 or more
        // rows, which hit the 350dp cap (the same as 7 × 50dp).
        int count = this.wallet.getCoinPriceConfig().size();
        if (count + 1 >= 7) {
            layoutParams.height = DimensionUtils.dp2px(350f);
        } else {
            layoutParams.height = (count + 1) * DimensionUtils.dp2px(50f);
        }
        // With BOTTOM gravity, y is the offset from the bottom edge, so the negated dimension
        // resource moves the window away from its default bottom position.
        layoutParams.y = -(int) getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        dialogWindow.setAttributes(layoutParams);
    }

    public interface PayResultListener {
        /**
         * resultCode is the raw code from the payment dialog, and amount is the option's coin
         * count (getNum), not its price.
         */
        void onPayResult(int resultCode, int amount);
    }

    /**
     * A null balance is shown as "0". The prefix "余额: " is four characters, so the colour span
     * runs from index 4 to 4 + length; for "120" that is indices 4 to 7, which colours only the
     * number and leaves the trailing " 个" unchanged.
     */
    public void setBalanceText(String balance) {
        if (balance == null) {
            balance = "0";
        }
        SpannableString spannableString = new SpannableString("余额: " + balance + " 个");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.red_FB3F4E)),4,balance.length()+4,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mBalance.setText(spannableString);
    }

    /**
     * A new MoneyPayDialog is created on every tap. The order takes its type from rechargeType,
     * its key from the bean key as a string and its amount from the bean price.
     */
    public final void showPayDialog(final Wallet.CoinPriceConfigBean bean) {
        MoneyPayDialog payDialog = new MoneyPayDialog(activity, payType, wallet.getPayTypeSwitch());
        RequestOrder order = new RequestOrder();
        order.setType(rechargeType);
        order.setKey(String.valueOf(bean.getKey()));
        order.setAmount(bean.getPrice());

        // The lambda's payType parameter hides the field of the same name inside this block.
        payDialog.showOrder(order, (payType, resultCode, type) -> {
            // Only a success code closes the menu. On any other code the list stays open so the
            // user can retry, and the listener is still told.
            if (resultCode == LoginBroadcast.RESULT_SUCCESS) {
                dismiss();
            }
            if (listener != null) {
                listener.onPayResult(resultCode, bean.getNum());
            }
        });
        payDialog.show();
    }

    @Override
    public void dismiss() {
        // Skipping a dismissed window once the activity is going away avoids touching a window
        // whose token may already be gone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The isShowing check lets repeated dismiss calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }

    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Guards against showing the same dialog twice when show is called more than once.
        if (!isShowing()) {
            super.show();
        }
    }
}
