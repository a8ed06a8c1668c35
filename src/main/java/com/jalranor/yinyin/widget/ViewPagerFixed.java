/*
 * Adds no behaviour to PreviewViewPager and only forwards the two standard view constructors, so
 * every touch and paging rule comes from the parent class.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager that absorbs the IllegalArgumentException ViewPager can raise while handling touches
 * (pointer index out of range), instead of crashing: PreviewViewPager under the name the screens use.
 */
public class ViewPagerFixed extends PreviewViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
