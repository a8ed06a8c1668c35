/*
 * Feeds a category-to-professions map into PickerBase's two lists. setData flattens it into
 * parallel lists where categories[i] owns professions[i], and categoryIndex and professionIndex
 * track the selection. Nothing is drawn until refresh, which runs from show and on every category
 * tap.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Two-level picker: categories on the left, the chosen category's professions on the right.
 * Tapping a profession closes the picker and reports it.
 */
public class ProfessionPicker extends PickerBase {
    public final List<String> categories = new ArrayList<>();
    public final List<List<String>> professions = new ArrayList<>();
    public final TextAdapter categoryAdapter;
    public final TextAdapter professionAdapter;
    public int categoryIndex;
    public int professionIndex = -1;
    public OnPickedListener listener;

    public ProfessionPicker(Activity activity) {
        super(activity);
        // A new category clears the profession selection, so no row of the new list is
        // highlighted.
        categoryAdapter = new TextAdapter(position -> {
            categoryIndex = position;
            professionIndex = -1;
            refresh();
        });
        professionAdapter = new TextAdapter(this::pick);
        listView.setAdapter(categoryAdapter);
        subListView.setAdapter(professionAdapter);
        subListView.setVisibility(View.VISIBLE);
    }

    public interface OnPickedListener {
        void onPicked(String profession);
    }

    /**
     * Categories keep the map's iteration order.
     */
    public void setData(Map<String, List<String>> data) {
        categories.clear();
        professions.clear();
        for (Map.Entry<String, List<String>> entry : data.entrySet()) {
            categories.add(entry.getKey());
            professions.add(entry.getValue());
        }
        // Only the indices reset here; the lists redraw at the next show.
        categoryIndex = 0;
        professionIndex = -1;
    }

    /**
     * Takes effect at the next show, which highlights and scrolls to these positions.
     */
    public void select(int category, int profession) {
        categoryIndex = category;
        professionIndex = profession;
    }

    public void setOnPicked(OnPickedListener listener) {
        this.listener = listener;
    }

    public final void refresh() {
        categoryAdapter.setTexts(categories, categoryIndex);
        // A category index past the end shows an empty profession list. For example, after setData
        // with an empty map, categoryIndex is 0 and there are no lists.
        professionAdapter.setTexts(categoryIndex < professions.size() ? professions.get(categoryIndex)
                : new ArrayList<>(), professionIndex);
    }

    @Override
    public void show() {
        refresh();
        listView.scrollToPosition(categoryIndex);
        if (professionIndex >= 0) {
            subListView.scrollToPosition(professionIndex);
        }
        super.show();
    }

    public final void pick(int position) {
        List<String> items = professions.get(categoryIndex);
        // Drops NO_POSITION (-1) and any stale position beyond the current category's list.
        if (position < 0 || position >= items.size()) {
            return;
        }
        professionIndex = position;
        // The picker closes before the listener runs, so the listener reacts with the picker
        // already gone.
        dismiss();
        if (listener != null) {
            listener.onPicked(items.get(position));
        }
    }
}
