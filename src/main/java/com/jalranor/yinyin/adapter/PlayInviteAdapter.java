package com.jalranor.yinyin.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PlayRecommendUserBean;
import com.umeng.core.pro.Ili11;
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.l1u4e28i;

/**
 * 玩耍邀请
 */

public class PlayInviteAdapter extends BaseQuickAdapter<PlayRecommendUserBean.UsersBean, BaseViewHolder> {
    public PlayInviteAdapter() {
        super(R.layout.item_play_invite);
    }

    /**
     * The avatar is decoded as a bitmap. The select icon shows the bean's isSelect flag, which the
     * caller must change and then rebind to update.
     */
    @Override
    public void convert(BaseViewHolder helper, PlayRecommendUserBean.UsersBean bean) {
        l1u4e28i<Bitmap> mImageRequestBuilder = Lu4e28u4e28.llliI(mContext).l丨Li1LL();
        mImageRequestBuilder.丨1丨iIl(bean.avatar);
        mImageRequestBuilder.IL1Iii(Ili11.ILil()).iI丨1LI((ImageView) helper.getView(R.id.iv_item_photo));
        helper.setImageResource(R.id.iv_select, bean.isSelect ? R.mipmap.icon_invite_select : R.mipmap.icon_invite_unselect);
    }
}
