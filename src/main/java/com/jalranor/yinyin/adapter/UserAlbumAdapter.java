/*
 * Shows a user's album as a grid of square RecyclerView cells, each drawn from a PhotoInfo by its
 * view holder. The adapter's public fields are shared state: photos supplies the items and the
 * click target list, itemSize fixes each cell's width and height when it is created, and
 * transformation is applied to every image loaded except the hidden-content placeholder. bind
 * walks a fixed order of checks (hidden, already burned, red-packet, burn-after-reading, plain) to
 * pick the image source, label, mask and video marker. A tap reports the whole list and the tapped
 * item's index to onPhotoClickListener.
 */
package com.jalranor.yinyin.adapter;

import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PhotoInfo;

import java.util.ArrayList;

import com.umeng.core.pro.SafeClickListener;

import com.bumptech.glide.request.RequestOptions;
import com.umeng.core.pro.RequestOptionsUtils;

public class UserAlbumAdapter extends RecyclerView.Adapter<UserAlbumAdapter.ViewHolder> {

    /**
     * May be null, in which case the grid is empty; otherwise it is indexed by adapter position
     * and also passed whole to the click listener.
     */
    public ArrayList<PhotoInfo> photos;
    /**
     * Pixel size used for both dimensions of each cell; it is read only when a holder is created,
     * so changing it later affects new holders only.
     */
    public int itemSize;
    public Context context;
    public RequestOptions transformation;

    public OnPhotoClickListener onPhotoClickListener;

    public interface OnPhotoClickListener {
        void onPhotoClick(@NonNull ArrayList<PhotoInfo> photos, int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(photos.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item view layout params, which
        // the holder then resizes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_user_album, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declared as an inner class so it can read the adapter's itemSize, photos, context,
     * transformation and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        public ImageView mPhoto;

        @BindView(R.id.mask)
        public View mMask;

        @BindView(R.id.video)
        public ImageView mVideo;

        @BindView(R.id.label)
        public TextView mLabel;

        public PhotoInfo photoInfo;
        public final ViewGroup.LayoutParams layoutParams;
        /**
         * Captured once from the inflated layout so each bind can restore it after the red-packet
         * branch shrinks the text.
         */
        public final float labelTextSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            labelTextSize = mLabel.getTextSize();
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (onPhotoClickListener != null && photoInfo != null) {
                        // indexOf searches by equals and returns the first match, so duplicate
                        // entries report the earliest index, and an item no longer in the list
                        // reports -1.
                        int position = photos.indexOf(photoInfo);
                        onPhotoClickListener.onPhotoClick(photos, position);
                    }
                }
            });
        }

        public void bind(PhotoInfo photoInfo) {
            this.photoInfo = photoInfo;
            // Restored on every bind because a recycled holder may still carry the reduced size
            // from a previous red-packet row.
            mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

            int isShow = this.photoInfo.getIsShow();
            int fire = this.photoInfo.getFire();
            int isLook = this.photoInfo.getIsLook();
            int type = this.photoInfo.getType();
            // Content with isShow 0 shows only a fixed placeholder, hides every overlay and skips
            // all later checks, including the URL lookup.
            if (isShow == 0) {
                mLabel.setVisibility(View.GONE);
                mVideo.setVisibility(View.GONE);
                mMask.setVisibility(View.GONE);
                ImageLoader.with(context).asBitmap()
                        .load(R.mipmap.icon_mgnr)
                        .into(mPhoto);
                return;
            }

            // Video is decided only by a case-insensitive ".mp4" ending of the URL; for example
            // "CLIP.MP4" counts, a ".mov" file does not.
            boolean isVideo = this.photoInfo.getUrl().toLowerCase().endsWith(".mp4");

            // An already viewed burn-after-reading item is tested before type and fire, so it
            // shows as burned whatever its other flags are.
            if (isLook == 1) {//阅后即焚
                ImageRequestBuilder<Bitmap> request = ImageLoader.with(context).asBitmap();
                request.load(this.photoInfo.getImgBlurUrl());
                // Blurred covers are requested at a 0.2 size multiplier before the shared
                // transformation is applied.
                request.apply(RequestOptionsUtils.sizeMultiplier(0.2F))
                        .apply(transformation)
                        .into(mPhoto);
                mLabel.setText("已焚毁");
                mLabel.setTextColor(context.getResources().getColor(R.color.color_8F94A2));
                mLabel.setVisibility(View.VISIBLE);
                mVideo.setVisibility(View.GONE);
                mMask.setBackgroundResource(R.mipmap.album_burn);
                mMask.setVisibility(View.VISIBLE);
            } else {
                if (type == 1) { //红包
                    ImageRequestBuilder<Bitmap> request = ImageLoader.with(context).asBitmap();
                    request.load(this.photoInfo.getImgBlurUrl());
                    request.apply(RequestOptionsUtils.sizeMultiplier(0.2F))
                            .apply(transformation)
                            .into(mPhoto);
                    if (fire == 1) {
                        mLabel.setText(String.format("阅后即焚的\n红包%s", isVideo ? "视频" : "照片"));
                        // Shrinks the text by 3% for the longer two-line label; it scales the
                        // original size, so a recycled view keeps the same size on every rebind.
                        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize * 0.97F);
                    } else {
                        mLabel.setText(String.format("红包%s", isVideo ? "视频" : "照片"));
                    }

                    mLabel.setTextColor(context.getResources().getColor(R.color.red_FE584E));
                    mLabel.setVisibility(View.VISIBLE);
                    mVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                    mMask.setBackgroundResource(R.mipmap.album_red);
                    mMask.setVisibility(View.VISIBLE);
                } else {
                    if (fire == 1) { //阅后即焚
                        ImageRequestBuilder<Bitmap> request = ImageLoader.with(context).asBitmap();
                        request.load(this.photoInfo.getImgBlurUrl());
                        request.apply(RequestOptionsUtils.sizeMultiplier(0.2F))
                                .apply(transformation)
                                .into(mPhoto);
                        mLabel.setText(String.format("阅后即焚\n的%s", isVideo ? "视频" : "照片"));
                        mLabel.setTextColor(context.getResources().getColor(R.color.red_FE584E));
                        mLabel.setVisibility(View.VISIBLE);
                        mVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

                        mMask.setBackgroundResource(R.mipmap.album_fire);
                        mMask.setVisibility(View.VISIBLE);
                    } else {
                        ImageRequestBuilder<Bitmap> request = ImageLoader.with(context).asBitmap();
                        // Only unrestricted items load the narrow URL instead of the blurred one,
                        // and they show no label or mask.
                        request.load(this.photoInfo.getImgNarrowUrl());
                        request.apply(transformation)
                                .into(mPhoto);
                        mLabel.setVisibility(View.GONE);
                        mVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                        mMask.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
