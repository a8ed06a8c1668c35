/*
 * Binds each AppointmentTypeBean to a row showing its icon and its name.
 */
package com.jalranor.yinyin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.AppointmentTypeBean;

public class AppointmentTypeAdapter extends BaseQuickAdapter<AppointmentTypeBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, AppointmentTypeBean item) {
        //设置赛选的图标
        ImageView ivItemIcon = helper.getView(R.id.iv_item_icon);
        // getUrl holds a drawable resource id, since it is passed to setImageResource.
        ivItemIcon.setImageResource(item.getUrl());

        //设置赛选的名称
        helper.setText(R.id.tv_item_name, item.getName());
    }

    protected AppointmentTypeAdapter() {
        super(0);
    }
}
