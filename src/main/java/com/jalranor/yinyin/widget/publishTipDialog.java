/*
 * Dialog that declares ButterKnife-bound fields for a title, two content lines and a cancel view.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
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
     * Only passes the context to Dialog and sets no layout, so the fields stay null until a
     * binding runs.
     */
    protected publishTipDialog(Context context) {
        super(context);
    }
}
