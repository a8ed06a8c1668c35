/*
 * A Dialog holding title, tip and confirm text view fields. The protected constructor passes only
 * the context, so the default dialog theme applies.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

public class OpenSuccessDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.confirm)
    public TextView confirm;

    protected OpenSuccessDialog(Context context) {
        super(context);
    }
}
