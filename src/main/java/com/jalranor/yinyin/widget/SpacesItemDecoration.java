/*
 * Adds even gaps around RecyclerView items. Every item gets space on the three sides away from the
 * list start, and only the item at adapter position 0 also gets space on the leading side, so
 * neighbouring items share one gap instead of doubling it.
 */
package com.jalranor.yinyin.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int mSpaceValue;
    public int orientation;

    public SpacesItemDecoration(int spaceValue, int orientation) {
        mSpaceValue = spaceValue;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation value other than VERTICAL is laid out as horizontal.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.left = mSpaceValue;
            outRect.right = mSpaceValue;
            outRect.bottom = mSpaceValue;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpaceValue;
            }
        } else {
            outRect.top = mSpaceValue;
            outRect.right = mSpaceValue;
            outRect.bottom = mSpaceValue;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = mSpaceValue;
            }
        }
    }
}
