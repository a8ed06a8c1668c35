/*
 * Turns an AppBarLayout's vertical offset into a non-negative scroll distance and a three-way
 * state. Every distance goes to the subclass, but the state goes only when it changes.
 */
package com.umeng.core.pro;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports how far an AppBarLayout has scrolled up (a positive offset) and when it becomes
 * expanded (offset 0), collapsed (offset at least the threshold) or neither.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    public final int threshold;
    public State currentState = State.IDLE;

    public AppBarOffsetListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int offset = Math.abs(verticalOffset);
        onOffsetChanged(offset);
        // With threshold 200, offset 0 is EXPANDED, 150 is IDLE, and 200 or 250 is COLLAPSED. A
        // threshold of 0 still gives EXPANDED at offset 0, because that test comes first.
        State state = offset == 0 ? State.EXPANDED : offset >= threshold ? State.COLLAPSED : State.IDLE;
        // Repeated offsets within one state call onStateChanged only once.
        if (state != currentState) {
            currentState = state;
            onStateChanged(state);
        }
    }

    public abstract void onOffsetChanged(int verticalOffset);

    public abstract void onStateChanged(State state);
}
