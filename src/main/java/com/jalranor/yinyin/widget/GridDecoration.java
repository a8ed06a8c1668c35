/*
 * Spacing for a RecyclerView grid: every item gets a left gap, and items at positions past the
 * first spanCount also get a top gap. The defaults are 4 columns and 6dp gaps.
 */
package com.jalranor.yinyin.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.core.pro.DimensionUtils;

/**
 * 分割线
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    public int spanCount = 4;
    public int leftSpacing = DimensionUtils.dp2px(6.0F);
    public int topSpacing = DimensionUtils.dp2px(6.0F);
    public GridDecoration() {
    }
    /**
     * These values are in pixels, unlike the defaults, which are converted from dp.
     */
    public GridDecoration(int spanCount,int leftSpacing,int topSpacing) {
        this.leftSpacing=leftSpacing;
        this.topSpacing=topSpacing;
        this.spanCount=spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        outRect.left = leftSpacing;
        // no top spacing for the first row
        if(itemPosition>=spanCount)  outRect.top=topSpacing;
    }
}
