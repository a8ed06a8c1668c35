/*
 * Binds grade entries into item_grade rows, each showing an icon, a content text and a fraction
 * text.
 */
package com.jalranor.yinyin.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.GradeBean;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {
    public GradeAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_grade, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean item) {
        // getIcon has to return a drawable resource id, because it is passed to setImageResource.
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_fraction, item.getFraction());
    }
}
