package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

/**
 * Holds bindable views only. The constructor passes a null context, so this class cannot be shown
 * as it stands.
 */
public class EditInfoDialog extends Dialog {
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.tv_content)
    public TextView mTvContent;

    protected EditInfoDialog() {
        super(null);
    }
}
