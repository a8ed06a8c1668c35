/*
 * A GridLayoutManager that always reports a right-to-left layout, so the grid places its spans as
 * it would for a right-to-left locale, whatever the device setting.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
