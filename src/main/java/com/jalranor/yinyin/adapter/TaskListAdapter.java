/*
 * Lists tasks in two view types. Type 1 rows are section titles that show only a title. Type 0
 * rows are task entries with a title, a coin reward, an optional progress counter and a status
 * button whose text, color and background come from the status code. Taps on the button are
 * registered through the adapter's child-click mechanism, so the owning screen handles them with
 * the adapter's item-child click listener.
 */
package com.jalranor.yinyin.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.TaskListBean;

public class TaskListAdapter extends BaseMultiItemQuickAdapter<TaskListBean.ListBean, BaseViewHolder> {

    public TaskListAdapter() {
        // The adapter starts with null data, and items are supplied later. Each item's type
        // selects one of the layouts registered below.
        super(null);
        addItemType(0, R.layout.item_task_list);
        addItemType(1, R.layout.item_task_list_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskListBean.ListBean item) {
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_title, item.getTitle());
            return;
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_coin, "+" + item.getReward() + "币");
        // The counter appears only for tasks with more than one step, since setGone with true
        // makes it visible. A task of 3 steps with 1 done shows "1/3", while a one-step task hides
        // the counter.
        if (item.getOverallProgress() > 1) {
            helper.setGone(R.id.tv_number, true);
            helper.setText(R.id.tv_number, item.getCurrentProgress() + "/" + item.getOverallProgress());
        } else {
            helper.setGone(R.id.tv_number, false);
        }

        TextView tvButton = helper.getView(R.id.tv_button);
        // status 1:未完成（去完成）、2:待领取、3:已领取、4:审核中
        switch (item.getStatus()) {
            case 1:
                tvButton.setText("去完成");
                tvButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvButton.setBackgroundResource(R.drawable.shape_task_status_go_complete);
                break;
            case 2:
                tvButton.setText("待领取");
                tvButton.setTextColor(ContextCompat.getColor(mContext, R.color.red_FF5967));
                tvButton.setBackgroundResource(R.drawable.shape_task_status_receive);
                break;
            case 3:
                tvButton.setText("已领取");
                tvButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvButton.setBackgroundResource(R.drawable.shape_task_status_complete);
                break;
            case 4:
                tvButton.setText("审核中");
                tvButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvButton.setBackgroundResource(R.drawable.shape_task_status_complete);
            default:
                break;
        }
        helper.addOnClickListener(R.id.tv_button);
    }
}
