/*
 * Declares the cancel, confirm and content views of an edit-info dialog as ButterKnife binding
 * targets; the constructor only passes the context to Dialog.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

/**
 * Holds bindable views only.
 */
public class EditInfoDialog extends Dialog {
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.tv_content)
    public TextView mTvContent;

    protected EditInfoDialog(Context context) {
        super(context);
    }
}
