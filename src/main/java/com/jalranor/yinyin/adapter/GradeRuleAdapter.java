/*
 * Lists grade rules in item_grade_rule rows, each showing the rule's content next to a value taken
 * from its fraction field.
 */
package com.jalranor.yinyin.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.GradeBean;

import java.util.List;

public class GradeRuleAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {
    public GradeRuleAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_grade_rule, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean item) {
        // Only the first row changes the divider: at position 0 the condition is false, so v_line
        // is set visible.
        if (helper.getAdapterPosition() == 0) helper.setGone(R.id.v_line, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_value, item.getFraction());
    }
}
