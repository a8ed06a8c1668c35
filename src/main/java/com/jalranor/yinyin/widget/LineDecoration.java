/*
 * Reserves one pixel above every RecyclerView item, which leaves a thin gap between rows.
 */
package com.jalranor.yinyin.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LineDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Measured in raw pixels, so the gap stays one pixel at any screen density.
        outRect.top = 1;
    }
}
