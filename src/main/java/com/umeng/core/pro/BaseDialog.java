/*
 * Abstract dialog base that builds its whole view in the constructor with the CommonDialogTheme
 * style. A subclass supplies the layout id and an initView hook. The base inflates the layout,
 * sets it as content, binds annotated fields and then calls the hook, so the fields are already
 * bound when initView runs.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.jalranor.yinyin.R;

/**
 * Base of the app's simple dialogs: inflates getLayoutId(), binds the subclass's views, then runs
 * initView(), all in the constructor, so a dialog's setters work before it is shown.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * The host activity the dialog was created for.
     */
    public Activity activity;

    public BaseDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        // getLayoutId() is a virtual call made from this constructor, which runs before the
        // subclass's own field initializers, so the method must not depend on subclass fields.
        View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(contentView);
        // Binding comes before initView(), so initView() can use the bound views.
        ButterKnife.bind(this, contentView);
        initView();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Sets the window width in pixels; -1 (MATCH_PARENT) fills the screen.
     */
    public void setWidth(int width) {
        // getWindow() can return null; in that case the width is left unchanged.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
    }
}
