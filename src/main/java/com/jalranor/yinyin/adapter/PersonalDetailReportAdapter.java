/*
 * Shows up to three report photos in a grid, followed by an add cell while fewer than three are
 * held. Photos come in through addPhotos and leave through each cell's delete button. Both paths
 * send exact insert and remove notifications, so the add cell stays at position photos.size(). A
 * tap on the add cell only calls the listener; getObjKeysJson and getRemainingSlots give the
 * caller the chosen keys and the room left.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ReportPhoto;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.AppLogger;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalDetailReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int itemSize;
    public Context context;
    public OnAddClickListener listener;
    public List<ReportPhoto> photos = new ArrayList<>(3);

    public static int columnCount = 4;

    public PersonalDetailReportAdapter(Context context, OnAddClickListener listener) {
        this.context = context;
        this.listener = listener;
        int space = DimensionUtils.dp2px(6.0F);
        // Takes the width left after five gaps, splits it over the columns and subtracts one more
        // gap. With space at 18 px on a 1080 px screen this gives (1080 - 90) / 4 - 18 = 229 px.
        itemSize = (DimensionUtils.getScreenWidth() - (space * (columnCount + 1))) / columnCount - space;

    }

    /**
     * Returns the object keys as a JSON string array, or null when there are no photos. For keys a
     * and b the loop builds ["a","b"," and the delete cuts the extra comma and quote, so the
     * result is ["a","b"].
     */
    public String getObjKeysJson() {
        if (photos.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder("[");
        for (ReportPhoto photo : photos) {
            builder.append("\"").append(photo.getObjKey()).append("\",\"");
        }
        builder.delete(builder.length() - 3, builder.length() - 1);
        builder.append("]");
        return builder.toString();
    }

    public int getRemainingSlots() {
        int remaining = 3 - photos.size();
        return remaining <= 0 ? 0 : remaining;
    }

    @Override
    public int getItemCount() {
        // Counts the photos plus the add cell, capped at three: 0 photos give 1 cell, 2 give 3,
        // and 3 give 3.
        return photos.size() < 3 ? photos.size() + 1 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add cell, which sits right after the last photo and exists only below
        // three photos.
        return position == photos.size() && position < 3 ? 0 : 1;
    }

    /**
     * 添加图片
     */
    public void addPhotos(List<ReportPhoto> newPhotos) {
        int size = photos.size();
        if (size >= 3) return;

        int addCount = newPhotos.size();
        // When the add fits, the add cell stays unless the photos reach 3; otherwise only enough
        // photos to reach 3 are taken, the rest are dropped and the add cell goes.
        if (size + addCount <= 3) {
            photos.addAll(newPhotos);
            if (photos.size() == 3) {
                // At three photos the add cell at the old end gives way to photos, so it is
                // reported removed before the inserts.
                notifyItemRemoved(size);
            }
            notifyItemRangeInserted(size, addCount);
        } else {
            // For example, with 2 held and 3 offered, only the first offered photo is taken, the
            // add cell at position 2 is removed and one photo is inserted there.
            int subCount = 3 - size;
            for (int i = 0; i < subCount; i ++) {
                photos.add(newPhotos.get(i));
            }
            notifyItemRemoved(size);
            notifyItemRangeInserted(size, subCount);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) holder).bindPhoto(photos.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_personal_detail_report_content, parent, false);
            return new PhotoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_personal_detail_report_empty, parent, false);
            return new AddViewHolder(view);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ViewGroup.LayoutParams layoutParams;

        public ReportPhoto photo;

        public ImageView contentImage;
        public View deleteButton;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);

            // The parent supplied these params at inflation, so they can be resized here into an
            // itemSize square.
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;

            contentImage = itemView.findViewById(R.id.iv_content);
            deleteButton = itemView.findViewById(R.id.iv_delete);

            deleteButton.setOnClickListener(this);
        }

        public void bindPhoto(ReportPhoto photo) {
            this.photo = photo;
            ImageRequestBuilder<Bitmap> request = ImageLoader.with(context)
                    .asBitmap();
            request.load(this.photo.getLocalPath());
            request.apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb))
                    .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(4)))
                    .into(contentImage);
        }

        @Override
        public void onClick(View v) {
            // The bound photo's index is looked up now, since earlier removals may have shifted it
            // since binding.
            int removeIndex = photos.indexOf(photo);
            ReportPhoto removedItem = photos.remove(removeIndex);
            AppLogger.d("PersonalDetailReport", "onClick: remove getObjKey = " + removedItem.getObjKey());
            notifyItemRemoved(removeIndex);
            // Dropping from three photos to two brings the add cell back at position 2.
            if (photos.size() == 2) {
                notifyItemInserted(2);
            }
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View addButton;
        public final ViewGroup.LayoutParams layoutParams;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.iv_add);
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;

            addButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // listener must not be null; the adapter only forwards the tap.
            listener.onAddClick();
        }
    }
}
