/*
 * Shows rewards earned from invited friends, with an avatar, a nickname, a creation time and a
 * reward amount in each row, using the layout id given by the caller.
 */
package com.jalranor.yinyin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.respond.ShareProfitListBean;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.IntrinsicsKt;
import com.umeng.core.pro.RequestOptionsUtils;

public final class InviteFriendProfitListAdapter extends BaseQuickAdapter<ShareProfitListBean.ShareListBean, BaseViewHolder> {
    public InviteFriendProfitListAdapter(int i) {
        super(i);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareProfitListBean.ShareListBean item) {
        IntrinsicsKt.checkParameterNotNull(helper, "helper");
        IntrinsicsKt.checkParameterNotNull(item, "item");
        // Separate placeholder and error icons cover both the loading state and a failed load.
        ImageLoader.with(mContext).load(item.avatar).apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_jzsb2)).apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb)).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_item, item.createTime);
        // The time and the amount are displayed as received, with no formatting here.
        helper.setText(R.id.tv_income, item.rewardAmount);
    }
}
