package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

public class publishTipDialog extends Dialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content_one)
    public TextView tvContentOne;
    @BindView(R.id.tv_content_two)
    public TextView tvContentTwo;
    @BindView(R.id.cancel)
    public TextView cancel;

    /**
     * Passing a null context to Dialog, so this constructor cannot produce a usable dialog.
     */
    protected publishTipDialog() {
        super(null);
    }
}
