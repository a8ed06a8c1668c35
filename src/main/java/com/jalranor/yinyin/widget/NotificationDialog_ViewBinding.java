/*
 * Connects NotificationDialog's confirm and cancel views to its onclick handler through debouncing
 * click listeners, and unbind removes both listeners again. No fields of the dialog are set. The
 * two views are kept only so that unbind can detach them.
 */
package com.jalranor.yinyin.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class NotificationDialog_ViewBinding implements Unbinder {
    public NotificationDialog target;

    /**
     * Held so that unbind can clear the confirm button's listener.
     */
    public View viewConfirm;

    /**
     * Held so that unbind can clear the cancel button's listener.
     */
    public View viewCancel;

    @UiThread
    public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id. The quoted text names the handler in that
        // error.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onclick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners pass the clicked view, so onclick tells the buttons apart by its
                // id.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onclick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target marks the binding as cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listeners releases their references to the dialog.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
