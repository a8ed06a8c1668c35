/*
 * RecyclerView calls getItemOffsets for each child; the offsets depend only on the adapter
 * position, which decides the column and whether the item is in the first row.
 */
package com.jalranor.yinyin.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the two-column user grid: the space around every card, halved between the two
 * columns so the gaps are even, and above the first row.
 */
public class RecycleviewDecorationCity extends RecyclerView.ItemDecoration {

    public final int space;

    public RecycleviewDecorationCity(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Even positions are the left column: full space at the outer edge, half toward the
        // middle. With space 16 the gap between columns is 8+8=16; an odd space loses one, for
        // example 15 gives 7+7=14.
        if (position % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
        outRect.bottom = space;
        if (position < 2) {
            outRect.top = space;
        }
    }
}
