/*
 * Callbacks an adapter implements so that a touch helper can move or remove its items.
 */
package com.umeng.core.pro;

/**
 * An adapter whose items can be dragged to a new place or swiped away
 * (SimpleItemTouchHelperCallback reports both).
 */
public interface ItemTouchAdapter {
    /**
     * @return true when the item was moved
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
