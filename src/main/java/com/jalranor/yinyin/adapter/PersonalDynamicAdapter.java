/*
 * Binds each appointment's plaza post into a list row: its text, a formatted creation time, and up
 * to two rows of rounded thumbnails built at runtime. convert hands the image URLs to
 * setupImageRows, which shows or hides the rows. On the first bind, setupImageRows waits for a
 * layout pass to measure the first row and derive the shared imageWidth. fillImages then rebuilds
 * both rows from scratch, with createImageView making each thumbnail at imageWidth. Tapping a
 * thumbnail opens the album preview over all of the post's images, starting at the tapped one.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.PlazaInfo;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.TimeFormatter;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态
 */


public class PersonalDynamicAdapter extends BaseQuickAdapter<AppointmentInfo, BaseViewHolder> {
    /**
     * Side length in pixels of every thumbnail, shared by all rows. It stays 0 until the first row
     * has been measured; after that, later binds use it directly without waiting for layout.
     */
    public int imageWidth;

    public PersonalDynamicAdapter() {
        super(R.layout.item_personal_dynamic);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AppointmentInfo appointmentInfo) {
        PlazaInfo plazaInfo = appointmentInfo.getPlazaInfo();
        if (plazaInfo != null) {
            holder.setText(R.id.tv_content, plazaInfo.getContent());
            holder.setText(R.id.tv_time, TimeFormatter.formatCreateDate(plazaInfo.getCreateTime()));
            List<String> imgList = plazaInfo.getImgList();
            LinearLayout firstRow = holder.getView(R.id.ll_image1);
            LinearLayout secondRow = holder.getView(R.id.ll_image2);
            // 设置图片
            setupImageRows(firstRow, secondRow, imgList);
        }
    }

    public final void setupImageRows(LinearLayout firstRow, LinearLayout secondRow, List<String> imgList) {
        if (imgList != null && imgList.size() > 0) {
            // The list is kept on the row's tag so the deferred layout callback fills images from
            // whatever list the row holds when it fires, not from the one captured when it was
            // registered.
            firstRow.setTag(imgList);
            firstRow.setVisibility(View.VISIBLE);
            // The second row is needed only past three images, because fillImages puts indices 0
            // to 2 in the first row and the rest in the second.
            if (imgList.size() > 3) {
                secondRow.setVisibility(View.VISIBLE);
            }
            if (imageWidth > 0) {
                fillImages((List<String>) firstRow.getTag(), firstRow, secondRow);
            } else {
                // 使用ViewTreeObserver
                firstRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so it runs once per registration. The
                        // width is then a third of the measured row minus the 6 dp end margin each
                        // image carries. For example, for a 720 px row where 6 dp is 12 px, 720/3
                        // − 12 = 228 px.
                        firstRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 获取父容器宽度
                        int containerWidth = firstRow.getMeasuredWidth();
                        // 计算图片尺寸，包括间距
                        imageWidth = containerWidth / 3 - ScreenUtils.dip2px(mContext, 6);
                        fillImages((List<String>) firstRow.getTag(), firstRow, secondRow);
                    }
                });
            }
        } else {
            // With a null or empty list, both rows collapse.
            firstRow.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both rows and adds one new ImageView per URL, so a rebind never stacks old thumbnails
     * on top of new ones. Nothing caps the count, so a seventh URL also lands in the second row.
     */
    public final void fillImages(List<String> urls, LinearLayout firstRow, LinearLayout secondRow) {
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            String imgUrl = urls.get(i);
            ImageView imgView = createImageView(i, urls);
            // The URL tag is set just before the check below, so the guard comes down to having a
            // context whose activity is not destroyed. Loading is skipped otherwise.
            imgView.setTag(R.id.iv_item_photo, imgUrl);
            // 图片加载
            if (mContext != null && imgView.getTag(R.id.iv_item_photo) != null && imgUrl == imgView.getTag(R.id.iv_item_photo)
                    && !NimHelper.isActivityDestroyed((Activity) mContext)) {
                ImageLoader.with(mContext).load(imgUrl).apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb))
                        .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(4))).into(imgView);
            }
            // Indices 0, 1 and 2 fill the first row and every later index goes to the second, so
            // five URLs give three thumbnails above and two below.
            if (i < 3) {
                firstRow.addView(imgView);
            } else {
                secondRow.addView(imgView);
            }
        }
    }

    /**
     * Builds a square, center-cropped, elevated thumbnail of imageWidth and records two tags: its
     * position under the default tag, and the full URL list under R.id.ll_image1. The click
     * handler reads both tags back.
     */
    public final ImageView createImageView(final int index, List<String> urls) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        params.setMarginEnd(ScreenUtils.dip2px(mContext, 6));
        imageView.setLayoutParams(params);
        imageView.setTag(index);
        imageView.setElevation(DimensionUtils.dp2px(5.0F));
        imageView.setTag(R.id.ll_image1, urls);
        // 图片点击事件
        imageView.setOnClickListener(v -> {
            try {
                // The click reads the list and index from the view's tags rather than from this
                // method's parameters. It wraps each URL in a PhotoInfo so the preview can page
                // through all images starting at the tapped position.
                List<String> urls1 = (List<String>) v.getTag(R.id.ll_image1);
                ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
                for (String s : urls1) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUrl(s);
                    photoInfoList.add(photoInfo);
                }
                // 启动相册预览功能
                AlbumPreviewActivity.startPreview((Activity) mContext, photoInfoList, (Integer) v.getTag());
            } catch (Exception e) {
            }
        });
        return imageView;
    }
}
