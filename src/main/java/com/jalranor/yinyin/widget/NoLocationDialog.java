/*
 * A Dialog holding title, confirm and cancel text view fields, which its binding class fills from
 * a source view. The protected constructor passes only the context, so the default dialog theme
 * applies.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

public class NoLocationDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.confirm)
    public TextView confirm;
    @BindView(R.id.cancel)
    public TextView cancel;

    protected NoLocationDialog(Context context) {
        super(context);
    }
}
