/*
 * Wires PlayHintDialog to its inflated layout. The constructor looks up three text views and the
 * share view in source, stores them on the target, and routes share clicks to target.onClick().
 * unbind undoes that work, so it must follow the constructor and can run only once.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

/**
 * Holds the dialog's views and the share view's listener so that unbind can release them.
 * Unbinding clears the target, so a second unbind throws.
 */
public class PlayHintDialog_ViewBinding implements Unbinder {
    public PlayHintDialog target;

    @UiThread
    public PlayHintDialog_ViewBinding(PlayHintDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView; the quoted text
        // names the field in that error.
        target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
        target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
        target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        this.view = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayHintDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;

        // Removing the listener also drops the anonymous class's captured reference to the target.
        this.view.setOnClickListener(null);
        this.view = null;
    }

    public View view;
}
