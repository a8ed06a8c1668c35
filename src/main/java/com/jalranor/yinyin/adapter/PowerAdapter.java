/*
 * Binds each membership privilege to a row, loading its icon from the bean's icon URL into iv_icon
 * and setting its content text on the view with id iv_content.
 */
package com.jalranor.yinyin.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.MemberPrice;
import com.umeng.core.pro.ImageLoader;

/**
 * 会员权益
 */

public class PowerAdapter extends BaseQuickAdapter<MemberPrice.PrivilegeBean, BaseViewHolder> {
    public PowerAdapter() {
        super(R.layout.item_power);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MemberPrice.PrivilegeBean item) {
        ImageLoader.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.iv_content, item.getContent());
    }
}
