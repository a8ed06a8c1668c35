/*
 * A Dialog holding tip, cancel and confirm text view fields, which its binding class fills from a
 * source view. The protected constructor passes only the context, so the default dialog theme
 * applies.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

public class NoTitleDialog extends Dialog {

    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.cancel)
    public TextView mCancel;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    protected NoTitleDialog(Context context) {
        super(context);
    }
}
