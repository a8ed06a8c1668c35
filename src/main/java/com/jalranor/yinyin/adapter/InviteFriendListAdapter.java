/*
 * Shows invited friends, each with an avatar, a nickname and a registration time, in the row
 * layout whose id comes from the constructor.
 */
package com.jalranor.yinyin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.respond.ShareListBean;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.IntrinsicsKt;
import com.umeng.core.pro.RequestOptionsUtils;

public final class InviteFriendListAdapter extends BaseQuickAdapter<ShareListBean, BaseViewHolder> {

    public InviteFriendListAdapter(int i) {
        super(i);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareListBean item) {
        IntrinsicsKt.checkParameterNotNull(helper, "helper");
        IntrinsicsKt.checkParameterNotNull(item, "item");
        // Separate placeholder and error icons are shown while the avatar loads and if loading
        // fails.
        ImageLoader.with(mContext).load(item.avatar).apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_jzsb2)).apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb)).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.nickname);
        // registerTime is shown as received; it is not formatted here.
        helper.setText(R.id.tv_item, item.registerTime);
    }

}
