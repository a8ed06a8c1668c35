/*
 * Two callbacks, one for start and one for end, that a view holder implements.
 */
package com.umeng.core.pro;

/**
 * A view holder told when a drag or swipe of its item starts and ends.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
