/*
 * Base for touch-gesture detectors. onTouchEvent strips the pointer index from the action and
 * sends it to onActionStart until a subclass sets inProgress, then to onActionUpdate. Subclasses
 * keep copies of the down and latest events; updateLastEvent replaces the latest copy and measures
 * time and pressure against the down event, and reset recycles both copies.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;

public abstract class GestureTracker {
    public int anchorX = 0, anchorY = 0;
    /**
     * Copies that must be recycled; reset does that and nulls them.
     */
    public MotionEvent downEvent, lastEvent;
    public long eventTimeDelta;
    public float initialPressure, currentPressure;
    public boolean inProgress;
    public final Context context;

    public GestureTracker(Context context) {
        this.context = context;
    }

    public static PointF computeCentroid(MotionEvent event) {
        int count = event.getPointerCount();
        float sumX = 0;
        float sumY = 0;
        for (int i = 0; i < count; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        // Mean of all pointer positions; two pointers at (0,0) and (10,20) give (5,10).
        return new PointF(sumX / count, sumY / count);
    }

    public void reset() {
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        inProgress = false;
    }

    public void setAnchor(int anchorX, int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void updateLastEvent(MotionEvent ev) {
        // downEvent must already be set, or the time difference throws a NullPointerException.
        MotionEvent prev = downEvent;
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        // A copy is kept because the system reuses the original event after dispatch.
        lastEvent = MotionEvent.obtain(ev);
        eventTimeDelta = ev.getEventTime() - prev.getEventTime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // Pressure is read at the pointer that caused the action, not always the first
            // pointer.
            currentPressure = ev.getPressure(ev.getActionIndex());
            initialPressure = prev.getPressure(prev.getActionIndex());
        } else {
            currentPressure = ev.getPressure(0);
            initialPressure = prev.getPressure(0);
        }
    }

    public MotionEvent getLastEvent() {
        return lastEvent;
    }

    public boolean onTouchEvent(MotionEvent event, int screenX, int screenY) {
        final int action = event.getAction();
        final int actionCode = action & MotionEvent.ACTION_MASK;
        if (!inProgress) {
            onActionStart(actionCode, event, screenX, screenY);
        } else {
            onActionUpdate(actionCode, event);
        }
        // Always reports the event as consumed.
        return true;
    }

    public long getEventTimeDelta() {
        return eventTimeDelta;
    }

    public abstract void onActionStart(final int actionCode, MotionEvent event, int screenX, int screenY);

    public abstract void onActionUpdate(final int actionCode, MotionEvent event);
}
