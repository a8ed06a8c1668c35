/*
 * RecyclerView asks its layout manager whether it can scroll before moving; both overrides answer
 * false while scrollEnabled is off, and otherwise defer to the orientation check in
 * LinearLayoutManager.
 */
package com.jalranor.yinyin.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off (for a list nested in a scrolling
 * page).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Takes effect at the next scroll check; no relayout is needed.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
