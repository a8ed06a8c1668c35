/*
 * Fills each wallet description row with its title and content text, using the
 * item_female_wallet_content layout fixed in the constructor; no data is passed at construction.
 */
package com.jalranor.yinyin.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Wallet;

public class FemaleWalletContentAdapter extends BaseQuickAdapter<Wallet.NewPageDescBean, BaseViewHolder> {
    public FemaleWalletContentAdapter() {
        super(R.layout.item_female_wallet_content);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Wallet.NewPageDescBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
