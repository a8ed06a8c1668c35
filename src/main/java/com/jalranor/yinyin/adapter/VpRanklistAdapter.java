/*
 * Binds one leaderboard row: a rank number with a medal image for the first three positions, the
 * user's avatar and nickname, the absolute amount, and a caption picked by rankType. The rank
 * comes from the holder's adapter position, so it follows list order and not any field of
 * RankListBean. context must be set before any row is bound, because every bind reads resources
 * and loads images through it.
 */
package com.jalranor.yinyin.adapter;

import com.umeng.core.pro.RoundCornerTransform;

import com.umeng.core.pro.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.RankListBean;

import com.umeng.core.pro.RequestOptionsUtils;

import com.umeng.core.pro.StringHelper;

/**
 * 榜单item
 */
public class VpRanklistAdapter extends BaseQuickAdapter<RankListBean, BaseViewHolder> {
    public Context context;

    // 榜单类型
    public int rankType;

    protected VpRanklistAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, RankListBean item) {
        ImageView ivRanking = helper.getView(R.id.iv_item_ranking);
        TextView tvRanking = helper.getView(R.id.tv_item_ranking);
        ImageView ivUserIcon = helper.getView(R.id.iv_item_usericon);
        TextView tvName = helper.getView(R.id.tv_item_username);
        TextView tvResult = helper.getView(R.id.tv_item_result);
        TextView tvResultNum = helper.getView(R.id.tv_item_result_num);

        // Both branches set color and visibility on every bind because holders are reused.
        // INVISIBLE rather than GONE keeps the medal's space, so rank numbers stay aligned from
        // position 3 on.
        if (helper.getAdapterPosition() > 2) {
            tvRanking.setTextColor(context.getResources().getColor(R.color.color_999999));
            ivRanking.setVisibility(View.INVISIBLE);
        } else {
            tvRanking.setTextColor(context.getResources().getColor(R.color.orange_rank));
            ivRanking.setVisibility(View.VISIBLE);
            switch (helper.getAdapterPosition()) {
                case 0:
                    ivRanking.setImageResource(R.mipmap.img_di1_ic);
                    break;
                case 1:
                    ivRanking.setImageResource(R.mipmap.img_di2_ic);
                    break;
                case 2:
                    ivRanking.setImageResource(R.mipmap.img_di3_ic);
                    break;
            }
        }
        // Ranks are shown one-based: position 0 shows "1", and position 9 shows "10".
        tvRanking.setText(helper.getAdapterPosition() + 1 + "");

        ImageLoader.with(context)
                .load(item.getUserInfo().getAvatar())
                .apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_mrtx))
                .apply(RequestOptionsUtils.bitmapTransform(new RoundCornerTransform(5)))
                .into(ivUserIcon);
        tvName.setText(StringHelper.format(item.getUserInfo().getNickname()));
        // amount arrives as text. parseInt throws NumberFormatException on non-integer text, and
        // the sign is dropped, so "-120" shows as 120.
        tvResultNum.setText(Math.abs(Integer.parseInt(item.getAmount())) + "");
        if (rankType == 0) {
            tvResult.setText("过去一周获得的seek币");
        } else if (rankType == 1) {
            tvResult.setText("过去一周送出的seek币");
        }
    }
}
