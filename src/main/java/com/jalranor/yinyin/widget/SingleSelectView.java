/*
 * Stacks SingleSelectItem rows vertically, each one screen-width wide and 50dp high, with a 0.5dp
 * divider View between neighbours, and tracks which row is chosen. Every row is tagged with its
 * index in the data list. Both setSelect and the shared click listener walk all children and skip
 * dividers with an instanceof check. A click marks the tapped row, clears the others, records its
 * label and index, then calls the OnChooseListener; setSelect does the same marking without
 * notifying.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.tools.ScreenUtils;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectView extends LinearLayout {

    public int selectIndex; // 选中的位置
    /**
     * Holds the index chosen before the latest change, and restoreSelect reapplies it. Both fields
     * start at 0.
     */
    public int lastSelectIndex;
    public String selectText; // 选中的文本
    public OnChooseListener chooseListener;
    public Context context;
    public int itemWidth;
    public int itemHeight;
    public int labelColor;

    public SingleSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.context = context;
        // Rows and dividers use the full screen width, not this view's measured width.
        itemWidth = DimensionUtils.getScreenWidth();
        itemHeight = DimensionUtils.dp2px(50.0F);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectView);
        if (ta.hasValue(0)) {
            labelColor = ta.getColor(0, 0);
        }
        if (ta.hasValue(1)) {
            CharSequence[] stringArray = ta.getTextArray(1);
            List<String> data = new ArrayList<>(stringArray.length);
            for (CharSequence charSequence : stringArray) {
                data.add(charSequence.toString());
            }
            setData(data);
        }
        ta.recycle();
    }

    /**
     * This works as a swap. With selectIndex 3 and lastSelectIndex 2, setSelect(2) first stores 3
     * as the last index, so a second call returns to 3.
     */
    public void restoreSelect() {
        setSelect(lastSelectIndex);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setChooseListener(OnChooseListener listener) {
        chooseListener = listener;
    }

    /**
     * Appends rows after any existing children; null or empty data adds nothing. A divider
     * precedes every row but the first, so three labels add five children.
     */
    public void setData(List<String> data) {
        if (data == null || data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.white_17));
                ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(itemWidth, ScreenUtils.dip2px(context, 0.5F));
                addView(line, lineParams);
            }
            SingleSelectItem singleSelectItem = new SingleSelectItem(context);
            String label = data.get(i);
            singleSelectItem.setTag(i);
            singleSelectItem.setLabel(label);
            // A labelColor of 0 counts as unset. Any other value also switches the row to the
            // black circle image through setLabelColor.
            if (labelColor != 0) singleSelectItem.setLabelColor(labelColor);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            singleSelectItem.setOnClickListener(itemClickListener);
            addView(singleSelectItem, params);
        }
        requestLayout();

    }

    /**
     * Marks the row whose tag equals index and clears all the others, without calling the
     * listener. An index that matches no tag leaves every row unselected and selectText unchanged.
     */
    public void setSelect(int index) {
        if (lastSelectIndex != selectIndex) {
            lastSelectIndex = selectIndex;
        }
        selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SingleSelectItem) {
                boolean selected = index == (int) child.getTag();
                if (selected) {
                    selectText = ((SingleSelectItem) child).getLabel();
                }
                child.setSelected(selected);
            }

        }
    }

    /**
     * A single instance is shared by every row. It finds the clicked row by comparing each child
     * against the clicked view by identity.
     */
    public OnClickListener itemClickListener = view -> {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SingleSelectItem) {
                if (child == view) {
                    selectText = ((SingleSelectItem) child).getLabel();
                    if (lastSelectIndex != selectIndex) {
                        lastSelectIndex = selectIndex;
                    }
                    selectIndex = (int) view.getTag();
                    view.setSelected(true);
                    if (chooseListener != null) {
                        chooseListener.onChoose(selectIndex);
                    }
                } else {
                    child.setSelected(false);
                }
            }

        }
    };

    public interface OnChooseListener {
        void onChoose(int index);
    }
}
