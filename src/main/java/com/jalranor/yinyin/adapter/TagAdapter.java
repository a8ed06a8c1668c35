/*
 * Shows a row of text tags from a string list and gives only the first tag a 16dp left margin, so
 * the row starts indented.
 */
package com.jalranor.yinyin.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TagAdapter(List<String> list) {
        super(R.layout.item_appraise, list);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvTag = helper.getView(R.id.tv_appraise);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvTag.getLayoutParams();
        // Other positions reset the margin to 0 because a recycled view may still carry the 16dp
        // margin set for position 0.
        params.leftMargin = helper.getAdapterPosition() == 0 ? DimensionUtils.dp2px(16.0F) : 0;
        tvTag.setText(item);
    }
}
