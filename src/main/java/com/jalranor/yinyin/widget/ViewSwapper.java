/*
 * A frame that keeps one ItemInfo per adapter position and asks the adapter to instantiate only
 * the current one. setAdapter must come first. It creates the entries, registers a DataObserver
 * whose callbacks rerun dataSetChanged, and applies any position and adapter state restored before
 * an adapter existed. dataSetChanged asks the adapter for each entry's new position, drops removed
 * entries, re-sorts, appends entries for added positions and repopulates the current item. Saved
 * state carries the current position and the adapter's own state.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.customview.view.AbsSavedState;

import com.jalranor.yinyin.bean.ItemInfo;
import com.umeng.core.pro.ViewSwapperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ViewSwapper extends FrameLayout {
    /**
     * Ascending by position. Sorting with it realigns list indexes with positions after
     * dataSetChanged rewrites them.
     */
    public static final Comparator<ItemInfo> POSITION_COMPARATOR = (lhs, rhs) -> lhs.position - rhs.position;
    /**
     * populate and setCurrentItem look entries up by list index, so index i is expected to hold
     * position i.
     */
    public final ArrayList<ItemInfo> items = new ArrayList<>();
    public ViewSwapperAdapter adapter;
    public DataObserver observer;
    public int currentItem;
    /**
     * Zero or more means a restored position still has to be applied; -1 means none is pending.
     */
    public int pendingRestorePosition = -1;
    public Parcelable pendingState = null;
    public ClassLoader pendingLoader = null;

    public ViewSwapper(Context context) {
        super(context);
    }

    public ViewSwapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewSwapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public class DataObserver extends DataSetObserver {
        public DataObserver() {
        }

        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    /**
     * Example: entries sit at 0, 1 and 2 with current 1, and the adapter now reports -2 for 1, -1
     * for 0 and 1 for the old 2, with a count of 2. The entry for 1 is destroyed and removed, and
     * newCurrItem becomes min(1, 1) = 1. The old 2 is renumbered 1, nothing is appended, and
     * populate(1) instantiates it.
     */
    public void dataSetChanged() {
        // Starts true when the adapter now reports more positions than there are entries, so the
        // missing entries get appended below.
        boolean needPopulate = items.size() < adapter.getCount();
        int newCurrItem = currentItem;

        boolean isUpdating = false;
        for (int i = 0; i < items.size(); i++) {
            final ItemInfo ii = items.get(i);
            final int newPos = adapter.getItemPosition(ii.object);

            // -1: position unchanged
            if (newPos == -1) {
                continue;
            }

            // -2: item no longer present
            if (newPos == -2) {
                items.remove(i);
                // Stepping back keeps the loop on the entry that slid into the removed slot.
                i--;

                // startUpdate is called at most once, just before the first destroyItem, and is
                // paired with finishUpdate after the loop.
                if (!isUpdating) {
                    adapter.startUpdate(this);
                    isUpdating = true;
                }

                adapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;

                if (currentItem == ii.position) {
                    // Keep the current item in the valid range
                    newCurrItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
                    needPopulate = true;
                }
                continue;
            }

            if (ii.position != newPos) {
                if (ii.position == currentItem) {
                    // Our current item changed position. Follow it.
                    newCurrItem = newPos;
                }

                ii.position = newPos;
                needPopulate = true;
            }
        }

        if (isUpdating) {
            adapter.finishUpdate(this);
        }

        Collections.sort(items, POSITION_COMPARATOR);

        if (needPopulate) {
            for (int i = items.size(); i < adapter.getCount(); i++) {
                addNewItem(i);
            }
            if (adapter.getCount() > 0) {
                populate(newCurrItem);
            }
            requestLayout();
        }
    }

    /**
     * Precondition: position must be a valid index into items. It records the new current item,
     * stores the freshly instantiated object and closes with finishUpdate.
     */
    public final void populate(int position) {
        currentItem = position;
        items.get(position).object = adapter.instantiateItem(this, position);
        adapter.finishUpdate(this);
    }

    public ItemInfo addNewItem(int position) {
        ItemInfo ii = new ItemInfo();
        ii.position = position;

        // A position in range is inserted at that index, which shifts later entries without
        // changing their stored positions. Any other position is appended.
        if (position >= 0 && position < items.size()) {
            items.add(position, ii);
        } else {
            items.add(ii);
        }

        return ii;
    }

    public void setCurrentItem(int item) {
        if (items.get(item) == null) {
            addNewItem(item);
        }
        // Reselecting the current item marks it primary and then instantiates it again through
        // populate. Choosing another item destroys the old current object first.
        if (currentItem == item) {
            adapter.setPrimaryItem(this, currentItem, items.get(currentItem).object);
        } else {
            if (adapter.getCount() > 0) {
                adapter.destroyItem(this, currentItem, items.get(currentItem).object);
            }
        }
        populate(item);
    }

    public ViewSwapperAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Position 0 is shown on attach only when no restore is pending, so a restored position is
        // not overwritten.
        if (pendingRestorePosition < 0 && adapter != null && adapter.getCount() > 0) {
            populate(0);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            populate(ss.position < 0 ? 0 : ss.position);
        } else {
            pendingState = ss.adapterState;
            pendingLoader = ss.loader;
        }
        // Recorded in both branches. While it stays at zero or above, onAttachedToWindow will not
        // populate position 0.
        pendingRestorePosition = ss.position;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.position = this.currentItem;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    public static class SavedState extends AbsSavedState {
        public int position;
        public Parcelable adapterState;
        public ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return "FragmentPager.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " position=" + position + "}";
        }

        /**
         * Position is written before the adapter state, and the parcel constructor reads them back
         * in that order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            position = source.readInt();
            adapterState = source.readParcelable(loader);
            this.loader = loader;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, SavedState.class.getClassLoader());
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public void setAdapter(ViewSwapperAdapter adapter) {
        // Detaching the old adapter clears its observer link, then destroys every entry inside one
        // start/finish update before emptying the list.
        if (this.adapter != null) {
            this.adapter.setViewPagerObserver(null);
            this.adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                final ItemInfo ii = items.get(i);
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            if (observer == null) {
                observer = new DataObserver();
            }
            for (int i = 0; i < this.adapter.getCount(); i++) {
                addNewItem(i);
            }
            adapter.registerDataSetObserver(observer);

            // The pending position must be below the new adapter's count, because populate indexes
            // items directly. All three pending fields are then reset.
            if (pendingRestorePosition >= 0) {
                adapter.restoreState(pendingState, pendingLoader);
                populate(pendingRestorePosition);
                pendingRestorePosition = -1;
                pendingState = null;
                pendingLoader = null;
            }
        }
    }
}
