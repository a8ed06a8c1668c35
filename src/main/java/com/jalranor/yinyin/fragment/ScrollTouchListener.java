/*
 * Brings the member page's bottom bar back after the user stops scrolling. Each finger lift
 * schedules a check 300 ms later through ScrollCheckHandler, which repeats until the position
 * holds; showBottomBarOnScroll then animates the bar and the bottom text in when the view is
 * scrolled past 430 dp.
 */
package com.jalranor.yinyin.fragment;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;

public class ScrollTouchListener implements View.OnTouchListener {

    private final MemberCenterFragment fragment;
    /**
     * Position seen at the previous check; it starts at 0, so a first check on an unscrolled view
     * counts as settled.
     */
    public int lastScrollY;
    public int messageWhat;
    public int scrollThreshold;
    public Handler handler;

    /**
     * 构造方法
     * @param fragment 所属的会员中心页面
     */
    public ScrollTouchListener(MemberCenterFragment fragment) {
        this.fragment = fragment;
        lastScrollY = 0;
        messageWhat = -9983761;
        scrollThreshold = DimensionUtils.dp2px(430.0F);
        handler = new ScrollCheckHandler(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(messageWhat, view), 300L);
        }
        // Returning false leaves the touch to the scroll view, so scrolling still works.
        return false;
    }

    /**
     * 展示底部条出现的滚动控制
     * @param obj 滚动视图
     */
    public final void showBottomBarOnScroll(Object obj) {
        NestedScrollView nestedScrollView = (NestedScrollView) obj;
        int currentY = nestedScrollView.getScrollY();
        if (currentY > scrollThreshold) {
            fragment.animateVisibility(fragment.mFlBottom, View.VISIBLE, R.anim.anim_enter_from_bottom);
            fragment.animateVisibility(fragment.mTvVipContentBottom, View.VISIBLE, R.anim.anim_enter_from_bottom);
        }
    }
}
