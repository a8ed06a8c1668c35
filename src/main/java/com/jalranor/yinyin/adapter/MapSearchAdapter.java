/*
 * Shows map search suggestions, each as a title and an address line built from the suggestion's
 * district and address.
 */
package com.jalranor.yinyin.adapter;

import androidx.annotation.NonNull;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;

public class MapSearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public MapSearchAdapter() {
        super(R.layout.item_map_search);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_title, item.getName());
        // Bus and metro stop names, matched by 公交站 or 地铁站 in the name, show only the district,
        // while other places have the address appended; getName must not return null.
        if (item.getName().contains("公交站") || item.getName().contains("地铁站")) {
            helper.setText(R.id.tv_content, item.getDistrict());
        } else {
            helper.setText(R.id.tv_content, item.getDistrict() + item.getAddress());
        }
    }
}
