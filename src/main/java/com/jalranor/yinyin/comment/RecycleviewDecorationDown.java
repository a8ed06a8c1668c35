/*
 * Offsets depend only on the adapter position; with space 10, items sit 10 apart and the list
 * starts 10 from the top.
 */
package com.jalranor.yinyin.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a one-column list: every item gets the space below it, the first also above it.
 */
public class RecycleviewDecorationDown extends RecyclerView.ItemDecoration {

    public final int space;

    public RecycleviewDecorationDown(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // Only position 0 gets the top gap; a child being removed reports -1 and gets none.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
