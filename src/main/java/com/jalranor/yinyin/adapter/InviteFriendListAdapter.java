package com.jalranor.yinyin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.respond.ShareListBean;
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.iILI1u4e28I;
import com.umeng.core.pro.u4e28u4e28u4e281L1lI;

/**
 * Shows avatar, nickname and register time for each invited friend.
 */
public final class InviteFriendListAdapter extends BaseQuickAdapter<ShareListBean, BaseViewHolder> {

    public InviteFriendListAdapter(int i) {
        super(i);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareListBean item) {
        // Both arguments are checked with their parameter names before use.
        iILI1u4e28I.Ilil(helper, "helper");
        iILI1u4e28I.Ilil(item, "item");
        // Loads the avatar with the icon_jzsb2 placeholder and the icon_jzsb fallback image.
        Lu4e28u4e28.llliI(mContext).iIlLiL(item.avatar).IL1Iii(u4e28u4e28u4e281L1lI.iIl1il丨(R.mipmap.icon_jzsb2)).IL1Iii(u4e28u4e28u4e281L1lI.丨i1丨1丨LL(R.mipmap.icon_jzsb)).iI丨1LI((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_item, item.registerTime);
    }

}
