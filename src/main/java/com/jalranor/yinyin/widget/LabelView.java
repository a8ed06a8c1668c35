/*
 * Shows a wrapping row of tappable text labels, one inflated item per string, and keeps the texts
 * of the chosen ones in selectLabel. Every setter routes into renderLabels, which clears all
 * children and rebuilds them. Each new label's selected state comes from either a select-all flag
 * or from whether its text is in selectLabel, so choices survive a re-render. A click toggles the
 * label, updates selectLabel and then tells the listener, with at most maxLabel labels selected at
 * once.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.LabelSelectListener;
import com.umeng.core.pro.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelView extends FlexboxLayout {

    public Context context;

    public String[] data;

    /**
     * The click handler checks this limit, but an already selected label can always be deselected.
     */
    public int maxLabel = 6;
    public LabelSelectListener selectListener;

    /**
     * Holds label texts, not views, and matches them with equals, so two labels with the same text
     * both show as selected on render.
     */
    public List<String> selectLabel;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // WRAP lets labels flow onto new lines instead of overflowing a single row.
        setFlexWrap(FlexWrap.WRAP);
        selectLabel = new ArrayList<>();
        this.context = context;
    }

    public void renderLabels(String[] strings, boolean isSelect, boolean isEnable) {
        // A null array leaves the current views and data untouched, while an empty array clears
        // every label.
        if (strings == null) return;
        removeAllViews();
        data = strings;
        for (String text : strings) {
            View inflate = View.inflate(context, R.layout.item_label, null);
            TextView tv = inflate.findViewById(R.id.tv_label);
            // Select-all only marks the views and does not add their texts to selectLabel.
            if (isSelect) {
                tv.setSelected(true);
            } else {
                // Restores state from selectLabel, for example the list handed to
                // setDataWithSelected.
                tv.setSelected(selectLabel.contains(text));
            }
            tv.setText(text);
            // Without this flag labels are display-only and get no click handler.
            if (isEnable) {
                tv.setOnClickListener(v -> {
                    // The limit is checked before toggling: with maxLabel 6 and six chosen,
                    // tapping an unselected label only shows the tip, while tapping a selected one
                    // passes and deselects it.
                    if (selectLabel.size() >= maxLabel && !v.isSelected()) {
                        ToastUtil.showTip(context, "最多只能选择6个标签");
                        return;
                    }
                    String label = ((TextView) v).getText().toString();
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        selectLabel.add(label);
                    } else {
                        selectLabel.remove(label);
                    }
                    if (selectListener != null) {
                        // The listener is told after selectLabel already reflects the new state.
                        selectListener.onSelect(v.isSelected(), label);
                    }
                });
            }
            addView(inflate);
        }

    }

    public void setDataWithSelected(String[] data, List<String> selected) {
        if (selected != null) {
            // The caller's list is used as the live list, so later clicks add to and remove from
            // it directly; null keeps the current list.
            this.selectLabel = selected;
        }
        renderLabels(data, false, true);
    }

    public List<String> getData() {
        if (data == null) return null;
        // Returns null before any render; otherwise a fixed-size list backed by the stored array.
        return Arrays.asList(data);
    }

    public List<String> getSelectLabel() {
        return selectLabel;
    }

    public void setData(String[] data) {
        renderLabels(data, false, true);
    }

    public void setDataSelectAll(String[] data) {
        renderLabels(data, true, true);
    }

    public void setMaxLabel(int max) {
        maxLabel = max;
    }

    public void setOnSelectListener(LabelSelectListener selectListener) {
        this.selectListener = selectListener;
    }


}
