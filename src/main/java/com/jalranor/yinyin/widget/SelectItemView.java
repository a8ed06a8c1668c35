/*
 * Builds a labelled row with a value text and a trailing arrow image. It inflates one of two row
 * layouts, then styles the label, value hint, value text and arrow from XML attributes, which are
 * read once in the constructor. After that, callers change the label, value text, text colour and
 * arrow image through the setters, or use the value TextView directly. getText reads back whatever
 * the value view currently shows.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;

public class SelectItemView extends FrameLayout {

    public final ImageView arrowView;
    public TextView valueView;
    public TextView labelView;

    public SelectItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectItemView);
        // The edit layout is the default, and only an explicit false at styleable index 5 selects
        // the detail layout. Both layouts must provide tv_label, tv_value and iv_arrow.
        boolean isEditMode = true;
        if (ta.hasValue(5)) {
            isEditMode = ta.getBoolean(5, true);
        }
        View view = LayoutInflater.from(context).inflate(
                isEditMode ? R.layout.item_edit_info_tags : R.layout.item_personal_detail_tags, this);
        labelView = view.findViewById(R.id.tv_label);
        valueView = view.findViewById(R.id.tv_value);
        arrowView = view.findViewById(R.id.iv_arrow);

        // Each block below applies its attribute only when it is present, so the inflated layout's
        // own text, colours and image stay in place otherwise.
        if (ta.hasValue(6)) {
            String label = ta.getString(6);
            labelView.setText(label);
        }
        if (ta.hasValue(3)) {
            String contentText = ta.getString(3);
            valueView.setHint(contentText);
        }
        if (ta.hasValue(7)) {
            int labelColor = ta.getColor(7, Color.parseColor("#191919"));
            labelView.setTextColor(labelColor);
        }
        if (ta.hasValue(4)) {
            int contentColor = ta.getColor(4, Color.parseColor("#989898"));
            valueView.setHintTextColor(contentColor);
        }
        if (ta.hasValue(2)) {
            int contentColor = ta.getColor(2, Color.parseColor("#5A499C"));
            valueView.setTextColor(contentColor);
        }
        if (ta.hasValue(1)) {
            int rightRes = ta.getResourceId(1, R.mipmap.arrow_right_gray);
            arrowView.setImageResource(rightRes);
        }
        // When arrow visibility is given in XML, edit-mode rows also get 16dp of right padding on
        // the value, whether the arrow ends up shown or gone.
        if (ta.hasValue(0)) {
            boolean show = ta.getBoolean(0, true);
            arrowView.setVisibility(show ? VISIBLE : GONE);
            if (isEditMode) {
                valueView.setPadding(0, 0, DimensionUtils.dp2px(16.0F), 0);
            }
        }
        ta.recycle();
    }

    public String getText(){
        return valueView.getText().toString();
    }

    public TextView getTextView() {
        return valueView;
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setRightResource(int res) {
        arrowView.setImageResource(res);
    }

    public void setText(String text) {
        // A null value is ignored rather than clearing the current text.
        if (text == null) return;
        valueView.setText(text);
    }

    public void setTextColor(int color) {
        valueView.setTextColor(color);
    }
}
