/*
 * Shows a grid of photo tiles, each sized to a third of the screen width minus a small margin. An
 * item whose host is "add" acts as the add-picture tile, and every other item loads host plus url
 * with rounded corners and an error image. Taps on a tile or its delete icon go to
 * OnPictureListener, and they are ignored while no listener is set.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;
import java.util.List;

public class WithPictureAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    public OnPictureListener listener;
    public final int imageSize;
    public Context context;

    public WithPictureAdapter(Context context, int layoutResId, @Nullable List<PhotoInfo> data, int screenWidth) {
        super(layoutResId, data);
        new ArrayList<>();
        this.context = context;
        // Example: on a 1080-pixel screen at density 3, each tile is 360 minus 6dp (18 pixels),
        // which gives 342 pixels square.
        imageSize = (screenWidth / 3) - ScreenUtils.dip2px(context, 6.0F);
    }

    public interface OnPictureListener {
        void onPictureClick(PhotoInfo media, int position);

        void onDeleteClick(PhotoInfo media);
    }

    public WithPictureAdapter setListener(OnPictureListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void convert(final BaseViewHolder helper, final PhotoInfo item) {
        final ImageView iv = helper.getView(R.id.iv_itme_picture);
        ImageView ivItemDelete = helper.getView(R.id.iv_itme_delete);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.width = imageSize;
        lp.height = imageSize;
        if ("add".equals(item.getHost())) {
            // The add tile has nothing to remove, so its delete icon is made INVISIBLE while still
            // keeping its space.
            ivItemDelete.setVisibility(View.INVISIBLE);
            ImageLoader.with(this.context).load(R.mipmap.add_image).into(iv);
        } else {
            ivItemDelete.setVisibility(View.VISIBLE);
            // The address is host followed directly by url with nothing between them, so any
            // separator must already be part of one of the two.
            String imageUrl = item.getHost() + item.getUrl();
            ImageLoader.with(this.context).load(imageUrl)
                    .apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb))
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(4)))
                    .into(iv);
        }

        ivItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(item);
                }
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when tapped, so it matches the tile's current place
                    // after inserts or removals.
                    listener.onPictureClick(item, helper.getAdapterPosition());
                }
            }
        });
    }
}
