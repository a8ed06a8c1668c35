/*
 * Lays out a post's photos in cells whose size depends on how many photos there are, loads each
 * photo with rounded corners, and opens a preview when a photo is tapped. Sizing reads the static
 * size fields and the urls list, so these must be assigned before rows are bound. A tap wraps the
 * whole url list as PhotoInfo items and passes the tapped position, so the preview starts at that
 * photo.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.RoundCornerTransform;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RequestOptions transition;
    public Activity activity;
    /**
     * These sizes are static and shared by every instance of the adapter, so the value assigned
     * last applies to all lists.
     */
    public static int singleWidth ;
    public static int singleHeight ;
    public static int twoHeight ;
    public static  int firstHeight ;
    public static int gridSize;
    public static int otherHeight ;
    /**
     * All photo urls of the post. Its size picks the layout case, and the click handler copies it
     * in order; convert throws if it is null.
     */
    public List<String> urls;

    protected DynamicPhotosAdapter() {
        super(0);

    }


    @Override
    public void convert(BaseViewHolder helper, String item) {

        ImageView iv_item_photo=helper.getView(R.id.iv_item_photo);

        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) iv_item_photo.getLayoutParams();

        // For example, 3 photos give the first cell firstHeight and the other two otherHeight, 4
        // or more photos give square cells of gridSize, and 2 photos set only the height and keep
        // the layout's width.
        switch (urls.size()) {

            case 1:
                //单个尺寸
                layoutParams.width=singleWidth;
                layoutParams.height=singleHeight;
                break;
            case 2:
                //2个尺寸
                layoutParams.height=twoHeight;
                break;
            case 3:
                if (helper.getAdapterPosition()==0) {

                    layoutParams.height=firstHeight;
                }else {
                    layoutParams.height=otherHeight;
                }
                break;
            default:
                layoutParams.height=layoutParams.width=gridSize;
                break;
        }

        // The url is stored with the view's own id as the tag key, which leaves the plain tag
        // free.
        iv_item_photo.setTag(R.id.iv_item_photo,item);

        // Nothing is loaded when activity is null, and the recycled view keeps whatever image it
        // already held.
        if (activity!=null &&
                iv_item_photo.getTag(R.id.iv_item_photo)!=null&&
                item==iv_item_photo.getTag(R.id.iv_item_photo)) {

            ImageLoader.with(activity).load(item)
                    .apply(transition)
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(8)))
                    .into(iv_item_photo);
        }

        iv_item_photo.setOnClickListener(v->{

            ArrayList<PhotoInfo> photoInfos = new ArrayList<>();

            // Every url is wrapped, not only the tapped one, so the preview receives the whole
            // set.
            for (String url : urls) {
                PhotoInfo photoInfo = new PhotoInfo();

                photoInfo.setUrl(url);
                photoInfos.add(photoInfo);
            }

            // getAdapterPosition is read at tap time, so it gives the row's current position
            // rather than its position at bind time.
            AlbumPreviewActivity.startPreview(activity,
                    photoInfos,
                    helper.getAdapterPosition());
        });
    }
}
