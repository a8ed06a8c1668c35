/*
 * Lists payment methods, showing one icon and label for the "wp" pay type and another for any
 * other type. The checkbox is ticked only on the row at selectedPosition.
 */
package com.jalranor.yinyin.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Wallet;

public class WalletPayAdapter extends BaseQuickAdapter<Wallet.PayTypeSwitchBean, BaseViewHolder> {

    public int selectedPosition;

    public WalletPayAdapter() {
        super(R.layout.item_wallet_pay);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Wallet.PayTypeSwitchBean item) {
        // Every pay type other than "wp", including null, falls to the second branch, because
        // calling equals on the literal tolerates null.
        if ("wp".equals(item.getPayType())) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_payment_weixin);
            helper.setText(R.id.tv_name, "微信支付");
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_payment_zhifubao);
            helper.setText(R.id.tv_name, "支付宝");
        }

        helper.setChecked(R.id.checkBox, selectedPosition == helper.getAdapterPosition());
    }
}
