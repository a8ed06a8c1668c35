/*
 * Shows the avatars of users who liked something as a row of icons. Each avatar is loaded by
 * ImageLoader with a default placeholder, and the last icon's right margin is removed.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.LikeListBean;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.List;

public class AppoointmentGiveAdapter extends BaseQuickAdapter<LikeListBean,BaseViewHolder> {

    public Activity activity;
    public int itemCount;
    public AppoointmentGiveAdapter(Activity activity, int layoutResId, @Nullable List<LikeListBean> data,int itemCount) {
        super(layoutResId, data);
        this.activity = activity;
        this.itemCount = itemCount;
    }

    @Override
    public void convert(BaseViewHolder helper, LikeListBean item) {
        ImageView imageView = helper.getView(R.id.iv_itemfour_userIcoin);
        //最后一个头像去掉右边距
        if (helper.getAdapterPosition() == itemCount-1){
            FrameLayout frameLayout = helper.getView(R.id.fl_icon);
            ((RecyclerView.LayoutParams) frameLayout.getLayoutParams()).rightMargin = 0;
        }

        // The icon_mrtx placeholder shows until the avatar URL has loaded.
        ImageLoader.with(activity).load(item.getAvatar()).apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_mrtx)).into(imageView);
    }
}
