/*
 * Renders comment tags as chips that read the tab name followed by its count; for example, tab
 * "Nice" with num 3 shows "Nice(3)".
 */
package com.jalranor.yinyin.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.umeng.core.pro.DimensionUtils;

public class AppraiseAdapter extends BaseQuickAdapter<DetailBean.CommentTab, BaseViewHolder> {

    public AppraiseAdapter() {
        super(R.layout.item_appraise);
    }

    @Override
    public void convert(BaseViewHolder helper, DetailBean.CommentTab item) {
        TextView tv = helper.getView(R.id.tv_appraise);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv.getLayoutParams();
        // Only position 0 gets a 16dp left inset. Every other row is set back to 0, so a recycled
        // view does not keep the inset.
        layoutParams.leftMargin = helper.getAdapterPosition() == 0 ? DimensionUtils.dp2px(16.0F) : 0;
        tv.setText(item.getTab() + "(" + item.getNum() + ")");
    }
}
