/*
 * A row of label, content text and arrow, inflated into this frame and set up from the
 * UserCenterItem styleable attributes. Each attribute is applied only when present, so the
 * layout's own defaults stay otherwise. Only the two-argument constructor exists, so the view is
 * built from XML or with an explicit attribute set. The setters change the arrow and the texts at
 * runtime.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;

public class UserCenterItem extends FrameLayout {

    public ImageView arrowView;
    public TextView labelView;
    public TextView contentView;

    public UserCenterItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_center, this);
        labelView = view.findViewById(R.id.tv_label);
        contentView = view.findViewById(R.id.tv_content);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItem);

        // index 3: label icon
        if (typedArray.hasValue(3)) {
            Drawable drawable = typedArray.getDrawable(3);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so bounds are set to the
                // drawable's minimum size before it is placed left of the label.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                labelView.setCompoundDrawables(drawable, null, null, null);
            }
        }

        // index 4: label text
        if (typedArray.hasValue(4)) {
            String text = typedArray.getString(4);
            labelView.setText(text);
        }

        // index 0: content text
        if (typedArray.hasValue(0)) {
            String text = typedArray.getString(0);
            contentView.setText(text);
        }

        arrowView = view.findViewById(R.id.arrow);
        // index 2: hide arrow
        if (typedArray.hasValue(2)) {
            // The attribute hides the arrow when true. setArrowVisibility uses the opposite sense
            // and shows the arrow when true.
            boolean gone = typedArray.getBoolean(2, false);
            arrowView.setVisibility(gone ? GONE : VISIBLE);
        }

        // index 5: label color
        if (typedArray.hasValue(5)) {
            // The fallback colour is used only when the present value cannot be read as a colour,
            // because hasValue was already checked.
            int color = typedArray.getColor(5, Color.parseColor("#333333"));
            labelView.setTextColor(color);
        }

        // index 1: content color
        if (typedArray.hasValue(1)) {
            int color = typedArray.getColor(1, Color.parseColor("#999999"));
            contentView.setTextColor(color);
        }

        typedArray.recycle();
    }

    public void setArrowVisibility(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setContent(String text) {
        // Null or empty text is ignored, so this cannot clear the content and the previous text
        // stays.
        if (!TextUtils.isEmpty(text)) {
            contentView.setText(text);
        }
    }

    public void setLabel(String text) {
        // Same rule as setContent: null or empty input leaves the label unchanged.
        if (!TextUtils.isEmpty(text)) {
            labelView.setText(text);
        }
    }
}
