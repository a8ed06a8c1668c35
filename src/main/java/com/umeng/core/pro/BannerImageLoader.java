/*
 * Image loader plugged into the banner widget. It unwraps banner items into their image URL and
 * hands every page to the app's ImageLoader with the default request options.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.widget.ImageView;

import com.jalranor.yinyin.bean.respond.BannerListBean;

/**
 * Loads the banner pages: a banner item shows its bannerUrl, any other value is loaded as given.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other path type, such as a plain URL string, passes through unchanged.
        Object model = path instanceof BannerListBean.BannerDataListBean
                ? ((BannerListBean.BannerDataListBean) path).bannerUrl : path;
        ImageLoader.with(context).load(model).apply(RequestOptionsUtils.defaultOptions()).into(imageView);
    }
}
