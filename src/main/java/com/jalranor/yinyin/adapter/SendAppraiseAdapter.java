/*
 * Draws comment-tag chips, each with a tag title and a count capped at "99+". The count badge is
 * styled by state: a red stroke with white text when selected, a light-red fill with red text when
 * unselected with a nonzero count, and a gray stroke with gray text when unselected with a count
 * of zero.
 */
package com.jalranor.yinyin.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.respond.DetailBean;

public class SendAppraiseAdapter extends BaseQuickAdapter<DetailBean.CommentTab, BaseViewHolder> {

    public SendAppraiseAdapter() {
        super(R.layout.item_send_appraise);
    }

    @Override
    public void convert(BaseViewHolder helper, DetailBean.CommentTab item) {
        // Counts up to 99 are shown as plain digits and 100 or more becomes "99+", so 99 shows
        // "99" and 150 shows "99+".
        String showNumber = item.getNum() + "";
        if (item.getNum() > 99) {
            showNumber = "99+";
        }

        TextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText(showNumber);
        helper.setText(R.id.tv_title, item.getTab());

        if (item.isSelect()) {
            tvNumber.setBackgroundResource(R.drawable.common_btn_red_stroke);
            tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            if (item.getNum() > 0) {
                tvNumber.setBackgroundResource(R.drawable.common_btn_fill_light_red);
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.red_FB3F4E));
            } else {
                tvNumber.setBackgroundResource(R.drawable.common_btn_gray_stroke);
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_66));
            }
        }
    }
}
