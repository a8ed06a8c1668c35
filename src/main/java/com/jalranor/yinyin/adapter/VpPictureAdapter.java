/*
 * Pages through a list of image URLs in a ViewPager, one zoomable PhotoView per page with a
 * placeholder while it loads. Each page view is created in instantiateItem, added to the container
 * and returned as its own key, which is why isViewFromObject compares by identity and destroyItem
 * removes the same view. Tapping a page closes the host screen when it is a ViewPagerActivity.
 */
package com.jalranor.yinyin.adapter;

import com.umeng.core.pro.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.ViewPagerActivity;

import java.util.ArrayList;

import com.umeng.core.pro.RequestOptionsUtils;

/**
 * ViewPager适配器
 */

public class VpPictureAdapter extends PagerAdapter {

    public ArrayList<String> imageUrls;
    public Context context;

    public VpPictureAdapter(Context context, ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // imageUrls must be non-null, because its size is read directly.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent and added to the container on the next line, so the pager owns
        // the view until destroyItem removes it.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_viewpager_picture, null);

        container.addView(layout);

        PhotoView photoView = (PhotoView) layout.findViewById(R.id.pv_item_picture);

        // 加载图片
        ImageLoader.with(context).load(imageUrls.get(position)).apply(RequestOptionsUtils.placeholder(R.mipmap.icon_jzsb)).into(photoView);

        //监听
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other kind of context makes the tap do nothing.
                if (context instanceof ViewPagerActivity) {
                    ((ViewPagerActivity) context).finish();
                }
            }
        });
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
