/*
 * Lets an EditText inside a ScrollView scroll its own text first, then hand touch events to the
 * parent once the text reaches the top or bottom. onMeasure records whether the text can scroll.
 * onTouchEvent blocks parent interception while the text can scroll and is not at an edge, and
 * onScrollChanged releases the parent and sets the edge flag. dispatchTouchEvent clears that flag
 * on each new press; while the flag is set, it turns this view's events into cancels.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EditTextWithScrollView extends androidx.appcompat.widget.AppCompatEditText {

    /**
     * 在嵌套EditText(TextView)的ScrollView内，当滚动到ScrollView的边界时，
     * 即EditText(TextView)滚动到边界时，该标志位置true，目的是让事件分发给ScrollView处理
     */
    public boolean scrollAtEdge = false;
    /**
     * EditText的最大拉动距离
     */
    public int scrollRange;

    /**
     * 描述当前控件能否滚动
     */
    public boolean canScroll;

    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    /**
     * 计算当前TextView最多还能向上拉多少，
     *
     * @return true 则可以拉动
     */
    public final boolean checkCanScroll() {
        int ty = getScrollY();//已经拉过的距离
        // The range is the text height minus the visible height. For example, a 500 px layout in a
        // 220 px view with 10 px top and bottom padding gives 500 - 200 = 300.
        int range = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        scrollRange = range;
        if (scrollRange == 0) {//内容高度等于可视高度,无需拉动
            return false;
        }
        // With a range of 300 and ty of 0, 0 < 299 holds, so the result is true. When the text
        // fits, for example a range of -100, both tests fail and it returns false.
        return ty > 0 || ty < range - 1;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isDown = event.getAction() == MotionEvent.ACTION_DOWN ? true : false;
        if (isDown) {
            scrollAtEdge = false;
        }
        if (scrollAtEdge) {//已经在边界了，那么就别让EditText再处理事件
            // The EditText then sees a cancel instead of moves, which ends its own handling of
            // this gesture.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure, so scrollRange and canScroll follow the text's current
        // size.
        canScroll = checkCanScroll();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reaching either end, 0 or the range from the last measure, lets the parent intercept
        // again.
        if (t == scrollRange || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollAtEdge = true;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = super.onTouchEvent(event);
        if (canScroll) {
            if (!scrollAtEdge) {//没有滑动到边界，那么此EditText处理事件，别给ScrollView拦截。
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            // Text that cannot scroll never blocks the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return res;
    }
}
