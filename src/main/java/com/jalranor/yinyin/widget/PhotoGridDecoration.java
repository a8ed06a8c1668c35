/*
 * Adds spacing to photo grid items: every item gets a 6dp left gap, and items from adapter
 * position 4 onward also get a 6dp top gap.
 */
package com.jalranor.yinyin.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.core.pro.DimensionUtils;

public class PhotoGridDecoration extends RecyclerView.ItemDecoration {

    public final static int horizontalSpacing = DimensionUtils.dp2px(6.0F);
    public final static int verticalSpacing = DimensionUtils.dp2px(6.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.left = horizontalSpacing;
        // Positions 0 to 3 get no top gap; a view with no adapter position reports -1 and also
        // gets none.
        if (position >= 4) {
            outRect.top = verticalSpacing;
        }

    }
}
