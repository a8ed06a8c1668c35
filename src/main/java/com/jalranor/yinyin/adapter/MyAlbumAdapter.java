/*
 * Shows an album as a grid of square cells, capped at maxCount items, with drag-to-reorder and
 * taps forwarded to a listener. setData replaces the shown list and appendData extends it, while
 * totalCount keeps the full count so the last cell can show how many more exist. Each cell's size
 * is computed once from the screen width and the album margins. onItemMove and onItemDismiss edit
 * photoList directly and notify the grid, and a long press starts a drag through the
 * ItemTouchHelper that callers supply with setItemTouchHelper.
 */
package com.jalranor.yinyin.adapter;

import com.bumptech.glide.request.RequestOptions;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.FeatureSwitch;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.ItemTouchAdapter;
import com.umeng.core.pro.RoundCornerTransform;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumAdapter extends RecyclerView.Adapter<MyAlbumAdapter.ViewHolder> implements ItemTouchAdapter {


    /**
     * Side length in pixels of every cell, set once in the constructor.
     */
    public final int imageWidth;
    /**
     * Number of photos received, including those beyond maxCount that are not shown.
     */
    public int totalCount;
    public ArrayList<PhotoInfo> photoList;
    //定义条目的点击事件
    public PhotoActionListener listener;
    public Context context;
    public int maxCount = 16;
    public final RequestOptions imageOptions;
    /**
     * Number of grid columns assumed by the imageWidth calculation.
     */
    public static int spanCount = 4;
    public ItemTouchHelper itemTouchHelper;


    public MyAlbumAdapter(Context context, PhotoActionListener listener) {
        this(context, 16, listener);
    }

    public MyAlbumAdapter(Context context, int maxCount, PhotoActionListener listener) {
        this.maxCount = maxCount;
        this.photoList = new ArrayList<>(maxCount);
        this.context = context;
        this.listener = listener;
        int space = DimensionUtils.dp2px(6);
        int margins = DimensionUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.album_margin_left) - context.getResources().getDimensionPixelSize(R.dimen.album_margin_right);
        // Example: a 1080 px screen with 30 px margins on each side leaves 1020 px. With 6 dp at
        // 18 px, (1020 - 72) / 4 = 237, and minus 3 gives 234 px per cell.
        imageWidth = (margins - space * spanCount) / spanCount - 3;
        // Shared request settings for every network thumbnail: a placeholder while loading, a
        // fallback image on error, rounded corners and disk caching.
        imageOptions = RequestOptionsUtils.placeholderOf(R.mipmap.icon_tupian).error(R.mipmap.icon_jzsb).apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(4))).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_my_album, parent, false));
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public ArrayList<PhotoInfo> getPhotoList() {
        return photoList;
    }

    @Override
    public int getItemCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        PhotoInfo photoInfo = photoList.get(position);
        holder.bind(photoInfo, position);
    }

    @Override
    public void onItemDismiss(int position) {
        // Removal shifts later items down by one, and notifyItemRemoved animates just that gap.
        photoList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int formIndex, int toIndex) {
        // Removing and then inserting at toIndex moves one item; for example, moving index 0 to 2
        // in [A,B,C] gives [B,C,A].
        PhotoInfo fromData = photoList.get(formIndex);
        photoList.remove(formIndex);
        photoList.add(toIndex, fromData);
        //代码修改了数组数据 UI也需要修改
        notifyItemMoved(formIndex, toIndex);
        // The listener gets the live list in its new order after every step of a drag.
        listener.onPhotoOrderChanged(photoList);
        return true;
    }

    /**
     * A null list leaves the current content untouched. Example: 20 photos with maxCount 8 keep
     * the first 8 and set totalCount to 20.
     */
    public void setData(List<PhotoInfo> list) {
        if (list == null) {
            return;
        }
        this.totalCount = list.size();
        photoList.clear();
        if (list.size() > maxCount) {
            for (int i = 0; i < maxCount; i++) {
                photoList.add(list.get(i));
            }
        } else {
            photoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.totalCount = 0;
        photoList.clear();
        notifyDataSetChanged();
    }

    /**
     * Example: with 6 shown, maxCount 8 and 5 new photos, only 2 are added at positions 6 and 7,
     * and totalCount rises by 5.
     */
    public void appendData(List<PhotoInfo> list) {
        int rangCount = 0;
        int index = photoList.size();
        totalCount += list.size();
        if (index >= maxCount) {
            // Nothing fits, but the last cell is redrawn so its "+N" count reflects the larger
            // total.
            notifyItemChanged(maxCount - 1);
            return;
        } else if (list.size() + index <= maxCount) {
            rangCount = list.size();
            photoList.addAll(list);
        } else {
            rangCount = maxCount - index;
            for (int i = 0; i < rangCount; i++) {
                photoList.add(list.get(i));
            }
        }
        notifyItemRangeInserted(index, rangCount);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        public RoundedImageView mPhoto;
        @BindView(R.id.video)
        public ImageView mVideo;
        @BindView(R.id.fl_mask)
        public FrameLayout mFlMask;
        @BindView(R.id.mask)
        public ImageView mMask;
        @BindView(R.id.tv_number)
        public TextView mNumber;
        @BindView(R.id.tv_type)
        public TextView mType;
        public PhotoInfo photoInfo;
        public final ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Layout params exist here because onCreateViewHolder inflates with the parent, and
            // forcing both sides to imageWidth makes every cell square.
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth;
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        // An entry with isAdd 1 is the add tile, and tapping it goes to onAddClick
                        // instead of onPhotoClick.
                        if (photoInfo.getIsAdd() == 1) {
                            listener.onAddClick();
                        } else {

                            // The index is looked up at click time rather than taken from bind,
                            // since drag moves shift items without rebinding the cell; -1 (not
                            // found) is skipped.
                            int index = photoList.indexOf(photoInfo);
                            if (index != -1) {
                                listener.onPhotoClick(photoList, index);
                            }
                        }
                    }
                }
            });

            itemView.setOnLongClickListener(new ItemLongClickListener(this));
        }

        public void bind(PhotoInfo photoInfo, int position) {
            this.photoInfo = photoInfo;
            // Reapplies the square size on every bind.
            itemView.setLayoutParams(layoutParams);
            if (photoInfo.getIsAdd() == 1) {
                mType.setVisibility(View.GONE);
                mVideo.setVisibility(View.GONE);
                mFlMask.setVisibility(View.GONE);
                mNumber.setVisibility(View.GONE);
                ImageLoader.with(context).load(R.mipmap.icon_add_image).into(mPhoto);
            } else {
                mType.setVisibility(View.VISIBLE);
                int fire = photoInfo.getFire();
                int type = photoInfo.getType();
                mPhoto.setCornerRadius(DimensionUtils.dp2px(6));
                // Review status 2 shows a failure label. Status 0 shows "本人" when mySelf is 1 and
                // the under-review label otherwise. Any other status shows "本人" only when mySelf
                // is 1 and hides the label otherwise.
                switch (photoInfo.getReviewStatus()) {
                    case 2:
                        mType.setText("审核失败");
                        mType.setBackgroundResource(R.drawable.shape_my_album_fail);
                        mType.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        //审核中
                        if (photoInfo.getMySelf() == 1) {
                            mType.setText("本人");
                        } else {
                            mType.setText("审核中");
                        }
                        mType.setBackgroundResource(R.drawable.shape_my_album_self);
                        mType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        if (photoInfo.getMySelf() == 1) {
                            mType.setText("本人");
                            mType.setBackgroundResource(R.drawable.shape_my_album_self);
                            mType.setVisibility(View.VISIBLE);
                        } else {
                            mType.setVisibility(View.GONE);
                        }
                        break;
                }
                ImageRequestBuilder<Bitmap> builder = ImageLoader.with(context).asBitmap();
                //加载网络图片
                builder.load(photoInfo.getImgNarrowUrl());

                //设置一些属性
                builder.apply(imageOptions)
                        .into(mPhoto);
                boolean isVideo = "video".equals(photoInfo.getFileType());
                mVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                // The mask and count badge are only updated while FeatureSwitch reports disabled.
                if (FeatureSwitch.isEnabled()) {

                } else {
                    // type 1 takes precedence over fire 1 when both are set.
                    if (type == 1) {
                        mFlMask.setVisibility(View.VISIBLE);
                        mMask.setImageResource(R.mipmap.album_red);
                    } else if (fire == 1) {
                        mFlMask.setVisibility(View.VISIBLE);
                        mMask.setImageResource(R.mipmap.album_fire);
                    } else {
                        mFlMask.setVisibility(View.GONE);
                    }
                    // The "+N" badge is only used when the adapter was built with a cap other than
                    // 16, and only on the last cell; for example, a cap of 8 with 20 photos shows
                    // "+12" at position 7.
                    if (maxCount != 16) {
                        if (position == maxCount - 1) {
                            if (totalCount > maxCount) {
                                mNumber.setText("+" + (totalCount - maxCount));
                                mNumber.setVisibility(View.VISIBLE);
                            } else {
                                mNumber.setVisibility(View.GONE);
                            }
                        } else {
                            mNumber.setVisibility(View.GONE);
                        }
                    }

                }

            }
        }
    }

    /**
     * Callbacks for taps on photos, taps on the add tile, and reorders after drags.
     */
    public interface PhotoActionListener {
        void onPhotoClick(ArrayList<PhotoInfo> photoList, int position);

        void onPhotoOrderChanged(List<PhotoInfo> photoList);

        void onAddClick();
    }

    //长按事件
    public class ItemLongClickListener implements View.OnLongClickListener {

        public ViewHolder holder;

        public ItemLongClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        /**
         * A drag only starts when a helper was supplied and the cell's view carries a tag. Every
         * path returns false, leaving the long press unconsumed.
         */
        @Override
        public boolean onLongClick(View v) {
            if (itemTouchHelper != null) {
                if (v.getTag() == null) {
                    return false;
                }
                itemTouchHelper.startDrag(holder);
                return false;
            }
            return false;
        }
    }
}
