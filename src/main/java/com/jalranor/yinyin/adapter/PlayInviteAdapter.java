/*
 * Binds each recommended user to an invite cell. The avatar is loaded as a bitmap with the shared
 * avatar request options, and a selected or unselected icon is chosen from the bean's isSelect
 * flag.
 */
package com.jalranor.yinyin.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PlayRecommendUserBean;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;

/**
 * 玩耍邀请
 */

public class PlayInviteAdapter extends BaseQuickAdapter<PlayRecommendUserBean.UsersBean, BaseViewHolder> {
    public PlayInviteAdapter() {
        super(R.layout.item_play_invite);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayRecommendUserBean.UsersBean bean) {
        ImageRequestBuilder<Bitmap> mImageRequestBuilder = ImageLoader.with(mContext).asBitmap();
        mImageRequestBuilder.load(bean.avatar);
        mImageRequestBuilder.apply(RequestOptionsUtils.avatarOptions()).into((ImageView) helper.getView(R.id.iv_item_photo));
        // Selection state lives only on the bean, so changing isSelect and rebinding the item is
        // what switches this icon.
        helper.setImageResource(R.id.iv_select, bean.isSelect ? R.mipmap.icon_invite_select : R.mipmap.icon_invite_unselect);
    }
}
