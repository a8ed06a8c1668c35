/*
 * Bottom dialog that lets the user pick several strings and reports them through a Callback. The
 * constructor inflates the layout, wires the cancel and OK buttons, and fills the adapter. It
 * fills it from the given items or, when these are null or empty, from a string-array resource.
 * The window is then sized to full width and half the screen height. The adapter gets the same
 * selectedItems list that OK later reports. Each toggle adds or removes a chip in
 * selectedContainer, and tapping a chip removes it and resets the matching row's text color.
 */
package com.umeng.core.pro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.DialogItemMultiSelectionAdapter;
import com.jalranor.yinyin.widget.LineDecoration;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionDialog extends Dialog {

    public View contentView;
    public DialogItemMultiSelectionAdapter adapter;
    public RecyclerView recyclerView;
    public Callback callback;

    /**
     * 最大选中个数
     */
    public static int maxCount = 4;

    public LinearLayout selectedContainer;

    public List<String> selectedItems;

    public MultiSelectionDialog(@NonNull Context context, String title,
                                Callback callback, List<String> items,
                                @ArrayRes int array, int max) {
        super(context, R.style.CommonDialogTheme);

        if (contentView == null) {
            contentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_item_multi_selection, null);
        }

        MultiSelectionDialog.maxCount = max;
        this.callback = callback;
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        // The dialog is dismissed before the callback fires, and the callback receives the live
        // selectedItems list, not a copy.
        contentView.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            this.callback.onConfirm(selectedItems);
        });

        TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText(title);

        recyclerView = contentView.findViewById(R.id.recycler_view);
        selectedContainer = contentView.findViewById(R.id.layout_selected);
        selectedItems = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LineDecoration());
        adapter = new DialogItemMultiSelectionAdapter(context, selectedItems, maxCount,
                new DialogItemMultiSelectionAdapter.SelectionListener() {
                    @Override
                    public void onMaxReached() {
                        MultiSelectionDialog.this.callback.onCancel();
                    }

                    @Override
                    public void onItemToggled(String tag, boolean selected) {
                        if (!selected) {
                            // Chips carry their item string as tag, so only the first chip with a
                            // duplicated string is found and removed.
                            selectedContainer.removeView(selectedContainer.findViewWithTag(tag));
                            return;
                        }
                        addSelectedTag(tag);
                    }
                });
        if (items == null || items.isEmpty()) {
            adapter.loadItemsFromArray(array);
        } else {
            adapter.setData(items);
        }
        recyclerView.addItemDecoration(new LineDecoration());
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        Window window = getWindow();
        // Without a window, none of the sizing or animation setup below runs.
        if (window == null) {
            return;
        }

        StatusBarHelper.getInstance()
                .applyToWindow(window, true);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, on a 1080 by 2340 screen the dialog is 1080 wide and 1170 tall, anchored to
        // the bottom.
        lp.width = DimensionUtils.getScreenWidth();
        lp.height = DimensionUtils.getScreenHeight() / 2;
        window.setAttributes(lp);
    }

    public final void addSelectedTag(String tag) {
        TextView view = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.picker_multi_selected, null);
        view.setText(tag);
        view.setTag(tag);
        view.setOnClickListener(v -> {
            selectedContainer.removeView(v);
            // The tag is the item string, which is also the tag of its row in the RecyclerView.
            // Removal updates only the list and the row color and does not notify the adapter.
            String data = (String) v.getTag();
            selectedItems.remove(data);
            //重新遍历父容器, 找到对应的原始tag, 恢复原始状态
            TextView originView = recyclerView.findViewWithTag(data);
            if (originView != null) {
                originView.setTextColor(Color.parseColor("#666666"));
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, leaving 13 pixels to the right of each chip.
        params.setMargins(0, 0, 13, 0);
        selectedContainer.addView(view, params);
    }

    /**
     * 使用的时候再追加回显的数据
     */
    public void addSelectedItems(List<String> selectedItems) {
        // Null input is ignored. Chips are added first, then the items are appended to the shared
        // list and the adapter is refreshed so rows show the preselection. Items already in the
        // list are appended again.
        if (selectedItems != null) {
            for (String selectedItem : selectedItems) {
                addSelectedTag(selectedItem);
            }
            this.selectedItems.addAll(selectedItems);
            adapter.notifyDataSetChanged();
        }
    }

    public interface Callback {
        void onCancel();
        void onConfirm(List<String> list);
    }
}
