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
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.iu4e28u4e28L1i1;
import com.umeng.core.pro.u4e281u4e28Llu4e28LI;
import com.umeng.core.pro.u4e28u4e28u4e281L1lI;

import java.util.ArrayList;

/**
 * @ClassName GiveListAdapter
 */
public class GiveListAdapter extends BaseQuickAdapter<LikeListBean, BaseViewHolder> {

    public Context context;

    /**
     * Although the parameter is an Activity, it is stored as a plain Context.
     */
    public GiveListAdapter(Activity context, int layoutResId, @Nullable ArrayList<LikeListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LikeListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_givelist_usericon);
        TextView tv_name = helper.getView(R.id.tv_givelist_username);


        // Loads the avatar with the icon_mrtx placeholder and a rounding value of 5.
        Lu4e28u4e28.llliI(context).iIlLiL(item.getAvatar())
                .IL1Iii(u4e28u4e28u4e281L1lI.iIl1il丨(R.mipmap.icon_mrtx))
                .IL1Iii(
                        u4e28u4e28u4e281L1lI.l1Lll(new u4e281u4e28Llu4e28LI(5))

                )
                .iI丨1LI(iv_icon);

        tv_name.setText(iu4e28u4e28L1i1.IL1Iii(item.getNickname()));

    }
}
