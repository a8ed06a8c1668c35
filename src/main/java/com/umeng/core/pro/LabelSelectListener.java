/*
 * A single callback that reports each change to a label's selection, with the label text.
 */
package com.umeng.core.pro;

/**
 * Told by LabelView when a label is selected (added = true) or deselected.
 */
public interface LabelSelectListener {
    void onSelect(boolean added, String label);
}
