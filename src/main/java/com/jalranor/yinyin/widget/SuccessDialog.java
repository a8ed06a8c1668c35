/*
 * A Dialog with two TextView fields that SuccessDialog_ViewBinding fills by id through Butter
 * Knife.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

public class SuccessDialog extends Dialog {


    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.confirm)
    public TextView confirm;

    protected SuccessDialog(Context context) {
        super(context);
    }


}
