/*
 * Adds a clear icon in the end compound-drawable slot of an edit text. The field listens to its
 * own text and focus changes, and both show the icon only while the field is focused and not
 * empty. onTouchEvent treats a finger lifted over the icon's column as a request to clear the
 * field. The start, top and bottom drawables are kept as they were.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.jalranor.yinyin.R;

/**
 * An EditText with a clear button at its end: shown while it has focus and text, a tap on it
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    public final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_edit_clear);
        // The bounds have to be set here because setCompoundDrawablesRelative uses the drawable's
        // own bounds rather than sizing it.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call replaces this listener, and the icon then no
        // longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(this);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Slot 2 is the end position; slots 0, 1 and 3 are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, and only while the icon is showing, so drags and taps with
        // the icon hidden fall through to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // A tap inside the clear icon's column empties the field.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // Clearing fires onTextChanged with empty text, which hides the icon again;
                // returning true keeps this release from reaching the normal editing touch
                // handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
