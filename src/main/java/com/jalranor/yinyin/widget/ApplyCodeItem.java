/*
 * Compound row that inflates a label and an input field into itself and exposes the field's text.
 * Only the two-argument constructor, the one used for XML inflation, inflates the layout, reads
 * the label (styleable index 1) and the hint (index 0), and sets editText. The other two
 * constructors leave the layout empty and editText null.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalranor.yinyin.R;

public class ApplyCodeItem extends LinearLayout {
    public EditText editText;
    public ApplyCodeItem(Context context) {
        super(context);
    }

    public ApplyCodeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_code,this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyCodeItem);
        String label = typedArray.getString(1);
        String hint = typedArray.getString(0);
        typedArray.recycle();
        TextView labelTv = view.findViewById(R.id.tv_label);
        editText = view.findViewById(R.id.et_content);
        labelTv.setText(label);
        editText.setHint(hint);
    }

    public ApplyCodeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the current input as a string, empty when nothing has been typed.
     */
    public String getText() {
        return editText.getText().toString();
    }
}
