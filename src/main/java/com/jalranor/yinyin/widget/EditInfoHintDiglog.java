package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

/**
 * Holds bindable views only. Building it through the parent constructor with a null context leaves
 * it unusable as a real dialog.
 */
public class EditInfoHintDiglog extends Dialog {
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.v_background)
    public View mVBackground;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.confirm)
    public Button mConfirm;

    protected EditInfoHintDiglog() {
        super(null);
    }
}
