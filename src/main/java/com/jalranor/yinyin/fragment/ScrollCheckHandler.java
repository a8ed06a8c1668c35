/*
 * Waits for a scroll view to stop after a finger lift: each message compares the view's scroll
 * position with the last recorded one, and once they match it lets ScrollTouchListener decide
 * whether to show the bottom bar.
 */
package com.jalranor.yinyin.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ScrollCheckHandler extends Handler {
    private final ScrollTouchListener listener;

    public ScrollCheckHandler(ScrollTouchListener listener) {

        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View scrollView = (View) msg.obj;
        // Messages with any other what value are ignored.
        if (msg.what == listener.messageWhat) {
            if (listener.lastScrollY == scrollView.getScrollY()) {
                listener.showBottomBarOnScroll(scrollView);

            } else {
                //仍在滑动，再延时300毫秒判断一次
                int delay = 300;
                listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.messageWhat, scrollView), delay);
                listener.lastScrollY = scrollView.getScrollY();
            }
        }
    }
}
