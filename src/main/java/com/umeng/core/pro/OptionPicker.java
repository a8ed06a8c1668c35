/*
 * Items are copied into the picker's own list and turned into label texts anew each time show()
 * runs. A tap goes through pick, which records the index, dismisses the picker and then tells the
 * one listener.
 */
package com.umeng.core.pro;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single-list picker: each item is shown followed by the unit (e.g. "25岁"); tapping one closes
 * the picker and reports its index and item. With a column count above 1 the items are laid out
 * in a grid.
 */
public class OptionPicker<T> extends PickerBase {
    public final List<T> items = new ArrayList<>();
    public final TextAdapter adapter;
    public String unit = "";
    /**
     * -1 means none is selected, and show() then skips the scroll.
     */
    public int selectedIndex = -1;
    public OnSelectListener<T> listener;

    public OptionPicker(Activity activity, List<T> items) {
        super(activity);
        this.items.addAll(items);
        adapter = new TextAdapter(this::pick);
        listView.setAdapter(adapter);
    }

    public OptionPicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public interface OnSelectListener<T> {
        void onSelect(int index, T item);
    }

    public void setItems(List<T> newItems) {
        items.clear();
        // The list view only sees the new items on the next show().
        items.addAll(newItems);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setUnit(String unit) {
        // A null unit is stored as an empty string, so texts never end in "null".
        this.unit = unit == null ? "" : unit;
    }

    public void setColumnCount(int count) {
        // Replaces the layout manager on each call; the count is passed as the grid span.
        listView.setLayoutManager(new GridLayoutManager(activity, count));
    }

    /**
     * setOnSelectListener, setOnPicked and setOnItemSelectedListener all set the same field, so
     * the last call wins.
     */
    public void setOnSelectListener(OnSelectListener<T> listener) {
        this.listener = listener;
    }

    public void setOnPicked(OnSelectListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(OnSelectListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Shows the current items with the selected one highlighted and scrolled into view.
     */
    @Override
    public void show() {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item + unit);
        }
        adapter.setTexts(texts, selectedIndex);
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            listView.scrollToPosition(selectedIndex);
        }
        super.show();
    }

    public final void pick(int position) {
        // Positions outside items are ignored, and the listener is not called for them.
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        // The picker is dismissed before the listener runs.
        dismiss();
        if (listener != null) {
            listener.onSelect(position, items.get(position));
        }
    }
}
