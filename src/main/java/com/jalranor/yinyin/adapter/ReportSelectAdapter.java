/*
 * Renders string options as titled rows and reports taps through OnSelectListener. The last row
 * gets purple text and no divider, and every other row gets black text and a divider. convert
 * reads items, context and selectListener, which the caller assigns directly. items should have
 * the same size as the adapter data, because the last row is found by comparing the position with
 * items.size() - 1.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;

import java.util.List;

public class ReportSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public List<String> items;
    public Context context;

    public interface OnSelectListener {
        /**
         * 点击事件
         *
         * @param item 选中item
         * @param pos  选中位置
         */
        void onItemSelected(String item, int pos);

    }

    public OnSelectListener selectListener;

    protected ReportSelectAdapter() {
        super(0);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_item_title);
        // Example: with three items, the row at position 2 is treated as the last one.
        if (helper.getAdapterPosition() == items.size() - 1) {
            tv.setTextColor(context.getResources().getColor((R.color.purple_sing)));
        } else {
            tv.setTextColor(context.getResources().getColor((R.color.black)));
        }
        tv.setText(item);
        if (helper.getAdapterPosition() == items.size() - 1) {
            helper.getView(R.id.view_item_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_item_line).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.tv_item_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays correct after
                // rows move. selectListener must be set before any tap.
                selectListener.onItemSelected(item, helper.getAdapterPosition());
            }
        });

    }
}
