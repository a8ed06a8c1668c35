/*
 * Subclasses supply getCount, instantiateItem and destroyItem, and the other methods are no-op
 * defaults. A change notification goes two ways. First it goes to the single swapper observer set
 * through setViewPagerObserver, under the adapter's lock. Then it goes to every observer
 * registered on the DataSetObservable.
 */
package com.umeng.core.pro;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * The adapter of ViewSwapper, on the PagerAdapter contract: the swapper asks it for the item at a
 * position (instantiateItem), hands back the one it leaves (destroyItem) and brackets each change
 * with startUpdate/finishUpdate.
 */
public abstract class ViewSwapperAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver viewPagerObserver;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Every item answers POSITION_UNCHANGED by default. A subclass reports a moved or removed item
     * by returning another position or POSITION_NONE.
     */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void notifyDataSetChanged() {
        // The swapper observer's onChanged runs while the adapter's lock is held. The registered
        // observers are notified after the lock is released.
        synchronized (this) {
            if (viewPagerObserver != null) {
                viewPagerObserver.onChanged();
            }
        }
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void setViewPagerObserver(DataSetObserver observer) {
        synchronized (this) {
            viewPagerObserver = observer;
        }
    }
}
