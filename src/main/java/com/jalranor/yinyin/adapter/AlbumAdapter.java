/*
 * Drives an editable photo grid in a RecyclerView and reorders or removes items when touch-helper
 * callbacks arrive. setData fills the shared photos list, capped at 16 entries, and each
 * ViewHolder's bind picks the overlay, label and crop from the photo's flags before loading its
 * narrow image. A click finds the bound photo in photos and reports the list and index to the
 * OnItemActionListener. A long click starts a drag through the itemTouchHelper field, which must
 * be assigned from outside for dragging to work, and each move reports the new order through
 * onListChanged.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.core.pro.FeatureSwitch;
import com.umeng.core.pro.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.ItemTouchAdapter;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑相册adapter
 *
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> implements ItemTouchAdapter {

    /**
     * The initial capacity matches the 16-item cap in setData; click handlers search this same
     * list to find positions.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>(16);
    public Context context;
    public OnItemActionListener listener;
    /**
     * Shared by every bind: a placeholder while loading, an error image on failure, and disk
     * caching of both source and transformed images.
     */
    public final RequestOptions requestOptions = RequestOptionsUtils.placeholder(R.mipmap.icon_tupian)
            .error(R.mipmap.icon_jzsb).diskCacheStrategy(DiskCacheStrategy.ALL);

    public AlbumAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onItemDismiss(int position) {
        // position must be between 0 and size-1, or ArrayList.remove throws; unlike onItemMove,
        // this sends no onListChanged.
        photos.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Remove-then-insert shifts the items in between by one: moving 0 to 2 in [A,B,C,D] gives
        // [B,C,D], then [B,C,A,D].
        PhotoInfo photoInfo = photos.get(fromPosition);
        photos.remove(fromPosition);
        photos.add(toPosition, photoInfo);
        notifyItemMoved(fromPosition, toPosition);
        listener.onListChanged(photos);
        return true;
    }

    public interface OnItemActionListener {
        void onItemClick(ArrayList<PhotoInfo> photos, int index);

        void onListChanged(List<PhotoInfo> list);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumAdapter.ViewHolder holder, int position) {
        holder.bind(photos.get(position), position);
    }

    @NonNull
    @Override
    public AlbumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_grid_album, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if photos is null; with the field's initializer, that happens only if photos
        // is reassigned from outside.
        return photos == null ? 0 : photos.size();
    }

    /**
     * A null list leaves the current contents unchanged. Otherwise the contents are replaced by at
     * most the first 16 entries, so 20 photos keep indices 0 to 15.
     */
    public void setData(List<PhotoInfo> list) {
        if (list == null) {
            return;
        }
        photos.clear();
        if (list.size() > 16) {
            for (int i = 0; i < 16; i++) {
                photos.add(list.get(i));
            }
        } else {
            photos.addAll(list);
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        public ImageView mPhoto;
        @BindView(R.id.video)
        public ImageView mVideo;
        @BindView(R.id.fl_mask)
        public FrameLayout mFlMask;
        @BindView(R.id.mask)
        public ImageView mMask;
        @BindView(R.id.label)
        public TextView mLabel;
        @BindView(R.id.iv_type)
        public TextView mType;

        /**
         * Set by bind and read by the click handler to find the photo's current index.
         */
        public PhotoInfo photoInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        // indexOf matches by equals and returns the first hit, so it reflects
                        // moves and removals made after binding. A photo no longer in the list
                        // gives -1, and the callback is skipped.
                        int index = photos.indexOf(photoInfo);
                        if (index != -1) {
                            listener.onItemClick(AlbumAdapter.this.photos, index);
                        }
                    }
                }
            });
            itemView.setOnLongClickListener(new DragLongClickListener(this));
        }

        public void bind(PhotoInfo info, int position) {
            this.photoInfo = info;
            int is_fire = photoInfo.getFire();
            int is_look = photoInfo.getIsLook();
            int type = photoInfo.getType();

            if (photoInfo.getMySelf() == 1) {
                mType.setVisibility(View.VISIBLE);
            } else {
                mType.setVisibility(View.GONE);
            }

            // The play icon shows only when the file type is exactly "video".
            mVideo.setVisibility("video".equals(info.getFileType()) ? View.VISIBLE : View.GONE);

            // When the switch is on, only the image loads. Label, mask and frame keep whatever
            // state the last bind of this recycled view left.
            if (FeatureSwitch.isEnabled()) {
                ImageRequestBuilder<Bitmap> builder = ImageLoader.with(context).asBitmap();
                builder.load(photoInfo.getImgNarrowUrl());
                builder.apply(requestOptions).into(mPhoto);
            } else {
                // isLook == 1 wins over type and fire: it sets the label text, shows the fire
                // mask, circle-crops the image and returns early.
                if (is_look == 1) {
                    mLabel.setText("已焚毁");
                    mLabel.setVisibility(View.VISIBLE);
                    mFlMask.setVisibility(View.VISIBLE);
                    mFlMask.setBackgroundResource(R.drawable.shape_album_fire);
                    mMask.setImageResource(R.mipmap.album_fire);
                    ImageRequestBuilder<Bitmap> builder = ImageLoader.with(context)
                            .asBitmap();
                    builder.load(photoInfo.getImgNarrowUrl());
                    builder.apply(RequestOptionsUtils.circleCrop())
                            .apply(requestOptions).into(mPhoto);
                    return;
                }
                // Remaining cases: type 1 gives the red background with the red icon. Otherwise
                // fire == 1 gives the red background with the fire icon. Both circle-crop, and
                // anything else hides mask and label and loads uncropped.
                RequestOptions option = null;
                if (type == 1) {
                    mLabel.setVisibility(View.GONE);
                    mFlMask.setVisibility(View.VISIBLE);
                    mFlMask.setBackgroundResource(R.drawable.shape_album_red);
                    mMask.setImageResource(R.mipmap.album_red);
                    option = RequestOptionsUtils.circleCrop();
                } else {
                    if (is_fire == 1) {
                        mLabel.setVisibility(View.GONE);
                        mFlMask.setVisibility(View.VISIBLE);
                        mFlMask.setBackgroundResource(R.drawable.shape_album_red);
                        mMask.setImageResource(R.mipmap.album_fire);
                        option = RequestOptionsUtils.circleCrop();
                    } else {
                        mFlMask.setVisibility(View.GONE);
                        mLabel.setVisibility(View.GONE);
                    }
                }
                ImageRequestBuilder<Bitmap> builder = ImageLoader.with(context)
                        .asBitmap();
                builder.load(photoInfo.getImgNarrowUrl());
                // The crop is applied before the shared options, so it is combined with the
                // placeholder and caching settings.
                if (null != option) {
                    builder.apply(option);
                }
                builder.apply(requestOptions).into(mPhoto);
            }
        }
    }

    /**
     * A drag starts only when itemTouchHelper is set and the pressed view has a tag. Returning
     * false leaves the long click unconsumed.
     */
    public class DragLongClickListener implements View.OnLongClickListener {
        public ViewHolder holder;

        public DragLongClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemTouchHelper != null && v.getTag() != null) {
                itemTouchHelper.startDrag(holder);
            }
            return false;
        }
    }

    /**
     * Null until assigned from outside; while it is null, long clicks start no drag.
     */
    public ItemTouchHelper itemTouchHelper;
}
