/*
 * Binds a list of selectable report reasons, one row per SelectBean, showing its text and either a
 * check icon or an empty-circle icon depending on its select flag, with a divider on every row
 * except the first.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.SelectBean;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {

    public ReportListAdapter(Context context, int layoutResId, List<SelectBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public void convert(BaseViewHolder helper, SelectBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_item_select);
        View viewLine = helper.getView(R.id.view_item_line);
        // Position 0 hides the divider so the list begins without a line, and rows 1 and up show
        // it.
        viewLine.setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_item_content, item.getContent());
        ivSelect.setImageResource(item.isSelect() ? R.mipmap.btn_gou : R.mipmap.btn_circle_gary_normal);
    }
}
