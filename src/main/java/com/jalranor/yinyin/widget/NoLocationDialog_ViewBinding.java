/*
 * Fills NoLocationDialog's title, confirm and cancel text view fields from a source view, and
 * unbind sets them back to null. The target is kept so that unbind can reach the fields and detect
 * a repeated call.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class NoLocationDialog_ViewBinding implements Unbinder {
    public NoLocationDialog target;

    @UiThread
    public NoLocationDialog_ViewBinding(NoLocationDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view there is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoLocationDialog target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.confirm = null;
        target.cancel = null;
    }
}
