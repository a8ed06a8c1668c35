/*
 * Lets the user enter an amount and a message and pay it to a chat partner, either as a red packet
 * (type 0, the default) or as coins (type 1), as chosen by the launching intent. The type picks
 * the colours, texts and input mode in onCreate. A text watcher mirrors the amount into a preview.
 * onClick validates the amount, builds a RequestOrder and pays through LoginBroadcast, returning
 * the outcome to the caller through setResult.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.bean.RequestOrder;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.ToastUtil;

/**
 * 发送红包的页面
 */
public class SendRedpacketActivity extends BaseActivity {
    @BindView(R.id.ll_view)
    public RelativeLayout mLlView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.et_money)
    public EditText mEtMoney;
    @BindView(R.id.tv_units)
    public TextView mTvUnits;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(2131297582)
    public TextView mTvMoney;
    @BindView(R.id.btn_send)
    public Button mBtnSend;
    public int redType;//0红包 1金币


    @Override
    public void initImmersionBar() {
        // The status bar colour follows redType, so it relies on redType already having been read
        // from the intent.
        int color = redType == 1 ? R.color.purple_8E11D5 : R.color.red_DD3232;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .statusBarColor(color)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so anything that runs during base setup, such as the status
        // bar colour choice, already sees the intent's type.
        redType = getIntent().getIntExtra("type", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_packet);
        ButterKnife.bind(this);
        if (redType == 1) {
            mLlView.setBackgroundColor(ContextCompat.getColor(this, R.color.purple_8E11D5));
            mTvTitle.setText(R.string.send_coin_title);
            mTvType.setText(R.string.send_coin);
            mTvUnits.setText(R.string.send_coin_units);
            mBtnSend.setBackgroundResource(R.drawable.shape_coin_bt_bg);
            mEtMoney.setHint("0");
            // Coins get an integer-only keyboard and a "0" hint; red packets keep the layout's
            // input type.
            mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw text, even when it is not yet a valid amount.
                mTvMoney.setText("¥" + editable.toString());
            }
        });
    }

    /**
     * Back closes the screen. Send pays the amount to the chat partner ("uid") from the coin
     * balance (pay type 2; order type 8 red packet, 9 coins); once paid, the chat gets the amount,
     * the blessing and the trade number back and sends the red-packet message.
     */
    @OnClick({R.id.tv_back, R.id.btn_send})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
            return;
        }
        String money = mEtMoney.getText().toString().trim();
        // Accepts forms like "12", "12.", "12.5" and ".5" and rejects empty, signed or multi-dot
        // text. The > 0 test then rejects "0" or "0.00".
        if (!money.matches("\\d+\\.?\\d*|\\.\\d+") || Float.parseFloat(money) <= 0) {
            ToastUtil.show(this, "请输入金额");
            return;
        }
        RequestOrder order = new RequestOrder();
        order.setType(redType == 1 ? 9 : 8);
        // Falls back to 0 when the intent carries no "uid".
        order.setBuid(getIntent().getIntExtra("uid", 0));
        order.setAmount(Float.parseFloat(money));
        // The title text was set by redType in onCreate, so it differs between red packet and coin
        // orders.
        order.setTitle(mTvTitle.getText().toString());
        showMessageDialog("");
        LoginBroadcast.pay(this, disposables, 2, order, (type, resultCode, orderId) -> {
            dismissMessageDialog();
            if (resultCode != LoginBroadcast.RESULT_SUCCESS) {
                // On failure the third callback value carries the error text; when it is empty,
                // the default message is shown instead.
                ToastUtil.show(this, TextUtils.isEmpty(orderId) ? "发送失败，请重试" : orderId);
                return;
            }
            Intent data = new Intent();
            // The amount goes back as the trimmed string that was typed, not the parsed float.
            data.putExtra("amount", money);
            data.putExtra("content", mEtContent.getText().toString().trim());
            data.putExtra("orderId", orderId);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
