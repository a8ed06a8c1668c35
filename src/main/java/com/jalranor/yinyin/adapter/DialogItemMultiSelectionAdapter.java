/*
 * Shows a list of strings in a dialog and lets the user toggle up to maxSelection of them. The
 * selected strings live in a caller-owned list that onClick changes in place, and the listener
 * hears about each toggle and each refused add. Items come from setData or from a string-array
 * resource. Selection works by string equality, so equal strings share one selection state.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogItemMultiSelectionAdapter extends RecyclerView.Adapter<DialogItemMultiSelectionAdapter.ItemViewHolder> {


    public List<String> items;
    public Context context;
    public List<String> selectedItems;
    public int selectedColor;
    public int maxSelection;

    public SelectionListener listener;

    public DialogItemMultiSelectionAdapter(Context context, List<String> selectedItems, int maxSelection, SelectionListener listener) {
        new Handler();
        this.context = context;
        this.selectedItems = selectedItems;
        this.maxSelection = maxSelection;
        this.listener = listener;
        // The selected colour is resolved once here, while the unselected grey is looked up again
        // on each bind or tap.
        selectedColor = context.getResources().getColor(R.color.red_FB3F4E);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String item = items.get(position);
        holder.bindItem(item);
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_multi_selection, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public void setData(List<String> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void loadItemsFromArray(@ArrayRes int arrayRes) {
        List<String> stringList = Arrays.asList(context.getResources().getStringArray(arrayRes));
        // Copying into an ArrayList gives a modifiable list, unlike the fixed-size list that
        // Arrays.asList returns.
        this.items = new ArrayList<>(stringList.size());
        items.addAll(stringList);
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textView;
        public String boundItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root view of the item layout must itself be a TextView for this cast to work.
            textView = (TextView) itemView;
            textView.setOnClickListener(this);
        }

        public void bindItem(String item) {
            this.boundItem = item;
            textView.setTag(item);
            textView.setText(item);
            boolean isSelected = selectedItems.contains(item);
            textView.setTextColor(isSelected ? selectedColor : ContextCompat.getColor(context, R.color.text_66));
        }

        @Override
        public void onClick(View v) {
            if (selectedItems.contains(boundItem)) {
                // remove drops the first string in selectedItems that equals boundItem.
                selectedItems.remove(boundItem);
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_66));
                listener.onItemToggled(boundItem, false);
            } else {
                // Example: with maxSelection 3 and three items already selected, tapping a fourth
                // calls onMaxReached and leaves the list and colour unchanged. A maxSelection of 0
                // refuses every add.
                if (selectedItems.size() >= maxSelection) {
                    listener.onMaxReached();
                } else {
                    selectedItems.add(boundItem);
                    textView.setTextColor(selectedColor);
                    listener.onItemToggled(boundItem, true);
                }
            }
        }
    }

    public interface SelectionListener {
        void onMaxReached();

        void onItemToggled(String item, boolean selected);
    }
}
