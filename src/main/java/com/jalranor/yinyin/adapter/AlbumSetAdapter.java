/*
 * Shows photos in square cells sized to fit four per row and lets the user mark one photo as
 * selected. The constructor computes the cell size from the screen width. bind loads the narrow
 * image, or only the error image for hidden photos, and marks the selected one. Selection is held
 * both in each PhotoInfo's type, where 1 means selected, and in selectedPhoto, and a tap on a
 * cell's select button moves it and rebinds every cell.
 */
package com.jalranor.yinyin.adapter;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.RoundCornerTransform;

import java.util.ArrayList;

public class AlbumSetAdapter extends RecyclerView.Adapter<AlbumSetAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, so the setType changes made here show in the
     * caller's objects.
     */
    public ArrayList<PhotoInfo> photos;
    public final int itemSize;
    public Context context;
    public RecyclerView recyclerView;
    public final RequestOptions requestOptions;

    public AlbumSetAdapter(Context context, ArrayList<PhotoInfo> list, RecyclerView r) {
        this.context = context;
        photos = list;
        this.recyclerView = r;
        final int margin = DimensionUtils.dp(6.0F);
        // Integer division drops any remainder. For example, a 1080px screen, 30px margins on each
        // side and 6dp = 18px give (1080 - 30 - 30 - 72) / 4 = 237.
        itemSize = (DimensionUtils.screenWidth() - context.getResources().getDimensionPixelSize(R.dimen.album_margin_left)
                - context.getResources().getDimensionPixelSize(R.dimen.album_margin_right) - margin * 4) / 4;
        // Every image gets a 4-radius rounded-corner transform, a placeholder, an error image and
        // full disk caching.
        requestOptions = RequestOptionsUtils.placeholder(R.mipmap.icon_tupian).error(R.mipmap.icon_jzsb)
                .apply(RequestOptionsUtils.transform(new RoundCornerTransform(4)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumSetAdapter.ViewHolder holder, int position) {
        holder.bind(photos.get(position));
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @NonNull
    @Override
    public AlbumSetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_album_set, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Null until a bind sees a type-1 photo or the user taps; because bind overwrites it, the last
     * type-1 photo bound wins.
     */
    public PhotoInfo selectedPhoto;

    public PhotoInfo getSelectedPhoto() {
        return selectedPhoto;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        public RoundedImageView mIvPhoto;
        @BindView(R.id.iv_red)
        public ImageView mIvRed;
        @BindView(R.id.video)
        public ImageView mVideo;
        public final ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Replaces the inflated size with a square itemSize. Inflating with a parent and false
            // supplies the layout params used here.
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            itemView.setLayoutParams(layoutParams);
            mIvRed.setOnClickListener(view -> {
                // an already selected photo stays selected
                if (photoInfo.getType() == 1) {
                    return;
                }
                if (selectedPhoto != null) {
                    // Clearing the old photo's type before setting the new one keeps a single
                    // type-1 photo. notifyDataSetChanged then redraws both cells.
                    selectedPhoto.setType(0);
                }
                photoInfo.setType(1);
                selectedPhoto = photoInfo;
                notifyDataSetChanged();
            });
        }


        public PhotoInfo photoInfo;

        public void bind(PhotoInfo info) {
            photoInfo = info;
            int isShow = photoInfo.getIsShow();
            // Hidden photos load no url, so the error image is what appears; the select button is
            // disabled and shown unselected, and the border is cleared.
            if (isShow == 0) {
                mVideo.setVisibility(View.GONE);
                // The disabled button does not deliver clicks, so hidden photos cannot be
                // selected.
                mIvRed.setEnabled(false);
                mIvRed.setImageResource(R.mipmap.btn_weixuanz);
                mIvPhoto.setBorderWidth(0.0F);
                ImageLoader.with(context)
                        .asBitmap()
                        .apply(requestOptions)
                        .error(R.mipmap.icon_mgnr)
                        .into(mIvPhoto);
            } else {
                ImageRequestBuilder<Bitmap> builder = ImageLoader.with(context)
                        .asBitmap();
                builder.load(photoInfo.getImgNarrowUrl());
                ImageRequestBuilder optionsBuilder = builder.apply(requestOptions);
                optionsBuilder.thumbnail(0.4F);
                optionsBuilder.into(mIvPhoto);

                mIvRed.setEnabled(true);
                // A selected photo gets the checked icon, a 1dp border and a 5dp corner radius. It
                // is also recorded so that a later tap can clear it.
                if (photoInfo.getType() == 1) {
                    mIvRed.setImageResource(R.mipmap.btn_xuanzhong);
                    float borderSize = DimensionUtils.dp(1.0F);
                    mIvPhoto.setBorderWidth(borderSize);
                    mIvPhoto.setCornerRadius(DimensionUtils.dp(5.0F));
                    selectedPhoto = photoInfo;
                } else {
                    mIvPhoto.setBorderWidth(0.0F);
                    mIvRed.setImageResource(R.mipmap.btn_weixuanz);
                }
                String url = photoInfo.getUrl();
                // The video icon needs both a non-empty url and the file type "video".
                mVideo.setVisibility(!TextUtils.isEmpty(url) && "video".equals(photoInfo.getFileType()) ? View.VISIBLE : View.GONE);
            }
        }


    }
}
