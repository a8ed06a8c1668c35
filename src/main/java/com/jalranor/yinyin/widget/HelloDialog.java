/*
 * Dialog that declares five bound views but sets no content and runs no binding in its
 * constructor. Until a layout is set and HelloDialog_ViewBinding is applied, every field stays
 * null.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

public class HelloDialog extends Dialog {
    @BindView(R.id.recycler_view)
    public RecyclerView  mRecycler;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView  mTvContent;
    protected HelloDialog(Context context) {
        super(context);
    }

}
