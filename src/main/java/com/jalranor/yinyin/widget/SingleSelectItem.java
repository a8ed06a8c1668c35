/*
 * Shows one option row: a label plus an icon that swaps between btn_gou when selected and a circle
 * image when not. Selection is kept in its own selected field, which isSelected reports in place
 * of the View's built-in selected state, and setSelected only records the flag and swaps the icon.
 * Calling setLabelColor switches the unselected image to the black circle variant, but the change
 * appears only on the next setSelected call.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;

public class SingleSelectItem extends FrameLayout {

    public TextView labelView;
    public ImageView selectIcon;
    public boolean selected;
    public boolean useBlackStyle;

    public SingleSelectItem(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public SingleSelectItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Shared by both constructors. attrs is null for the code-only constructor, which skips
     * attribute reading, so the label stays as the layout sets it and selected stays false.
     */
    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_select, this);
        labelView = view.findViewById(R.id.tv_label);
        selectIcon = view.findViewById(R.id.iv_select);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectItem);

            if (ta.hasValue(0)) {
                String text = ta.getString(0);
                labelView.setText(text);
            }
            // An initial selected value from XML goes through setSelected so the icon matches it.
            // useBlackStyle is still false at this point, so the regular circle image is used.
            if (ta.hasValue(1)) {
                selected = ta.getBoolean(1, false);
                setSelected(selected);
            }

            ta.recycle();
        }

    }

    public String getLabel(){
        return labelView.getText().toString();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String text){
        labelView.setText(text);
    }

    public void setLabelColor(int color) {
        useBlackStyle = true;
        labelView.setTextColor(color);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (useBlackStyle) {
            selectIcon.setImageResource(selected ? R.mipmap.btn_gou : R.mipmap.btn_circle_black_normal);
        } else {
            selectIcon.setImageResource(selected ? R.mipmap.btn_gou : R.mipmap.btn_circle_normal);
        }
    }
}
