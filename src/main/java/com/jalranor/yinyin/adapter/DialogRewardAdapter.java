/*
 * Binds gift entries for a reward list. Each row loads the gift image from its URL into the icon
 * view and shows the gift's name and price, using the row layout that the caller passes as
 * layoutResId.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.GiftBean;
import com.umeng.core.pro.ImageLoader;

import java.util.ArrayList;

/**
 * @ClassName DialogRewardAdapter
 * @Description 打赏
 */
public class DialogRewardAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    /**
     * Context for image loading, set in the constructor and used by every convert.
     */
    public Activity activity;

    public DialogRewardAdapter(Activity activity, int layoutResId, @Nullable ArrayList<GiftBean> data) {
        super(layoutResId, data);
        new ArrayList<ImageView>();
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftBean item) {

        ImageView iv_icon=helper.getView(R.id.iv_item_gifticon);
        ImageLoader.with(activity).asBitmap()
                .load(item.getUrl())
                .into(iv_icon);
        // Concatenating with an empty string turns the price into text for setText, whatever its
        // type.
        helper.setText(R.id.tv_item_giftname,item.getGiftName())
                .setText(R.id.tv_item_price,item.getPrice()+"");
    }

}
