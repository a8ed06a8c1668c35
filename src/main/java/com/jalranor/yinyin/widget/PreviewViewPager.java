/*
 * ViewPager whose paging can be switched off through setPagerEnabled and whose touch handling
 * catches IllegalArgumentException from the base class. onInterceptTouchEvent records the down
 * x-position and marks a drag once horizontal movement reaches the system touch slop; that flag is
 * returned only when the base call throws.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class PreviewViewPager extends ViewPager {
  public float downX;
  public int touchSlop;
  public boolean isBeingDragged;
  public boolean pagerEnabled = true;

  public PreviewViewPager(Context context) {
    this(context, null);
  }

  public PreviewViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          downX = ev.getX();
          isBeingDragged = false;
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          // For example, with a slop of 8 px and a down at x=100, a move to 93 is not a drag but a
          // move to 92 is.
          isBeingDragged = Math.abs(downX - ev.getX()) >= touchSlop;
          break;
        }
        case MotionEvent.ACTION_UP: {
          isBeingDragged = false;
          break;
        }
      }
      // When paging is disabled the base method is not called at all, so the pager neither
      // intercepts nor scrolls.
      return pagerEnabled && super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return isBeingDragged;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      return pagerEnabled && super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return false;
  }

  public void setPagerEnabled(boolean pagerEnabled) {
    this.pagerEnabled = pagerEnabled;
  }
}
