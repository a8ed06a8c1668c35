/*
 * Spaces the photos of a RecyclerView: 16dp before the first item and 8dp after every item. With
 * three photos the row reads 16, photo, 8, photo, 8, photo, 8.
 */
package com.jalranor.yinyin.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.core.pro.DimensionUtils;

/**
 * 个人主页照片墙：左边距16，照片间距8
 */
public class PersonalPhotoGridDecoration extends RecyclerView.ItemDecoration {

    public static final int LEFT_OFFSET = DimensionUtils.dp2px(16.0f);
    public static final int RIGHT_OFFSET = DimensionUtils.dp2px(8.0f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // An item whose adapter position is unknown (RecyclerView.NO_POSITION, -1) gets only the
        // right gap.
        if (position == 0) {
            outRect.left = LEFT_OFFSET;
        }
        outRect.right = RIGHT_OFFSET;
    }

}
