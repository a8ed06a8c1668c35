/*
 * A dialog base class with three text fields and a share button whose click is passed to the
 * subclass's onClick.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranor.yinyin.R;

public abstract class PlayHintDialog extends Dialog {

    @BindView(R.id.tv_one)
    public TextView mTvOne;
    @BindView(R.id.tv_two)
    public TextView mTvTwo;
    @BindView(R.id.tv_three)
    public TextView mTvThree;

    @OnClick(R.id.tv_share)
    public abstract void onClick();

    protected PlayHintDialog(Context context) {
        super(context);
    }
}
