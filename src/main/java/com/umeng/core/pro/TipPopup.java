/*
 * Inflates the popup_tip layout and keeps its text view, so setTip can change the text after
 * construction.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalranor.yinyin.R;

/**
 * A one-line guide bubble shown under (or, with an offset, over) a view; a touch outside closes
 * it.
 */
public class TipPopup extends BasePopupWindow {

    public final TextView tipView;

    public TipPopup(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_tip, null);
        tipView = contentView.findViewById(R.id.tv_tip);
        // A tap on the bubble's own content closes it as well.
        contentView.setOnClickListener(v -> dismiss());
        setContentView(contentView);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }
}
