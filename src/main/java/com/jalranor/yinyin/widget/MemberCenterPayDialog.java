/*
 * Bottom-anchored dialog that shows an amount to pay and a list of payment methods, and reports
 * when the user taps pay now. The constructor inflates the layout, binds views, attaches a
 * PaymentAdapter to the RecyclerView and then calls loadPayTypes, whose server response fills the
 * adapter with the enabled methods. Callers set the amount with setMoney, adjust the selection
 * with updateSelection and read the chosen method back through getPayType, for example from inside
 * PayNowListener.onPayNow. The show and dismiss overrides act only while the owning activity
 * exists and is not finishing.
 */
package com.jalranor.yinyin.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterPayDialog extends Dialog {

    public View contentView;
    /**
     * Owning activity; show and dismiss check its isFinishing state before touching the dialog
     * window.
     */
    public Activity activity;
    @BindView(R.id.tv_payMoney)
    public TextView mTvPayMoney;
    @BindView(R.id.rv_payment)
    public RecyclerView mRvPayment;
    /**
     * Shared by loadPayTypes, which fills it, and by getPayType and updateSelection, which read
     * and change its selection.
     */
    public final PaymentAdapter paymentAdapter;

    public interface PayNowListener {
        void onPayNow();
    }

    /**
     * Invoked from onViewClicked only for the pay now button, before the dialog dismisses itself.
     */
    public PayNowListener listener;

    public MemberCenterPayDialog(@NonNull Activity context, PayNowListener listener) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_member_center_pay, null);
        }
        setContentView(contentView);
        // Binding runs against the inflated contentView, so the bound fields are set before the
        // RecyclerView setup below uses mRvPayment.
        ButterKnife.bind(this, contentView);
        paymentAdapter = new PaymentAdapter(context);
        mRvPayment.setAdapter(paymentAdapter);
        mRvPayment.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the default only when it resolves; otherwise
        // DividerItemDecoration keeps its own divider.
        Drawable drawable = context.getDrawable(R.drawable.common_divider_bg);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        mRvPayment.addItemDecoration(dividerItemDecoration);
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Without a window the constructor stops here, so loadPayTypes is not reached and the
        // payment list stays empty.
        if (window == null) {
            return;
        }
        // Full screen width, height fitted to content, pinned to the bottom with the menu
        // animation style.
        window.setLayout(DimensionUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);

        loadPayTypes();
    }

    @SuppressLint("CheckResult")
    public final void loadPayTypes() {

        // The value returned by subscribe is not kept, which is why the CheckResult lint warning
        // is suppressed.
        ApiClient.getInstance()
                .getPayWaySwitch()
                .subscribe(payWaySwitchBean -> {
                            // A null list leaves the adapter's current data untouched; an empty
                            // list, or one with no enabled entries, sets zero rows.
                            List<PayWaySwitchBean.PayTypeSwitchBean> payTypeSwitches = payWaySwitchBean.getPayTypeSwitch();
                            if (payTypeSwitches != null) {
                                List<Payment> payments = new ArrayList<>();
                                for (PayWaySwitchBean.PayTypeSwitchBean payTypeSwitch : payTypeSwitches) {
                                    // Only entries whose getSwitchX() is 1 become rows. Example:
                                    // an enabled "wp" entry and another enabled entry with
                                    // getYmdApSwitch() 1 give two rows of types 1 and 3; with
                                    // getYmdApSwitch() 0 the second row gets type 0.
                                    if (payTypeSwitch.getSwitchX() == 1) {
                                        // Any pay type other than "wp", including null, falls into
                                        // the zhifubao row.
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

    public int getPayType() {
        // Delegates to the adapter, so the result depends on the rows loadPayTypes has set and on
        // any updateSelection call.
        return paymentAdapter.getSelectedType();
    }

    public void updateSelection(boolean useWallet) {
        // Passes the flag straight to the adapter's refreshSelection.
        paymentAdapter.refreshSelection(useWallet);
    }

    public void setMoney(int money) {
        // Example: money 30 gives "￥30"; the span over index 0 to 1 draws only the currency sign
        // at 0.6 of the text size.
        String moneyStr = "￥" + money;
        SpannableString ss = new SpannableString(moneyStr);//设置文本
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPayMoney.setText(ss);
    }

    @Override
    public void dismiss() {
        // Does nothing when the activity is null or finishing or the dialog is not showing, so a
        // late call after the activity ends is ignored.
        if (null != activity && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        // The close button skips the listener; both buttons end in dismiss.
        if (view.getId() == R.id.tv_pay_now) {
            listener.onPayNow();
        }
        dismiss();
    }

    @Override
    public void show() {
        // Shows only while the activity is alive, and a second call while already showing does
        // nothing.
        if (null != activity && !activity.isFinishing()) {
            if (!isShowing()) {
                super.show();
            }
        }

    }
}
