/*
 * Builds a labelled text-entry row: a label TextView beside an EditText, both taken from an
 * inflated layout and configured from XML attributes. The constructor reads the EditItemView
 * styleable by index and applies each attribute only when it is present. Unset attributes
 * therefore keep the layout's own values. getText, setText and setLabel then read and write the
 * two views.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;

public class EditItemView extends FrameLayout {
    public EditText editText;
    public TextView labelView;


    public EditItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to the view, so the returned view is
        // this and the lookups below search its new children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_edit_info_edit, this);
        labelView = ((TextView) contentView.findViewById(R.id.tv_label));
        editText = ((EditText) contentView.findViewById(R.id.et_content));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditItemView);
        // Indices are positions in the EditItemView styleable: 2 gives the hint and 7 the label
        // text.
        if (typedArray.hasValue(2)) {
            String hint = typedArray.getString(2);
            editText.setHint(hint);
        }

        if (typedArray.hasValue(7)) {
            String label = typedArray.getString(7);
            labelView.setText(label);
        }

        if (typedArray.hasValue(6)){
            int keyboardType = typedArray.getInt(6,0);
            // Only the value 1 changes the input type, to plain numbers; any other value keeps the
            // layout's type.
            if (keyboardType == 1){
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        if (typedArray.hasValue(1)){
            String listener = typedArray.getString(1);
            // Runs after the input-type step, so when both attributes are set the key listener's
            // settings are applied last. Only characters in the given string are accepted.
            editText.setKeyListener(DigitsKeyListener.getInstance(listener));
        }

        if (typedArray.hasValue(9)) {
            // getDimension yields pixels and the cast truncates, so for example 80.6 becomes 80.
            int labelWidth = ((int) typedArray.getDimension(9, 0));
            ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
            layoutParams.width = labelWidth;
            labelView.setLayoutParams(layoutParams);
        }

        // Indices 8, 0 and 3 set the colors of the label, the entered text and the hint.
        if (typedArray.hasValue(8)) {
            int color = typedArray.getColor(8, Color.parseColor("#989898"));
            labelView.setTextColor(color);
        }
        if (typedArray.hasValue(0)) {
            int color = typedArray.getColor(0, Color.parseColor("#5A499C"));
            editText.setTextColor(color);
        }
        if (typedArray.hasValue(3)) {
            int color = typedArray.getColor(3, Color.parseColor("#B0AAB3"));
            editText.setHintTextColor(color);
        }
        if (typedArray.hasValue(4)) {
            // The integer is passed straight to setImeOptions, so it must be an EditorInfo IME
            // option value.
            int action = typedArray.getInt(4, 0);
            editText.setImeOptions(action);

        }
        if (typedArray.hasValue(5)) {
            int length = typedArray.getInt(5, 0);
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(length);
            // Replaces the EditText's whole filter array, so any filters set by the layout are
            // dropped.
            editText.setFilters(new InputFilter[]{filter});
        }
        // Every read above must happen before recycle, because the array cannot be used
        // afterwards.
        typedArray.recycle();

    }

    public String getText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the field keeps whatever it already shows instead of
        // being cleared.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        editText.setText(text);
    }

}
