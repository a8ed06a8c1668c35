/*
 * Shows the users in a like list, each as an avatar with slightly rounded corners and a nickname,
 * in a row layout chosen by the caller.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.LikeListBean;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;

/**
 * @ClassName GiveListAdapter
 */
public class GiveListAdapter extends BaseQuickAdapter<LikeListBean, BaseViewHolder> {

    public Context context;

    /**
     * Takes an Activity but stores it only as a Context, which is all that the image loading here
     * uses.
     */
    public GiveListAdapter(Activity context, int layoutResId, @Nullable ArrayList<LikeListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LikeListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_givelist_usericon);
        TextView tv_name = helper.getView(R.id.tv_givelist_username);


        // The placeholder icon is shown until the avatar finishes loading, then the rounded-corner
        // transform is applied to the result.
        ImageLoader.with(context).load(item.getAvatar())
                .apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_mrtx))
                .apply(
                        RequestOptionsUtils.transformOf(new RoundCornerTransform(5))

                )
                .into(iv_icon);

        tv_name.setText(StringHelper.nullToEmpty(item.getNickname()));

    }
}
