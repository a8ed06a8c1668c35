/*
 * Fixed-width informational dialog whose confirm button only closes it; all of its content comes
 * from the layout.
 */
package com.umeng.core.pro;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.R;

/**
 * Explains how the task list works (what a task is, how its reward is claimed).
 */
public class ExplainDialog extends BaseDialog {

    public ExplainDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_explain;
    }

    @Override
    public void initView() {
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        // Runs from the BaseDialog constructor, after setContentView. 280dp becomes 840px at
        // density 3.
        setWidth(DimensionUtils.dp2px(280.0F));
    }
}
