/*
 * Shows a label next to a SwitchView in one row inflated from view_switch, and applies the title
 * text, color, size and initial checked state from the SwitchItem attributes when they are
 * present. This class replaces the inner switch's state listener. The new listener first animates
 * the switch to the new state, then reports the change with this item's id to the single
 * OnCheckedChangeListener, so isChecked already returns the new value inside that callback.
 * setChecked jumps to a state with no animation and no callback.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;

public class SwitchItem extends FrameLayout {

    public final SwitchView switchView;
    public OnCheckedChangeListener l;

    public SwitchItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to the item, so the lookups below
        // search the item's own children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_switch, this);

        TextView mTvTitle = contentView.findViewById(R.id.tv_label);
        switchView = contentView.findViewById(R.id.switcher);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchItem);

        if (ta.hasValue(1)) {
            mTvTitle.setText(ta.getString(1));
        }

        if (ta.hasValue(2)) {
            mTvTitle.setTextColor(ta.getColor(2,
                    Color.parseColor("#1F1F1F")));
        }

        // getDimension returns a value already converted to pixels, which is why the size is set
        // in COMPLEX_UNIT_PX.
        if (ta.hasValue(3)) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(3, 16));
        }

        // This runs before any listener can be set, so the initial state never reports a change.
        if (ta.hasValue(0)) {
            switchView.setState(ta.getBoolean(0, false));
        }
        ta.recycle();

        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void switchOff() {
                switchView.animateChecked(false);
                if (l != null) {
                    l.onCheckedChanged(getId(), false);
                }
            }

            @Override
            public void switchOn() {
                switchView.animateChecked(true);
                if (l != null) {
                    l.onCheckedChanged(getId(), true);
                }
            }

        });
    }

    public boolean isChecked() {
        // Pressed states count as unchecked; only the settled on state returns true.
        return switchView.getState() == SwitchView.STATE_ON_INIT;
    }

    public void setChecked(boolean checked) {
        switchView.setState(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.l = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(@IdRes int id, boolean checked);
    }
}
