/*
 * Shows coin purchase packages, each with an icon, a coin count, a price prefixed with ¥ and an
 * optional promotion note. The row whose position equals selectedPosition is highlighted.
 */
package com.jalranor.yinyin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Wallet;
import com.umeng.core.pro.ImageLoader;

public class WalletCoinAdapter extends BaseQuickAdapter<Wallet.CoinPriceConfigBean, BaseViewHolder> {

    /**
     * Position of the highlighted package. It defaults to 0, so the first row starts selected, and
     * rows must be rebound after it changes because the highlight is only applied in convert.
     */
    public int selectedPosition;

    public WalletCoinAdapter() {
        super(R.layout.item_wallet_coin);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Wallet.CoinPriceConfigBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        llItem.setSelected(selectedPosition == helper.getAdapterPosition());

        ImageLoader.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_number, String.valueOf(item.getNum()));
        helper.setText(R.id.tv_price, "¥" + item.getPrice());

        TextView tvActivity = helper.getView(R.id.tv_activity);
        if (TextUtils.isEmpty(item.getGiftDesc())) {
            // INVISIBLE rather than GONE keeps the space the note would take when a package has no
            // promotion text.
            tvActivity.setVisibility(View.INVISIBLE);
        } else {
            tvActivity.setVisibility(View.VISIBLE);
            tvActivity.setText(item.getGiftDesc());
        }
    }
}
