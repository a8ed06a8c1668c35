/*
 * Fills BaseDialog's hooks: getLayoutId supplies dialog_verify_hint, and initView closes the
 * dialog from the confirm button and fixes its width at 280 dp converted to pixels.
 */
package com.umeng.core.pro;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.R;

/**
 * Tells the user that the request to view a locked profile has been sent and that a message
 * follows once the other side confirms.
 */
public class VerifyHintDialog extends BaseDialog {

    public VerifyHintDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_hint;
    }

    @Override
    public void initView() {
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        setWidth(DimensionUtils.dp2px(280.0F));
    }
}
