/*
 * Unlike RecycleviewDecorationDown, the top and bottom gaps are set separately: with top 20 and
 * bottom 8 the list starts 20 down and items sit 8 apart. Left and right stay 0.
 */
package com.jalranor.yinyin.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a one-column list with a larger top gap: the first item gets top above it, every
 * item gets bottom below it.
 */
public class RecycleviewDecorationTopBig extends RecyclerView.ItemDecoration {

    public final int top;
    public final int bottom;

    public RecycleviewDecorationTopBig(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only adapter position 0 gets the top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top;
        }
        outRect.bottom = bottom;
    }
}
