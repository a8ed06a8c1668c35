/*
 * Builds the frame that every bottom picker shares. The constructor inflates the layout, finds the
 * title and both lists, gives each list a vertical LinearLayoutManager and docks the window
 * full-width at the screen bottom. Subclasses attach TextAdapters and decide what a row tap means
 * through OnRowClick. Each TextAdapter holds its own copy of the texts plus one selected index,
 * and setTexts replaces both together before redrawing.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker dialog: a title over one list (and an optional second list). Tapping a row picks
 * it; the chosen row of each list is drawn dark and bold.
 */
public abstract class PickerBase extends Dialog {
    public final Activity activity;
    public final TextView titleView;
    public final RecyclerView listView;
    public final RecyclerView subListView;

    public PickerBase(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_picker, null);
        titleView = content.findViewById(R.id.picker_title);
        listView = content.findViewById(R.id.picker_list);
        subListView = content.findViewById(R.id.picker_sub_list);
        // A RecyclerView lays out nothing without a layout manager, so the second list gets one
        // too, even when a subclass leaves it unused.
        listView.setLayoutManager(new LinearLayoutManager(activity));
        subListView.setLayoutManager(new LinearLayoutManager(activity));
        setContentView(content);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    /**
     * Not shown on a finishing activity, nor a second time.
     */
    @Override
    public void show() {
        if (!activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    public interface OnRowClick {
        void onRowClick(int position);
    }

    /**
     * Rows of text; selected is the highlighted row (-1 for none).
     */
    public static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<String> texts = new ArrayList<>();
        /**
         * -1 matches no position, so every row draws grey until setTexts passes a real index.
         */
        public int selected = -1;
        public final OnRowClick onRowClick;

        public TextAdapter(OnRowClick onRowClick) {
            this.onRowClick = onRowClick;
        }

        /**
         * The entries are copied into this adapter's own list, so later edits to the caller's list
         * stay unseen until the next setTexts. Rebinding every row also repaints both the old and
         * the new selection.
         */
        public void setTexts(List<String> newTexts, int selected) {
            texts.clear();
            texts.addAll(newTexts);
            this.selected = selected;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensionUtils.dp2px(44)));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(15);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            row.setText(texts.get(position));
            // Style is set both ways on every bind because a recycled row may still carry another
            // row's look. With selected 2, only the third row is dark and bold; all others are
            // grey and normal.
            boolean isSelected = position == selected;
            row.setTextColor(ContextCompat.getColor(row.getContext(),
                    isSelected ? R.color.color_393b42 : R.color.color_999999));
            row.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The position is read at tap time rather than captured here, since the bound position
            // can go stale after changes. During a pending update it is NO_POSITION (-1), so
            // receivers must check it.
            row.setOnClickListener(v -> onRowClick.onRowClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return texts.size();
        }
    }
}
