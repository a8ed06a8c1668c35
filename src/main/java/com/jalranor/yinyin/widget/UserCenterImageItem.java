/*
 * Inflates an icon-and-name row into this frame and fills both parts from optional XML attributes
 * of the UserCenterItem-style UserCenterImageItem styleable. Every constructor chains into the
 * four-argument one, and the getters expose the two child views for later changes.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;

public class UserCenterImageItem extends FrameLayout {

    public ImageView icon;
    public TextView name;

    public UserCenterImageItem(@NonNull Context context) {
        this(context, null);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    public UserCenterImageItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterImageItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UserCenterImageItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument FrameLayout constructor requires API level 21 or higher.
        super(context, attrs, defStyleAttr, defStyleRes);

        View view = LayoutInflater.from(context).inflate(R.layout.item_user_center_image, this);
        icon = view.findViewById(R.id.iv_icon);
        // Both views come from the freshly inflated row, so the layout must contain iv_icon and
        // tv_name or these fields stay null.
        name = view.findViewById(R.id.tv_name);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserCenterImageItem);
        // index 0: icon drawable
        if (typedArray.hasValue(0)) {
            Drawable drawable = typedArray.getDrawable(0);
            // A present attribute that yields no drawable leaves the layout's own icon in place.
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
        }

        // index 1: name text
        if (typedArray.hasValue(1)) {
            String text = typedArray.getString(1);
            name.setText(text);
        }

        // Recycled once both values are read; the TypedArray must not be used after this.
        typedArray.recycle();
    }
}
